/*
 * Binds the order detail screen to OrderDetailActivity. The constructor fills twenty-six view
 * fields on the activity by id. It then attaches debouncing click listeners to eight more views,
 * and all of them call the same onViewClicked(View). The activity therefore has to tell the clicks
 * apart by the clicked view's id. unbind() nulls every activity field, detaches the eight
 * listeners and clears this object's own references. After that the binding cannot be used again.
 * Each id must exist in the layout, or the matching required lookup throws during construction.
 */
package com.ixtavio.homestay.view.workbench;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtavio.homestay.R;

/**
 * One instance is tied to a single activity instance and its view tree.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  /**
   * These eight views are not copied onto the activity. They are kept here only so that unbind()
   * can remove their listeners.
   */
  private View tvDepositView;
  private View ivLeftView;
  private View tvContinueToLiveView;
  private View llDeleteView;
  private View clOrderLogView;
  private View llAddConsumptionView;
  private View tvModifyView;
  private View llChangeView;

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Uses the decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener below captures it.
   */
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Plain field bindings come first; each cast checks the view's type, so a layout change to
    // another widget class fails here instead of later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvRoomFee = Utils.findRequiredViewAsType(source, R.id.rv_room_fee, "field 'rvRoomFee'", RecyclerView.class);
    target.rvRoomConsume = Utils.findRequiredViewAsType(source, R.id.rv_room_consume, "field 'rvRoomConsume'", RecyclerView.class);
    target.rvFinance = Utils.findRequiredViewAsType(source, R.id.rv_finance, "field 'rvFinance'", RecyclerView.class);
    target.tvLeaveTime = Utils.findRequiredViewAsType(source, R.id.tv_leave_time, "field 'tvLeaveTime'", TextView.class);
    target.tvArriveTime = Utils.findRequiredViewAsType(source, R.id.tv_arrive_time, "field 'tvArriveTime'", TextView.class);
    target.tvRealArriveTime = Utils.findRequiredViewAsType(source, R.id.tv_real_arrive_time, "field 'tvRealArriveTime'", TextView.class);
    target.tvRealLeaveTime = Utils.findRequiredViewAsType(source, R.id.tv_real_leave_time, "field 'tvRealLeaveTime'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvChannel = Utils.findRequiredViewAsType(source, R.id.tv_channel, "field 'tvChannel'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvChannelNumber = Utils.findRequiredViewAsType(source, R.id.tv_channel_number, "field 'tvChannelNumber'", TextView.class);
    target.tvInputTime = Utils.findRequiredViewAsType(source, R.id.tv_input_time, "field 'tvInputTime'", TextView.class);
    target.tvLiveSum = Utils.findRequiredViewAsType(source, R.id.tv_live_sum, "field 'tvLiveSum'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvFinanceTotal = Utils.findRequiredViewAsType(source, R.id.tv_finance_total, "field 'tvFinanceTotal'", TextView.class);
    // The four ivTime image views are bound in numeric order; only their ids tie each one to a
    // step.
    target.ivTime1 = Utils.findRequiredViewAsType(source, R.id.iv_time1, "field 'ivTime1'", ImageView.class);
    target.ivTime2 = Utils.findRequiredViewAsType(source, R.id.iv_time2, "field 'ivTime2'", ImageView.class);
    target.ivTime3 = Utils.findRequiredViewAsType(source, R.id.iv_time3, "field 'ivTime3'", ImageView.class);
    target.ivTime4 = Utils.findRequiredViewAsType(source, R.id.iv_time4, "field 'ivTime4'", ImageView.class);
    target.tvStatusModify = Utils.findRequiredViewAsType(source, R.id.tv_status_modify, "field 'tvStatusModify'", TextView.class);
    // From here each clickable view is only looked up and given a listener. None of them is
    // exposed as an activity field.
    view = Utils.findRequiredView(source, R.id.tv_deposit, "method 'onViewClicked'");
    tvDepositView = view;
    // Debouncing drops repeat taps until the first one is handled, so a tap on deposit cannot fire
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_left shares onViewClicked with the other actions; the activity's handler decides by id
    // what back means.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_continue_to_live, "method 'onViewClicked'");
    tvContinueToLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_delete, cl_order_log, ll_add_consumption and ll_change are container views, so a tap
    // anywhere inside them counts.
    view = Utils.findRequiredView(source, R.id.ll_delete, "method 'onViewClicked'");
    llDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_order_log, "method 'onViewClicked'");
    clOrderLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_consumption, "method 'onViewClicked'");
    llAddConsumptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_modify is separate from tvStatusModify above; only tv_modify gets a listener.
    view = Utils.findRequiredView(source, R.id.tv_modify, "method 'onViewClicked'");
    tvModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_change is the last listener. If a new one is added, unbind() needs a matching
    // setOnClickListener(null) step.
    view = Utils.findRequiredView(source, R.id.ll_change, "method 'onViewClicked'");
    llChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Nulling target before anything else makes a second unbind() throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The order of nulling does not matter; it only has to cover every field set in the
    // constructor.
    target.tvTitle = null;
    target.rvRoomFee = null;
    target.rvRoomConsume = null;
    target.rvFinance = null;
    target.tvLeaveTime = null;
    target.tvArriveTime = null;
    target.tvRealArriveTime = null;
    target.tvRealLeaveTime = null;
    target.tvTotalPrice = null;
    target.tvName = null;
    target.tvChannel = null;
    target.tvPhone = null;
    target.tvRoomName = null;
    target.tvPrice = null;
    target.tvOrderNumber = null;
    target.tvChannelNumber = null;
    target.tvInputTime = null;
    target.tvLiveSum = null;
    target.tvStatus = null;
    target.tvRemark = null;
    target.tvFinanceTotal = null;
    target.ivTime1 = null;
    target.ivTime2 = null;
    target.ivTime3 = null;
    target.ivTime4 = null;
    target.tvStatusModify = null;

    // Listener removal mirrors the constructor order, one pair of lines per stored view.
    tvDepositView.setOnClickListener(null);
    tvDepositView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvContinueToLiveView.setOnClickListener(null);
    tvContinueToLiveView = null;
    llDeleteView.setOnClickListener(null);
    llDeleteView = null;
    clOrderLogView.setOnClickListener(null);
    clOrderLogView = null;
    llAddConsumptionView.setOnClickListener(null);
    llAddConsumptionView = null;
    tvModifyView.setOnClickListener(null);
    tvModifyView = null;
    llChangeView.setOnClickListener(null);
    llChangeView = null;
  }
}
