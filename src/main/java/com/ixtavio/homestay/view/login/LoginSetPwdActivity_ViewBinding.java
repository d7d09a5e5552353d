/*
 * Binds LoginSetPwdActivity's annotated fields to views in its layout and routes taps on five
 * views to onViewClicked; unbind undoes both. The one-argument constructor searches from the
 * window's decor view, so the content view must already be set. Each tappable view is also kept in
 * its own field so that unbind can remove its listener later.
 */
package com.ixtavio.homestay.view.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtavio.homestay.R;

public class LoginSetPwdActivity_ViewBinding implements Unbinder {
  private LoginSetPwdActivity target;

  private View view7f080324;

  private View view7f080302;

  private View view7f080172;

  private View view7f08015e;

  private View view7f080182;

  public LoginSetPwdActivity_ViewBinding(LoginSetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginSetPwdActivity_ViewBinding(final LoginSetPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view has another type, so a layout mismatch fails at binding time instead of later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPicCode = Utils.findRequiredViewAsType(source, R.id.et_pic_code, "field 'etPicCode'", EditText.class);
    target.ivVerifyCode = Utils.findRequiredViewAsType(source, R.id.iv_verify_code, "field 'ivVerifyCode'", ImageView.class);
    target.etPhoneCode = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'etPhoneCode'", EditText.class);
    // This view needs both a field and a click handler, so it is looked up once as a plain View,
    // cast for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_get_verify_code, "field 'tvGetVerifyCode' and method 'onViewClicked'");
    target.tvGetVerifyCode = Utils.castView(view, R.id.tv_get_verify_code, "field 'tvGetVerifyCode'", TextView.class);
    view7f080324 = view;
    // The debouncing listener ignores further taps until the main thread reaches its next queued
    // task, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etSetPwd = Utils.findRequiredViewAsType(source, R.id.et_set_pwd, "field 'etSetPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view7f080302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pwd, "field 'ivPwd' and method 'onViewClicked'");
    target.ivPwd = Utils.castView(view, R.id.iv_pwd, "field 'ivPwd'", ImageView.class);
    view7f080172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // iv_left and iv_verify_code_change are bound for taps only; the activity holds no field for
    // them.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    view7f08015e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_verify_code_change, "method 'onViewClicked'");
    view7f080182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LoginSetPwdActivity target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields stops the activity from holding views after unbinding.
    target.tvTitle = null;
    target.etPhone = null;
    target.etPicCode = null;
    target.ivVerifyCode = null;
    target.etPhoneCode = null;
    target.tvGetVerifyCode = null;
    target.etSetPwd = null;
    target.tvConfirm = null;
    target.ivPwd = null;

    // Removing the listeners drops the views' references, through the listener objects, to the
    // activity.
    view7f080324.setOnClickListener(null);
    view7f080324 = null;
    view7f080302.setOnClickListener(null);
    view7f080302 = null;
    view7f080172.setOnClickListener(null);
    view7f080172 = null;
    view7f08015e.setOnClickListener(null);
    view7f08015e = null;
    view7f080182.setOnClickListener(null);
    view7f080182 = null;
  }
}
