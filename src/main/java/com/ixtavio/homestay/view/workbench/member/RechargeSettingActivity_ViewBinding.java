/*
 * Connects the activity's title, list and refresh views by id, and sends taps on the back and add
 * views to onViewClicked through DebouncingOnClickListener. findRequiredView throws if an id is
 * missing from the layout. The single-argument constructor binds against the window's decor view,
 * so the content view must already be set. unbind clears the fields and listeners.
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

public class RechargeSettingActivity_ViewBinding implements Unbinder {
  private RechargeSettingActivity target;

  private View ivLeftView;
  private View clAddView;

  public RechargeSettingActivity_ViewBinding(RechargeSettingActivity target) {
    // The decor view contains the whole inflated layout, so every id below can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  public RechargeSettingActivity_ViewBinding(RechargeSettingActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_add, "method 'onViewClicked'");
    clAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeSettingActivity target = this.target;
    // The target is set to null on the first unbind, so a second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
    target.smartRefresh = null;

    // Removing the listeners drops the anonymous classes that hold the activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    clAddView.setOnClickListener(null);
    clAddView = null;
  }
}
