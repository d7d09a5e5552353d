/*
 * Binds RoomFragment's title, list, refresh layout and store name views from its root view. It
 * also sends clicks on the store selector and the add-room button to the fragment's onViewClicked.
 * The constructor does all the wiring at once. unbind clears the fields and listeners and throws
 * if it runs a second time.
 */
package com.ixtavio.homestay.view.home.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtavio.homestay.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class RoomFragment_ViewBinding implements Unbinder {
  private RoomFragment target;

  /**
   * Held so unbind can remove the click listeners from the two clickable views, which the fragment
   * has no fields for.
   */
  private View llLeftView;

  private View rlAddRoomView;

  public RoomFragment_ViewBinding(final RoomFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeRecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    llLeftView = view;
    // The debouncing listener ignores clicks that follow too quickly. onViewClicked then switches
    // on the view id to tell ll_left from rl_add_room.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_room, "method 'onViewClicked'");
    rlAddRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RoomFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any RoomFragment code that touches these fields sees null, such as tvStoreName
    // in its RxBus handler.
    target.tvTitle = null;
    target.recyclerView = null;
    target.smartRefresh = null;
    target.tvStoreName = null;

    llLeftView.setOnClickListener(null);
    llLeftView = null;
    rlAddRoomView.setOnClickListener(null);
    rlAddRoomView = null;
  }
}
