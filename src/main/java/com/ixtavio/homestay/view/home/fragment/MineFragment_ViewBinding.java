/*
 * Binds MineFragment's eight view fields to the ids in its layout and sends taps on ten views to
 * its single onViewClicked handler; unbind undoes both. The constructor looks each id up under the
 * given root. It assigns the fields, attaches a debouncing click listener to each clickable view,
 * and keeps those ten views in its own fields because unbind needs them to detach the listeners.
 * Three ids, sw_mode, tv_owner_order and tv_owner_room, are both a field and a click source, so
 * each is looked up once and then cast. unbind may be called at most once.
 */
package com.ixtavio.homestay.view.home.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtavio.homestay.R;
import com.ixtavio.homestay.widget.Switch;
import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which nulls it first and uses that to detect a second
   * call.
   */
  private MineFragment target;

  /**
   * References kept solely for unbind; seven of these click views have no field in the fragment,
   * so without them their listeners could not be removed.
   */
  private View swModeView;
  private View tvChannelView;
  private View tvDiscountView;
  private View tvOperatorLogView;
  private View tvOwnerOrderView;
  private View tvOwnerRoomView;
  private View tvModifyPhoneView;
  private View tvModifyPwdView;
  private View tvFeedbackView;
  private View tvLogoutView;

  /**
   * Every lookup is required: if an id is missing from the layout, or a view has a different type,
   * ButterKnife throws an exception naming the field or method. A layout change must therefore
   * keep these ids and types.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.llManage = Utils.findRequiredViewAsType(source, R.id.ll_manage, "field 'llManage'", LinearLayout.class);
    // One lookup serves both the field and the click listener, and the description string covers
    // both uses so an error names each.
    view = Utils.findRequiredView(source, R.id.sw_mode, "field 'swMode' and method 'onViewClicked'");
    target.swMode = Utils.castView(view, R.id.sw_mode, "field 'swMode'", Switch.class);
    swModeView = view;
    // Every listener calls the same onViewClicked with the tapped view, so the fragment tells the
    // ten sources apart by view id; rapid repeat taps are debounced before they reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Click-only view: kept in tvChannelView for unbind but not assigned to any fragment field.
    view = Utils.findRequiredView(source, R.id.tv_channel, "method 'onViewClicked'");
    tvChannelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_discount, "method 'onViewClicked'");
    tvDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_operator_log, "method 'onViewClicked'");
    tvOperatorLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both a field, used for the role-based visibility set in the fragment's init, and a click
    // target.
    view = Utils.findRequiredView(source, R.id.tv_owner_order, "field 'tvOwnerOrder' and method 'onViewClicked'");
    target.tvOwnerOrder = Utils.castView(view, R.id.tv_owner_order, "field 'tvOwnerOrder'", TextView.class);
    tvOwnerOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_owner_room, "field 'tvOwnerRoom' and method 'onViewClicked'");
    target.tvOwnerRoom = Utils.castView(view, R.id.tv_owner_room, "field 'tvOwnerRoom'", TextView.class);
    tvOwnerRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_modify_phone, "method 'onViewClicked'");
    tvModifyPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_modify_pwd, "method 'onViewClicked'");
    tvModifyPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'onViewClicked'");
    tvFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_logout only shows the confirmation dialog in the fragment; here it is bound like any
    // other click source.
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onViewClicked'");
    tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind fails loudly rather than touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field views are nulled on the fragment so it no longer holds views after unbind; the
    // fragment must not use them afterwards.
    target.civHead = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvStoreName = null;
    target.llManage = null;
    target.swMode = null;
    target.tvOwnerOrder = null;
    target.tvOwnerRoom = null;

    // Each listener is detached before the reference is dropped, so a late tap on a still-attached
    // view no longer reaches the fragment.
    swModeView.setOnClickListener(null);
    swModeView = null;
    tvChannelView.setOnClickListener(null);
    tvChannelView = null;
    tvDiscountView.setOnClickListener(null);
    tvDiscountView = null;
    tvOperatorLogView.setOnClickListener(null);
    tvOperatorLogView = null;
    tvOwnerOrderView.setOnClickListener(null);
    tvOwnerOrderView = null;
    tvOwnerRoomView.setOnClickListener(null);
    tvOwnerRoomView = null;
    tvModifyPhoneView.setOnClickListener(null);
    tvModifyPhoneView = null;
    tvModifyPwdView.setOnClickListener(null);
    tvModifyPwdView = null;
    tvFeedbackView.setOnClickListener(null);
    tvFeedbackView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
  }
}
