/*
 * Binds MemberSettingActivity to its layout. It finds the title, the list and the refresh layout
 * by id under a source view, by default the window's decor view. It also gives the back view a
 * debounced listener that calls onViewClicked. unbind clears those fields and the listener and
 * sets target to null, so calling it twice throws IllegalStateException.
 */
package com.ixtavio.homestay.view.workbench.member;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtavio.homestay.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MemberSettingActivity_ViewBinding implements Unbinder {
  private MemberSettingActivity target;

  /**
   * Held only so unbind can detach its listener, which keeps a reference to the activity.
   */
  private View ivLeft;

  public MemberSettingActivity_ViewBinding(MemberSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberSettingActivity_ViewBinding(final MemberSettingActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    ivLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the range screen's handler, this onViewClicked takes no view, since only the back
        // view is wired.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MemberSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
    target.smartRefresh = null;

    ivLeft.setOnClickListener(null);
    ivLeft = null;
  }
}
