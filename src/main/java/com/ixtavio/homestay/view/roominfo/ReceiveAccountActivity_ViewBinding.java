/*
 * Connects the annotated fields and the click handler of ReceiveAccountActivity to the views of
 * its layout. The constructor finds each required view by id, casts it to the field's type and
 * stores it on the target. Clickable views also get a DebouncingOnClickListener that forwards to
 * onViewClicked, and they are kept in this object's own fields. unbind reverses this by clearing
 * the target's fields and detaching every listener, and it may be called only once.
 */
package com.ixtavio.homestay.view.roominfo;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtavio.homestay.R;

public class ReceiveAccountActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ReceiveAccountActivity target;

  /**
   * Kept apart from the activity's fields so unbind can still detach the listeners after those
   * fields are nulled. ivLeftView and rlProjectView have no activity field at all.
   */
  private View rlWeChatView;
  private View rlAliView;
  private View rlCashView;
  private View rlAmountView;
  private View tvConfirmView;
  private View ivLeftView;
  private View rlProjectView;

  public ReceiveAccountActivity_ViewBinding(ReceiveAccountActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ReceiveAccountActivity_ViewBinding(final ReceiveAccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view is of another type; the
    // quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rbReceiveAccount = Utils.findRequiredViewAsType(source, R.id.rb_receive_account, "field 'rbReceiveAccount'", RadioButton.class);
    target.rbRefund = Utils.findRequiredViewAsType(source, R.id.rb_refund, "field 'rbRefund'", RadioButton.class);
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
    target.tvProject = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tvProject'", TextView.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.ivWeChatSelect = Utils.findRequiredViewAsType(source, R.id.iv_weChat_select, "field 'ivWeChatSelect'", ImageView.class);
    target.ivALiSelect = Utils.findRequiredViewAsType(source, R.id.iv_aLi_select, "field 'ivALiSelect'", ImageView.class);
    target.ivCashSelect = Utils.findRequiredViewAsType(source, R.id.iv_cash_select, "field 'ivCashSelect'", ImageView.class);
    target.ivAmountSelect = Utils.findRequiredViewAsType(source, R.id.iv_amount_select, "field 'ivAmountSelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_weChat, "field 'rlWeChat' and method 'onViewClicked'");
    target.rlWeChat = Utils.castView(view, R.id.rl_weChat, "field 'rlWeChat'", RelativeLayout.class);
    rlWeChatView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick, so a quick
    // double tap on a row or on confirm is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_aLi, "field 'rlAli' and method 'onViewClicked'");
    target.rlAli = Utils.castView(view, R.id.rl_aLi, "field 'rlAli'", RelativeLayout.class);
    rlAliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cash, "field 'rlCash' and method 'onViewClicked'");
    target.rlCash = Utils.castView(view, R.id.rl_cash, "field 'rlCash'", RelativeLayout.class);
    rlCashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_amount, "field 'rlAmount' and method 'onViewClicked'");
    target.rlAmount = Utils.castView(view, R.id.rl_amount, "field 'rlAmount'", RelativeLayout.class);
    rlAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    // iv_left and rl_project are wired only for clicks and are not stored on the activity.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_project, "method 'onViewClicked'");
    rlProjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReceiveAccountActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rbReceiveAccount = null;
    target.rbRefund = null;
    target.rgType = null;
    target.tvProject = null;
    target.etPrice = null;
    target.ivWeChatSelect = null;
    target.ivALiSelect = null;
    target.ivCashSelect = null;
    target.ivAmountSelect = null;
    target.rlWeChat = null;
    target.rlAli = null;
    target.rlCash = null;
    target.rlAmount = null;
    target.tvConfirm = null;
    target.tvAmount = null;

    // Removing the listeners stops these views from holding a reference back to the activity
    // through the forwarding callbacks.
    rlWeChatView.setOnClickListener(null);
    rlWeChatView = null;
    rlAliView.setOnClickListener(null);
    rlAliView = null;
    rlCashView.setOnClickListener(null);
    rlCashView = null;
    rlAmountView.setOnClickListener(null);
    rlAmountView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    rlProjectView.setOnClickListener(null);
    rlProjectView = null;
  }
}
