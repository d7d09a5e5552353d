/*
 * Binds ModifyPwdActivity's title, phone, captcha, code and password views with ButterKnife. Back,
 * captcha refresh, code request, confirm and eye-toggle clicks go to onViewClicked through
 * debouncing listeners that drop rapid repeat taps. Views that are both fields and click targets
 * are found once and then cast. unbind clears every field and listener set here and throws if it
 * is called again.
 */
package com.ixtavio.homestay.view.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtavio.homestay.R;

public class ModifyPwdActivity_ViewBinding implements Unbinder {
  private ModifyPwdActivity target;

  private View ivLeftView;
  private View ivVerifyCodeChangeView;
  private View tvGetVerifyCodeView;
  private View tvConfirmView;
  private View ivPwdView;

  public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target) {
    // Views are looked up from the activity window's decor view, which holds the whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPwdActivity_ViewBinding(final ModifyPwdActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has a different type, so a
    // layout edit that drops or retypes one of these views fails at binding instead of with a null
    // later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPicCode = Utils.findRequiredViewAsType(source, R.id.et_pic_code, "field 'etPicCode'", EditText.class);
    target.ivVerifyCode = Utils.findRequiredViewAsType(source, R.id.iv_verify_code, "field 'ivVerifyCode'", ImageView.class);
    target.etPhoneCode = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'etPhoneCode'", EditText.class);
    target.etSetPwd = Utils.findRequiredViewAsType(source, R.id.et_set_pwd, "field 'etSetPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The captcha refresh view is only a click target, so no activity field is set for it and the
    // view is kept just for unbind.
    view = Utils.findRequiredView(source, R.id.iv_verify_code_change, "method 'onViewClicked'");
    ivVerifyCodeChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Found once as a click target, then cast to TextView with a type check so the same view also
    // fills tvGetVerifyCode.
    view = Utils.findRequiredView(source, R.id.tv_get_verify_code, "field 'tvGetVerifyCode' and method 'onViewClicked'");
    target.tvGetVerifyCode = Utils.castView(view, R.id.tv_get_verify_code, "field 'tvGetVerifyCode'", TextView.class);
    tvGetVerifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Confirm is both the tvConfirm field and a click target, handled the same way as the code
    // button.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The eye toggle is cast to ImageView because the activity flips its selected state.
    view = Utils.findRequiredView(source, R.id.iv_pwd, "field 'ivPwd' and method 'onViewClicked'");
    target.ivPwd = Utils.castView(view, R.id.iv_pwd, "field 'ivPwd'", ImageView.class);
    ivPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPwdActivity target = this.target;
    // Nulling target before anything else makes a second unbind call throw instead of clearing
    // already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared, so the activity no longer refers to the views
    // after unbind.
    target.tvTitle = null;
    target.etPhone = null;
    target.etPicCode = null;
    target.ivVerifyCode = null;
    target.etPhoneCode = null;
    target.tvGetVerifyCode = null;
    target.etSetPwd = null;
    target.tvConfirm = null;
    target.ivPwd = null;

    // Each anonymous listener captures the activity, so all five are detached so the views no
    // longer keep it reachable.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivVerifyCodeChangeView.setOnClickListener(null);
    ivVerifyCodeChangeView = null;
    tvGetVerifyCodeView.setOnClickListener(null);
    tvGetVerifyCodeView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    ivPwdView.setOnClickListener(null);
    ivPwdView = null;
  }
}
