/*
 * Binds OwnerBindActivity's views to its fields and routes clicks on the iv_right and iv_left
 * views to its onViewClicked method, each through a debouncing listener. The constructor looks up
 * each view by id in the given root and stores it in the activity. unbind later nulls those fields
 * and detaches the two listeners. The two click views are also kept in this object's own fields so
 * that unbind can reach them.
 */
package com.ixtavio.homestay.view.workbench;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtavio.homestay.R;
import com.ixtavio.homestay.widget.SideBar;

public class OwnerBindActivity_ViewBinding implements Unbinder {

    private OwnerBindActivity target;
    private View ivRightView;
    private View ivLeftView;

    /**
     * Uses the window's decor view as the search root, so this constructor only works once the
     * activity's content view has been set.
     */
    public OwnerBindActivity_ViewBinding(OwnerBindActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OwnerBindActivity_ViewBinding(final OwnerBindActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // iv_right is both a field and a click source, so it is looked up once untyped and then
        // cast, and that same view gets the listener.
        View viewRight = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
        target.ivRight = Utils.castView(viewRight, R.id.iv_right, "field 'ivRight'", ImageView.class);
        ivRightView = viewRight;
        viewRight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        target.sideBar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'sideBar'", SideBar.class);
        target.groupDialog = Utils.findRequiredViewAsType(source, R.id.group_dialog, "field 'groupDialog'", TextView.class);
        target.idFlList = Utils.findRequiredViewAsType(source, R.id.id_fl_list, "field 'idFlList'", FrameLayout.class);
        target.llWithOutOwner = Utils.findRequiredViewAsType(source, R.id.ll_withOutOwner, "field 'llWithOutOwner'", LinearLayout.class);
        // iv_left is only wired for clicks; no activity field receives it.
        View view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
        ivLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OwnerBindActivity target = this.target;
        // unbind works only once; a second call throws, because target was cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivRight = null;
        target.listView = null;
        target.sideBar = null;
        target.groupDialog = null;
        target.idFlList = null;
        target.llWithOutOwner = null;

        ivRightView.setOnClickListener(null);
        ivRightView = null;
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
    }
}
