/*
 * First-login password screen: init asks UserPresenter for an image captcha, the user then
 * requests an SMS code with phone and captcha, and confirm sends phone, new password and SMS code
 * to setPwd. The presenter answers through the IGetImgCodeView, IGetSmsCodeToSetPwdView and
 * ISetPwdView callbacks, and each of them hides the loading indicator that its request showed.
 * Text watchers on the four inputs re-read them into the phone, picCode, code and pwd fields and
 * switch the confirm button on or off. An RxBus subscription to CountBean drives the resend
 * countdown on the get-code button. On success a preference flag is saved and MainActivity is
 * opened.
 */
package com.ixtavio.homestay.view.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ixtavio.homestay.AppApplication;
import com.ixtavio.homestay.R;
import com.ixtavio.homestay.model.BusBean.CountBean;
import com.ixtavio.homestay.model.base.BaseResult;
import com.ixtavio.homestay.model.mine.ImgCodeBean;
import com.ixtavio.homestay.presenter.UserContract;
import com.ixtavio.homestay.presenter.UserPresenter;
import com.ixtavio.homestay.utils.ActivityUtil;
import com.ixtavio.homestay.utils.RxBus;
import com.ixtavio.homestay.utils.SharedPreferencesUtil;
import com.ixtavio.homestay.view.base.BaseActivity;
import com.ixtavio.homestay.view.home.MainActivity;

import rx.Subscription;
import rx.functions.Action1;

/**
 * @Description: 设置密码
 */
public class LoginSetPwdActivity extends BaseActivity implements UserContract.IGetImgCodeView, UserContract.IGetSmsCodeToSetPwdView, UserContract.ISetPwdView {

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

    /**
     * Created and attached in onInitPresenters, so that method must have run before init, which
     * calls getImgCode on it straight away.
     */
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

    /**
     * True while the password is shown as plain text; it starts false to match the masked default
     * and changes only in the iv_pwd branch of onViewClicked.
     */
    private boolean isOpenEye = false;

    @Override
    protected void init(Bundle savedInstanceState) {

        tvTitle.setText("首次登陆设置密码");

        // Paired with hideLoading in getImgCodeViewSuccess or getImgCodeViewFailed, whichever the
        // presenter calls.
        showLoading();
        presenter.getImgCode();

        initListener();
    }

