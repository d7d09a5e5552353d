/*
 * Binds the views of AddRechargeActActivity's layout to its fields with ButterKnife and sends
 * clicks on the confirm button, the back icon and the start and end rows to its onViewClicked.
 * Every lookup is required, so the constructor must run after the activity's content view is set.
 * unbind releases the activity's fields and the four click listeners, and it may run only once.
 */
package com.ixtavio.homestay.view.workbench.member;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtavio.homestay.R;

public class AddRechargeActActivity_ViewBinding implements Unbinder {
  private AddRechargeActActivity target;

  private View tvConfirmView;
  private View ivLeftView;
  private View rlStartView;
  private View rlEndView;

  /**
   * The window's decor view is the root, so ids are looked up across the whole activity window.
   */
  public AddRechargeActActivity_ViewBinding(AddRechargeActActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddRechargeActActivity_ViewBinding(final AddRechargeActActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view has another type. A layout change therefore fails at bind time instead of
    // leaving a null for later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    // tv_confirm is both a field and a click target, so it is found once and then cast. The other
    // click targets are kept only in the private fields above, so that unbind can detach them.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    // After one accepted click, DebouncingOnClickListener ignores clicks on any debounced view
    // until a message it posts to the main thread has run. Events queued together therefore reach
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.etMoneySend = Utils.findRequiredViewAsType(source, R.id.et_money_send, "field 'etMoneySend'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_start, "method 'onViewClicked'");
    rlStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_end, "method 'onViewClicked'");
    rlEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddRechargeActActivity target = this.target;
    // Copying target to a local and clearing the field first makes a second unbind fail fast with
    // this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.tvConfirm = null;
    target.etName = null;
    target.etMoney = null;
    target.etMoneySend = null;

    // The listeners capture the activity, so they are removed here; otherwise the views would keep
    // the activity reachable.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    rlStartView.setOnClickListener(null);
    rlStartView = null;
    rlEndView.setOnClickListener(null);
    rlEndView = null;
  }
}
