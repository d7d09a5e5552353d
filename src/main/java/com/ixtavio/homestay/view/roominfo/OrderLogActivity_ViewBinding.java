/*
 * Binds OrderLogActivity's title, list and refresh layout by id, and makes the back icon call the
 * activity's no-argument onViewClicked(). Construction must come before unbind, which clears the
 * three fields and the one listener and throws if run twice.
 */
package com.ixtavio.homestay.view.roominfo;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtavio.homestay.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderLogActivity_ViewBinding implements Unbinder {
  private OrderLogActivity target;

  private View ivLeft;

  public OrderLogActivity_ViewBinding(OrderLogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderLogActivity_ViewBinding(final OrderLogActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    // The back icon is held only here, since the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    ivLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's handler takes no argument, so the clicked view p0 is dropped.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OrderLogActivity target = this.target;
    // A null target signals that unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
    target.smartRefresh = null;

    ivLeft.setOnClickListener(null);
    ivLeft = null;
  }
}
