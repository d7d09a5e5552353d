/*
 * Binds the @BindView fields of AddRechargeActivity with ButterKnife and sends clicks on the back
 * icon, the get-code button, the promotion row and the confirm button to its single onViewClicked,
 * which switches on the view id. Construction must follow setting the content view, because each
 * view is required. unbind clears the seven fields and detaches the four listeners, and a second
 * call throws.
 */
package com.ixtavio.homestay.view.workbench.member;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtavio.homestay.R;

public class AddRechargeActivity_ViewBinding implements Unbinder {
  private AddRechargeActivity target;

  private View ivLeftView;
  private View tvGetCodeView;
  private View rlActView;
  private View tvConfirmView;

  public AddRechargeActivity_ViewBinding(AddRechargeActivity target) {
    // Looks views up from the window's decor view, so the whole activity window is searched.
    this(target, target.getWindow().getDecorView());
  }

  public AddRechargeActivity_ViewBinding(final AddRechargeActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // A missing id or a view of another class makes findRequiredViewAsType throw
    // IllegalStateException with the field name in the message.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.tvAct = Utils.findRequiredViewAsType(source, R.id.tv_act, "field 'tvAct'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.rgPayType = Utils.findRequiredViewAsType(source, R.id.rg_pay_type, "field 'rgPayType'", RadioGroup.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    // The back icon is only a click target, so it is stored in a private field just so that unbind
    // can reach it.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    ivLeftView = view;
    // After one accepted click, DebouncingOnClickListener drops clicks on any debounced view until
    // a message it posts to the main thread runs. Events queued together then call onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_code, "method 'onViewClicked'");
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_act, "method 'onViewClicked'");
    rlActView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddRechargeActivity target = this.target;
    // Clearing target right after this check makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvAct = null;
    target.etMoney = null;
    target.rgPayType = null;
    target.etRemark = null;

    // Each listener holds the activity, so it is set to null along with the stored view.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    rlActView.setOnClickListener(null);
    rlActView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
