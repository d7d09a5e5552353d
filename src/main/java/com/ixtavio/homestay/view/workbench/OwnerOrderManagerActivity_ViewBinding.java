/*
 * Binds OwnerOrderManagerActivity's title, list, refresh layout and empty-state container, and
 * makes the back view call the activity's no-argument onViewClicked(). unbind() clears those four
 * fields and the listener, and it can run only once.
 */
package com.ixtavio.homestay.view.workbench;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtavio.homestay.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OwnerOrderManagerActivity_ViewBinding implements Unbinder {
  private OwnerOrderManagerActivity target;

  /**
   * The back view, kept only so unbind() can remove its listener.
   */
  private View view7f08015e;

  @UiThread
  public OwnerOrderManagerActivity_ViewBinding(OwnerOrderManagerActivity target) {
    // The decor view is the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OwnerOrderManagerActivity_ViewBinding(final OwnerOrderManagerActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    // llWithOutOrder is the container that the success callback toggles against smartRefresh when
    // the count is zero.
    target.llWithOutOrder = Utils.findRequiredViewAsType(source, R.id.ll_withOutOrder, "field 'llWithOutOrder'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    view7f08015e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is ignored, since the activity's handler takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OwnerOrderManagerActivity target = this.target;
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
    target.smartRefresh = null;
    target.llWithOutOrder = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    view7f08015e.setOnClickListener(null);
    view7f08015e = null;
  }
}
