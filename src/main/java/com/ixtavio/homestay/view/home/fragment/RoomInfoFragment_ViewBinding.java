/*
 * Binds RoomInfoFragment's nineteen view fields to its layout and routes taps on ten views to its
 * single onViewClicked method; unbind undoes both. The constructor walks the ids once and assigns
 * each field. For clickable ids it also attaches a debouncing listener and keeps the view in a
 * field of this class so unbind can detach it. Seven ids are both a field and a click source;
 * ll_left, rl_room_display and iv_choose_date are click sources with no fragment field. Lookups
 * are required, so a missing id or a wrong view type in the layout makes the constructor throw.
 */
package com.ixtavio.homestay.view.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtavio.homestay.R;
import com.ixtavio.homestay.widget.scrollPanel.ScrollablePanel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RoomInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private RoomInfoFragment target;

  /**
   * Held only for unbind; three of these views have no fragment field, so these are the only
   * references to them.
   */
  private View tvTitleView;
  private View tvRegistrationServiceView;
  private View tvInputOrderView;
  private View ivSortView;
  private View rlRoomTypeView;
  private View rlRoomStatusView;
  private View rlRoomFloorView;
  private View llLeftView;
  private View rlRoomDisplayView;
  private View ivChooseDateView;

  /**
   * source is the root under which every id is searched, and all ids must be present in it.
   */
  public RoomInfoFragment_ViewBinding(final RoomInfoFragment target, View source) {
    this.target = target;

    View view;
    // tv_title is a field and also tappable, so the view is found once, cast to TextView and then
    // given the listener.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    tvTitleView = view;
    // Taps from all ten views reach the same onViewClicked with the tapped view, which is how the
    // fragment can tell them apart; quick repeat taps are debounced first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_choose_date is only a field; the date tap comes from iv_choose_date further down.
    target.tvChooseDate = Utils.findRequiredViewAsType(source, R.id.tv_choose_date, "field 'tvChooseDate'", TextView.class);
    target.scrollablePanel = Utils.findRequiredViewAsType(source, R.id.scrollable_panel, "field 'scrollablePanel'", ScrollablePanel.class);
    view = Utils.findRequiredView(source, R.id.tv_registration_service, "field 'tvRegistrationService' and method 'onViewClicked'");
    target.tvRegistrationService = Utils.castView(view, R.id.tv_registration_service, "field 'tvRegistrationService'", TextView.class);
    tvRegistrationServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_input_order, "field 'tvInputOrder' and method 'onViewClicked'");
    target.tvInputOrder = Utils.castView(view, R.id.tv_input_order, "field 'tvInputOrder'", TextView.class);
    tvInputOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sort, "field 'ivSort' and method 'onViewClicked'");
    target.ivSort = Utils.castView(view, R.id.iv_sort, "field 'ivSort'", ImageView.class);
    ivSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    // Looked up as the exact type SmartRefreshLayout, so a layout that uses a different class for
    // sm_today makes this line throw.
    target.smToday = Utils.findRequiredViewAsType(source, R.id.sm_today, "field 'smToday'", SmartRefreshLayout.class);
    target.rlChooseDate = Utils.findRequiredViewAsType(source, R.id.rl_choose_date, "field 'rlChooseDate'", RelativeLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The room type, status and floor rows are clickable as whole layouts, while their inner
    // labels tv_room_type, tv_room_status and tv_room_floor are plain fields.
    view = Utils.findRequiredView(source, R.id.rl_room_type, "field 'rlRoomType' and method 'onViewClicked'");
    target.rlRoomType = Utils.castView(view, R.id.rl_room_type, "field 'rlRoomType'", RelativeLayout.class);
    rlRoomTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRoomType = Utils.findRequiredViewAsType(source, R.id.tv_room_type, "field 'tvRoomType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_room_status, "field 'rlRoomStatus' and method 'onViewClicked'");
    target.rlRoomStatus = Utils.castView(view, R.id.rl_room_status, "field 'rlRoomStatus'", RelativeLayout.class);
    rlRoomStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRoomStatus = Utils.findRequiredViewAsType(source, R.id.tv_room_status, "field 'tvRoomStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_room_floor, "field 'rlRoomFloor' and method 'onViewClicked'");
    target.rlRoomFloor = Utils.castView(view, R.id.rl_room_floor, "field 'rlRoomFloor'", RelativeLayout.class);
    rlRoomFloorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRoomFloor = Utils.findRequiredViewAsType(source, R.id.tv_room_floor, "field 'tvRoomFloor'", TextView.class);
    target.clToday = Utils.findRequiredViewAsType(source, R.id.cl_today, "field 'clToday'", ConstraintLayout.class);
    target.clAll = Utils.findRequiredViewAsType(source, R.id.cl_all, "field 'clAll'", ConstraintLayout.class);
    // ll_left has no fragment field; its listener is its only tie to the fragment and is removed
    // in unbind through llLeftView.
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    llLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Click-only like ll_left, since rl_room_display has no field in the fragment.
    view = Utils.findRequiredView(source, R.id.rl_room_display, "method 'onViewClicked'");
    rlRoomDisplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_choose_date, "method 'onViewClicked'");
    ivChooseDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Call at most once. Fields are released first, then the listeners, with each listener detached
   * before its reference is dropped.
   */
  @Override
  public void unbind() {
    RoomInfoFragment target = this.target;
    // A second call throws instead of repeating the teardown on released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest so that any later call is rejected, even though the local copy is
    // still used below.
    this.target = null;

    // Releases every view field so the fragment holds no views after unbind; fragment code that
    // runs later must not touch these fields.
    target.tvTitle = null;
    target.tvChooseDate = null;
    target.scrollablePanel = null;
    target.tvRegistrationService = null;
    target.tvInputOrder = null;
    target.ivSort = null;
    target.tvStoreName = null;
    target.smToday = null;
    target.rlChooseDate = null;
    target.rlBottom = null;
    target.recyclerView = null;
    target.rlRoomType = null;
    target.tvRoomType = null;
    target.rlRoomStatus = null;
    target.tvRoomStatus = null;
    target.rlRoomFloor = null;
    target.tvRoomFloor = null;
    target.clToday = null;
    target.clAll = null;

    // Without detaching, a tap on a view that is still attached would call onViewClicked on a
    // fragment whose fields are null.
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    tvRegistrationServiceView.setOnClickListener(null);
    tvRegistrationServiceView = null;
    tvInputOrderView.setOnClickListener(null);
    tvInputOrderView = null;
    ivSortView.setOnClickListener(null);
    ivSortView = null;
    rlRoomTypeView.setOnClickListener(null);
    rlRoomTypeView = null;
    rlRoomStatusView.setOnClickListener(null);
    rlRoomStatusView = null;
    rlRoomFloorView.setOnClickListener(null);
    rlRoomFloorView = null;
    llLeftView.setOnClickListener(null);
    llLeftView = null;
    rlRoomDisplayView.setOnClickListener(null);
    rlRoomDisplayView = null;
    ivChooseDateView.setOnClickListener(null);
    ivChooseDateView = null;
  }
}
