/*
 * Binds the order-entry screen of an InputOrderActivity: text fields for guest, phone, remark,
 * channel order number and total room price, labels for source, room and dates, a colour image, an
 * hourly switch and the fee and consumption lists. Eight views are made clickable and all of them
 * forward to the activity's onViewClicked(View), which must tell them apart by id. Only the
 * confirm view is both stored in the activity and clicked; the other seven are held here so unbind
 * can detach them. unbind clears all sixteen fields and eight listeners and may run only once.
 */
package com.ixtavio.homestay.view.roominfo;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtavio.homestay.R;
import com.ixtavio.homestay.widget.Switch;
import com.makeramen.roundedimageview.RoundedImageView;

public class InputOrderActivity_ViewBinding implements Unbinder {
  private InputOrderActivity target;

  private View tvConfirmView;
  private View ivConsumeAddView;
  private View ivLeftView;
  private View rlStatusView;
  private View rlArriveView;
  private View rlClientView;
  private View rlLeaveView;
  private View rlRoomView;

  public InputOrderActivity_ViewBinding(InputOrderActivity target) {
    // This form uses the window's root view, so it is valid only after the layout has been
    // inflated into the activity.
    this(target, target.getWindow().getDecorView());
  }

  public InputOrderActivity_ViewBinding(final InputOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or has another view class, naming the
    // field in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvClientSource = Utils.findRequiredViewAsType(source, R.id.tv_client_source, "field 'tvClientSource'", TextView.class);
    // The colour marker is a RoundedImageView from the third-party library, so the layout must use
    // that class for this id.
    target.ivColor = Utils.findRequiredViewAsType(source, R.id.iv_color, "field 'ivColor'", RoundedImageView.class);
    target.etMark = Utils.findRequiredViewAsType(source, R.id.et_mark, "field 'etMark'", EditText.class);
    target.tvRoom = Utils.findRequiredViewAsType(source, R.id.tv_room, "field 'tvRoom'", TextView.class);
    target.tvArrive = Utils.findRequiredViewAsType(source, R.id.tv_arrive, "field 'tvArrive'", TextView.class);
    target.tvLeave = Utils.findRequiredViewAsType(source, R.id.tv_leave, "field 'tvLeave'", TextView.class);
    target.rvRoomFee = Utils.findRequiredViewAsType(source, R.id.rv_room_fee, "field 'rvRoomFee'", RecyclerView.class);
    target.rvRoomConsume = Utils.findRequiredViewAsType(source, R.id.rv_room_consume, "field 'rvRoomConsume'", RecyclerView.class);
    // tv_confirm is fetched once and used twice, as the tvConfirm field and as a click source, so
    // its description names both bindings.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    // castView checks the already found view against TextView, so a mismatch fails with the same
    // field name.
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLiveAndSum = Utils.findRequiredViewAsType(source, R.id.tv_live_and_sum, "field 'tvLiveAndSum'", TextView.class);
    target.etTotalRoomPrice = Utils.findRequiredViewAsType(source, R.id.et_total_room_price, "field 'etTotalRoomPrice'", EditText.class);
    // Switch here is the app's own widget class, not the platform one, and the layout must declare
    // that class.
    target.swIsHour = Utils.findRequiredViewAsType(source, R.id.sw_is_hour, "field 'swIsHour'", Switch.class);
    target.etChannelOrderNumber = Utils.findRequiredViewAsType(source, R.id.et_channel_order_number, "field 'etChannelOrderNumber'", EditText.class);
    // The add-consumption icon has no field in the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.iv_consume_add, "method 'onViewClicked'");
    ivConsumeAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The status, arrival, client, departure and room rows are bound the same way, each one kept
    // in its own field for unbind.
    view = Utils.findRequiredView(source, R.id.rl_status, "method 'onViewClicked'");
    rlStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_arrive, "method 'onViewClicked'");
    rlArriveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_client, "method 'onViewClicked'");
    rlClientView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_leave, "method 'onViewClicked'");
    rlLeaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_room, "method 'onViewClicked'");
    rlRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InputOrderActivity target = this.target;
    // The null check turns a second unbind into an immediate error instead of a failure on cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field the constructor filled is nulled, so the activity no longer holds views
    // after unbinding.
    target.tvTitle = null;
    target.etName = null;
    target.etPhone = null;
    target.tvClientSource = null;
    target.ivColor = null;
    target.etMark = null;
    target.tvRoom = null;
    target.tvArrive = null;
    target.tvLeave = null;
    target.rvRoomFee = null;
    target.rvRoomConsume = null;
    target.tvConfirm = null;
    target.tvLiveAndSum = null;
    target.etTotalRoomPrice = null;
    target.swIsHour = null;
    target.etChannelOrderNumber = null;

    // tvConfirmView is the same view as target.tvConfirm, so its listener is removed here even
    // though the activity's field is already null.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    ivConsumeAddView.setOnClickListener(null);
    ivConsumeAddView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    rlStatusView.setOnClickListener(null);
    rlStatusView = null;
    rlArriveView.setOnClickListener(null);
    rlArriveView = null;
    rlClientView.setOnClickListener(null);
    rlClientView = null;
    rlLeaveView.setOnClickListener(null);
    rlLeaveView = null;
    rlRoomView.setOnClickListener(null);
    rlRoomView = null;
  }
}