    @OnClick({R.id.iv_left, R.id.iv_verify_code_change, R.id.tv_confirm, R.id.tv_get_verify_code, R.id.iv_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_get_verify_code:
                // Both phone and image captcha must be non-empty after trimming; a phone of only
                // spaces counts as empty and only the toast appears. No format check is made here.
                if (!TextUtils.isEmpty(etPhone.getText().toString().trim()) && !TextUtils.isEmpty(etPicCode.getText().toString().trim())) {
                    showLoading();
                    presenter.getSmsCodeToSetPwd(etPicCode.getText().toString().trim(), etPhone.getText().toString().trim(), "android");
                } else {
                    ToastUtils.showShort("请输入正确手机号或图片验证码");
                }


                break;
            case R.id.iv_verify_code_change:
                // Asks for a new captcha image; the result goes through getImgCodeViewSuccess,
                // which loads it uncached into ivVerifyCode.
                showLoading();
                presenter.getImgCode();
                break;

            case R.id.tv_confirm:
                showLoading();
                // phone, pwd and code are the values last stored by checkInput, which runs only
                // from the text watchers; they are not re-read from the inputs at this point.
                presenter.setPwd(phone, pwd, code);

                break;
            case R.id.iv_pwd:
                // Plain-text and masked modes alternate on each tap, and the selected state of
                // ivPwd mirrors isOpenEye so the icon matches the mode.
                if (!isOpenEye) {
                    ivPwd.setSelected(true);
                    isOpenEye = true;
                    etSetPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    ivPwd.setSelected(false);
                    isOpenEye = false;
                    etSetPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;

        }
    }

    /**
     * Trimmed snapshots of the inputs, written only by checkInput; picCode is part of the check
     * but is not passed to setPwd.
     */
    private String phone, picCode, code, pwd;

    @Override
    public void getImgCodeViewSuccess(ImgCodeBean imgCodeBean) {
        hideLoading();
        if (imgCodeBean != null) {
            // Memory and disk caching are both off, so each refresh loads the image afresh instead
            // of reusing one cached for the same address; CenterCrop runs first, then
            // RoundedCorners rounds the cropped result with an 8 px radius.
            RequestOptions options = new RequestOptions()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(8)));
            Glide.with(this)
                    .load(imgCodeBean.getData().getCaptcha())
                    .apply(options)
                    .into(ivVerifyCode);
            LogUtils.e("imgCodeBean.getData().getCaptcha():" + imgCodeBean.getData().getCaptcha());
        }
    }

    @Override
    public void getImgCodeViewFailed(int errorCode, String msg) {
        hideLoading();
        ToastUtils.showShort(msg);
    }

    @Override
    public void setPwdViewSuccess(BaseResult result) {
        hideLoading();

        // Written before navigating away, since the launch below is given flags that clear this
        // task.
        SharedPreferencesUtil.putBoolean("set_pwd", true);

        Bundle bundle = new Bundle();
        bundle.putBoolean("from_login", true);
        bundle.putInt("role_id", 2);
        // NEW_TASK with CLEAR_TASK, when applied to the launching intent, starts MainActivity as
        // the root of a fresh task, so Back cannot return to this screen.
        ActivityUtil.go2Activity(LoginSetPwdActivity.this, MainActivity.class, bundle, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    @Override
    public void setPwdViewFailed(int errorCode, String msg) {
        hideLoading();
        ToastUtils.showShort(msg);
    }

    @Override
    public void getSmsCodeToSetPwdViewSuccess(BaseResult result) {
        hideLoading();
        if (result != null) {
            ToastUtils.showShort(result.getMsg());

        }
        // RECLEN is a static field on AppApplication, so the countdown length is held by the
        // application class rather than this activity; it is reset to 60 before startCountDown.
        AppApplication.RECLEN = 60;
        AppApplication.startCountDown();
    }

    @Override
    public void getSmsCodeToSetPwdViewFailed(int errorCode, String msg) {
        hideLoading();
        ToastUtils.showShort(msg);
    }


    private Subscription rxSubscription;

    private void initListener() {
        // All four watchers do the same thing after every edit: confirm is enabled only while
        // checkInput finds pwd, picCode and code all non-empty.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                if (checkInput()) {
                    tvConfirm.setEnabled(true);
                } else {
                    tvConfirm.setEnabled(false);
                }

            }
        });
        etPicCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (checkInput()) {
                    tvConfirm.setEnabled(true);
                } else {
                    tvConfirm.setEnabled(false);
                }
            }
        });
        etPhoneCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (checkInput()) {
                    tvConfirm.setEnabled(true);
                } else {
                    tvConfirm.setEnabled(false);
                }
            }
        });
        etSetPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (checkInput()) {
                    tvConfirm.setEnabled(true);
                } else {
                    tvConfirm.setEnabled(false);
                }
            }
        });

        // RxBus监听倒计时，更新获取验证码按钮
        rxSubscription = RxBus.getInstance().toObservable(CountBean.class)
                .subscribe(new Action1<CountBean>() {
                    @Override
                    public void call(CountBean countBean) {
                        // Each CountBean received carries the remaining seconds; null events are
                        // ignored.
                        if (countBean != null) {
                            updateCountDown(countBean.getSecond());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are only logged; the button keeps whatever label it last had.
                        LogUtils.i("LoginActivity.java : " + throwable);
                    }
                });
        // 将此订阅事件添加到Rxbus
        RxBus.getInstance().addSubscription(this, rxSubscription);
    }

    /**
     * 读取输入，检查密码、图片验证码和短信验证码是否已输入
     */
    private boolean checkInput() {

        // Besides returning the result, this refreshes the four cached fields the confirm branch
        // sends. Phone is read but not tested: pwd "abc", picCode "x1" and code "" give false,
        // while filling code as "123456" gives true even with an empty phone.
        phone = etPhone.getText().toString().trim();
        picCode = etPicCode.getText().toString().trim();
        code = etPhoneCode.getText().toString().trim();
        pwd = etSetPwd.getText().toString().trim();

        return !TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(picCode) && !TextUtils.isEmpty(code);
    }


    private void updateCountDown(int count) {
        // For example, 45 shows "45s" and blocks taps; 0 or anything below restores the label and
        // makes the button clickable again for a new request.
        if (count > 0) {
            tvGetVerifyCode.setText(count + "s");
            tvGetVerifyCode.setClickable(false);
        } else {
            tvGetVerifyCode.setText("获取验证码");
            tvGetVerifyCode.setClickable(true);
        }
    }
}
