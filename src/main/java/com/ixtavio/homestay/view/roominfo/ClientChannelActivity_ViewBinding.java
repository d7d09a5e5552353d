/*
 * Connects ClientChannelActivity's annotated view fields to views under a root view and sends
 * clicks on both the back icon and the add-channel row to the one onViewClicked(View) method,
 * which tells the two apart by id. unbind clears the fields and both click listeners, and a second
 * call throws.
 */
package com.ixtavio.homestay.view.roominfo;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtavio.homestay.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ClientChannelActivity_ViewBinding implements Unbinder {
  private ClientChannelActivity target;

  private View ivLeftView;

  private View rlAddChannelView;

  @UiThread
  public ClientChannelActivity_ViewBinding(ClientChannelActivity target) {
    // With no explicit root, the activity window's decor view is searched, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClientChannelActivity_ViewBinding(final ClientChannelActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing or its view is of another type, so a layout
    // without tv_title, recyclerView or smartRefresh fails here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes along the clicked view, so the switch in onViewClicked can pick the back branch
        // by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_channel, "method 'onViewClicked'");
    rlAddChannelView = view;
    // A second listener that calls the same method; debouncing drops repeat clicks that come in
    // quick succession, so a fast double tap opens the add dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClientChannelActivity target = this.target;
    // target is cleared before the fields are, so any later unbind throws at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;

    // Detaching both listeners stops the two views from keeping the activity reachable after
    // unbinding.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    rlAddChannelView.setOnClickListener(null);
    rlAddChannelView = null;
  }
}
