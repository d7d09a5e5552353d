/*
 * Connects CleanWorkBenchActivity to its layout: the constructor looks up each required view in
 * the source view and stores it in the activity's fields, and gives the iv_right view a debounced
 * click listener that calls onViewClicked. unbind clears those fields and that listener, and it
 * may run only once.
 */
package com.ixtavio.homestay.view.clean;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtavio.homestay.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class CleanWorkBenchActivity_ViewBinding implements Unbinder {
    private CleanWorkBenchActivity target;

    private View view2131231093;

    public CleanWorkBenchActivity_ViewBinding(CleanWorkBenchActivity target) {
        // Uses the window's decor view as the source, so the activity's content view must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    public CleanWorkBenchActivity_ViewBinding(final CleanWorkBenchActivity target, View source) {
        this.target = target;

        View view;
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
        target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
        target.tvCleanerName = Utils.findRequiredViewAsType(source, R.id.tv_cleaner_name, "field 'tvCleanerName'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
        target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
        // The iv_right view is kept in view2131231093 so unbind can detach its click listener.
        view2131231093 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CleanWorkBenchActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.tvTitle = null;
        target.civHead = null;
        target.tvStoreName = null;
        target.tvCleanerName = null;
        target.recyclerView = null;
        target.smartRefresh = null;
        target.ivRight = null;

        view2131231093.setOnClickListener(null);
        view2131231093 = null;
    }
}
