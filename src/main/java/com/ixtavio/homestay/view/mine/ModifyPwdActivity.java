/*
 * Resets the logged-in account's password in three presenter steps. An image captcha is fetched
 * when the screen opens, an SMS code is requested with the typed captcha, and the new password is
 * set with that code. The phone field is filled from the stored login phone and locked, so every
 * request uses that number. A successful SMS request starts the shared 60-second countdown, and
 * CountBean events over RxBus update the code button through updateCountDown. The screen closes
 * when the last step succeeds.
 */
package com.ixtavio.homestay.view.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ixtavio.homestay.AppApplication;
import com.ixtavio.homestay.R;
import com.ixtavio.homestay.model.BusBean.CountBean;
import com.ixtavio.homestay.model.base.BaseResult;
import com.ixtavio.homestay.model.mine.ImgCodeBean;
import com.ixtavio.homestay.presenter.UserContract;
import com.ixtavio.homestay.presenter.UserPresenter;
import com.ixtavio.homestay.utils.RxBus;
import com.ixtavio.homestay.utils.SharedPreferencesUtil;
import com.ixtavio.homestay.view.base.BaseActivity;

/**
 * Changes the logged-in account's password: image code, SMS code to the own phone, new password
 * (the calls of the first-login screens).
 */
public class ModifyPwdActivity extends BaseActivity implements UserContract.IGetImgCodeView, UserContract.IGetSmsCodeToSetPwdView, UserContract.ISetPwdView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_pic_code)
    EditText etPicCode;
    @BindView(R.id.iv_verify_code)
    ImageView ivVerifyCode;
    @BindView(R.id.et_phone_code)
    EditText etPhoneCode;
    @BindView(R.id.tv_get_verify_code)
    TextView tvGetVerifyCode;
    @BindView(R.id.et_set_pwd)
    EditText etSetPwd;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.iv_pwd)
    ImageView ivPwd;

    private UserPresenter presenter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    protected void onInitPresenters() {
        presenter = new UserPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.setText("修改密码");
        etPhone.setText(SharedPreferencesUtil.getString("login_phone", ""));
        // Locked so codes and the new password go only to the stored number; an empty preference
        // leaves the field blank.
        etPhone.setEnabled(false);
        // Enabled from the start; the confirm branch does its own empty-field check.
        tvConfirm.setEnabled(true);
        RxBus.getInstance().addSubscription(this, RxBus.getInstance().toObservable(CountBean.class)
                .subscribe(bean -> updateCountDown(bean.getSecond())));
        showLoading();
        // The first captcha loads right away; either image callback hides the loading indicator.
        presenter.getImgCode();
    }

    @OnClick({R.id.iv_left, R.id.iv_verify_code_change, R.id.tv_get_verify_code, R.id.tv_confirm, R.id.iv_pwd})
    public void onViewClicked(View view) {
        // All four fields are read for every click, even back and the eye toggle, though each
        // branch uses only some of them.
        String phone = etPhone.getText().toString().trim();
        String picCode = etPicCode.getText().toString().trim();
        String code = etPhoneCode.getText().toString().trim();
        String pwd = etSetPwd.getText().toString().trim();
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_verify_code_change:
                showLoading();
                // Fetches a new captcha image; captcha text already typed stays in its field.
                presenter.getImgCode();
                break;
            case R.id.tv_get_verify_code:
                // Only the captcha text is checked here, because the phone is the locked stored
                // value.
                if (TextUtils.isEmpty(picCode)) {
                    ToastUtils.showShort("请输入图片验证码");
                    break;
                }
                showLoading();
                presenter.getSmsCodeToSetPwd(picCode, phone, "android");
                break;
            case R.id.tv_confirm:
                // Either field being empty stops the request; for example, a password of only
                // spaces trims to empty and is refused.
                if (TextUtils.isEmpty(code) || TextUtils.isEmpty(pwd)) {
                    ToastUtils.showShort("请输入短信验证码和新密码");
                    break;
                }
                showLoading();
                // Arguments go in the order phone, password, SMS code.
                presenter.setPwd(phone, pwd, code);
                break;
            case R.id.iv_pwd:
                // Selected means the password is shown: the state is flipped first, then plain
                // text is chosen when selected and masked text otherwise.
                ivPwd.setSelected(!ivPwd.isSelected());
                etSetPwd.setTransformationMethod(ivPwd.isSelected() ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                break;
        }
    }

    /**
     * A count above zero shows as seconds, for example 30 shows 30s, and makes the button
     * untappable. Zero or below restores the request text and tapping.
     */
    private void updateCountDown(int count) {
        tvGetVerifyCode.setText(count > 0 ? count + "s" : "获取验证码");
        tvGetVerifyCode.setClickable(count <= 0);
    }

    @Override
    public void getImgCodeViewSuccess(ImgCodeBean bean) {
        hideLoading();
        // Both caches are skipped so every fetch, even from an unchanged location, is loaded anew
        // instead of reusing a stored image.
        Glide.with(this).load(bean.getData().getCaptcha())
                .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(ivVerifyCode);
    }

    @Override
    public void getImgCodeViewFailed(int code, String msg) {
        hideLoading();
        ToastUtils.showShort(msg);
    }

    @Override
    public void getSmsCodeToSetPwdViewSuccess(BaseResult result) {
        hideLoading();
        ToastUtils.showShort(result.getMsg());
        // Uses the same static countdown as ModifyPhoneActivity.
        AppApplication.RECLEN = 60;
        AppApplication.startCountDown();
    }

    @Override
    public void getSmsCodeToSetPwdViewFailed(int code, String msg) {
        hideLoading();
        ToastUtils.showShort(msg);
    }

    @Override
    public void setPwdViewSuccess(BaseResult result) {
        hideLoading();
        ToastUtils.showShort(result.getMsg());
        finish();
    }

    @Override
    public void setPwdViewFailed(int code, String msg) {
        hideLoading();
        ToastUtils.showShort(msg);
    }
}
