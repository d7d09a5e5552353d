/*
 * Connects CleanFirstLoginActivity to its layout. The constructor looks up each view by id, stores
 * it in the activity's matching field, and points the four clickable views at onViewClicked
 * through debouncing listeners. It keeps its own references to those clickable views so unbind can
 * detach their listeners. unbind nulls the activity's fields and listeners, and a second call
 * throws IllegalStateException.
 */
package com.ixtavio.homestay.view.clean;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtavio.homestay.R;

public class CleanFirstLoginActivity_ViewBinding implements Unbinder {
  private CleanFirstLoginActivity target;

  private View tvGetVerifyCodeView;
  private View ivPwdView;
  private View tvConfirmView;
  private View ivVerifyCodeChangeView;

  /**
   * Uses the activity window's decor view as the lookup root, so every id must exist in the
   * content the activity has set.
   */
  public CleanFirstLoginActivity_ViewBinding(CleanFirstLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CleanFirstLoginActivity_ViewBinding(final CleanFirstLoginActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted description if the id is missing or the view has another
    // type.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPicCode = Utils.findRequiredViewAsType(source, R.id.et_pic_code, "field 'etPicCode'", EditText.class);
    target.ivVerifyCode = Utils.findRequiredViewAsType(source, R.id.iv_verify_code, "field 'ivVerifyCode'", ImageView.class);
    target.etPhoneCode = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'etPhoneCode'", EditText.class);
    // A view that is both a field and a click target is found once, cast to the field type, then
    // given its listener.
    view = Utils.findRequiredView(source, R.id.tv_get_verify_code, "field 'tvGetVerifyCode' and method 'onViewClicked'");
    target.tvGetVerifyCode = Utils.castView(view, R.id.tv_get_verify_code, "field 'tvGetVerifyCode'", TextView.class);
    tvGetVerifyCodeView = view;
    // Forwards to onViewClicked, which tells the four targets apart by view id; the debouncing
    // base suppresses rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSetPwd = Utils.findRequiredViewAsType(source, R.id.et_set_pwd, "field 'etSetPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_pwd, "field 'ivPwd' and method 'onViewClicked'");
    target.ivPwd = Utils.castView(view, R.id.iv_pwd, "field 'ivPwd'", ImageView.class);
    ivPwdView = view;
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
    // The captcha-refresh view has no field in the activity; it is held here only so its listener
    // can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.iv_verify_code_change, "method 'onViewClicked'");
    ivVerifyCodeChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CleanFirstLoginActivity target = this.target;
    // Because target is cleared first, a second unbind fails fast instead of touching views that
    // are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.etPhone = null;
    target.etPicCode = null;
    target.ivVerifyCode = null;
    target.etPhoneCode = null;
    target.tvGetVerifyCode = null;
    target.etSetPwd = null;
    target.ivPwd = null;
    target.tvConfirm = null;

    tvGetVerifyCodeView.setOnClickListener(null);
    tvGetVerifyCodeView = null;
    ivPwdView.setOnClickListener(null);
    ivPwdView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    ivVerifyCodeChangeView.setOnClickListener(null);
    ivVerifyCodeChangeView = null;
  }
}
