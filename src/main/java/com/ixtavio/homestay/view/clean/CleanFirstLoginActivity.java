/*
 * Drives the first-login screen where a user sets a password after an SMS check: a picture captcha
 * loads on start, the user requests an SMS code with phone plus captcha, then submits phone,
 * password and SMS code. Each request goes through UserPresenter, which reports back through the
 * three view interfaces implemented here. Every request except the first captcha load shows a
 * loading indicator, and each success or failure callback hides it. Text watchers call checkInput,
 * which fills the fields the confirm click sends. A CountBean stream from RxBus drives the resend
 * countdown on the get-code button.
 */
package com.ixtavio.homestay.view.clean;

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

import rx.Subscription;
import rx.functions.Action1;

public class CleanFirstLoginActivity extends BaseActivity implements UserContract.IGetImgCodeView,
        UserContract.IGetSmsCodeToSetPwdView,
        UserContract.ISetPwdView {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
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
    @BindView(R.id.iv_pwd)
    ImageView ivPwd;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;


    /**
     * Created and attached in onInitPresenters; its results arrive in the ...ViewSuccess and
     * ...ViewFailed methods below.
     */
    private UserPresenter presenter;

    /**
     * Trimmed copies of the inputs, refreshed by checkInput on every edit; the confirm click sends
     * phone, pwd and code from here. They stay null until some watched field changes, because the
     * phone prefill in init runs before the watchers are attached.
     */
    private String phone;
    private String pwd;
    private String picCode;
    private String code;
    /**
     * Whether the password is shown as plain text; ivPwd's selected state is kept equal to it so
     * the icon matches the mode.
     */
    private boolean isOpenEye = false;
    /**
     * Kept so the CountBean subscription can be registered with RxBus against this activity.
     */
    private Subscription rxSubscription;

    @Override
    protected void onInitPresenters() {
        presenter = new UserPresenter();
        presenter.attachView(this);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_clean_first_login;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        ivLeft.setVisibility(View.GONE);

        tvTitle.setText("首次登陆设置密码");

        // Prefills the phone saved under login_phone; this runs before initListener, so it does
        // not trigger checkInput.
        etPhone.setText(SharedPreferencesUtil.getString("login_phone", ""));

        // First captcha load has no showLoading, though the image callbacks still call
        // hideLoading.
        presenter.getImgCode();

        initListener();
    }


    @OnClick({R.id.iv_pwd, R.id.iv_verify_code_change, R.id.tv_confirm, R.id.tv_get_verify_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_pwd:
                // Flips between visible and masked: HideReturnsTransformationMethod shows the
                // characters, PasswordTransformationMethod masks them.
                if (isOpenEye) {
                    ivPwd.setSelected(false);
                    isOpenEye = false;
                    etSetPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    ivPwd.setSelected(true);
                    isOpenEye = true;
                    etSetPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }

                break;
            // Fetches a new captcha, which replaces the image in ivVerifyCode on success.
            case R.id.iv_verify_code_change:
                showLoading();
                presenter.getImgCode();
                break;
            case R.id.tv_confirm:
                showLoading();
                // Sends the values last captured by checkInput; the picture code is not part of
                // this request.
                presenter.setPwd(phone, pwd, code);
                break;
            case R.id.tv_get_verify_code:
                // An SMS request needs only phone and picture code; they are passed trimmed in the
                // order captcha, phone, then the literal "android".
                if (!TextUtils.isEmpty(etPhone.getText().toString().trim()) && !TextUtils.isEmpty(etPicCode.getText().toString().trim())) {
                    showLoading();
                    presenter.getSmsCodeToSetPwd(etPicCode.getText().toString().trim(), etPhone.getText().toString().trim(), "android");
                } else {
                    ToastUtils.showShort("请输入正确手机号或图片验证码");
                }
                break;
        }

    }

    private void initListener() {
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // All four watchers apply the same rule: after any edit, the confirm button is
                // enabled exactly when checkInput passes.
                if (checkInput()) {
                    tvConfirm.setEnabled(true);
                } else {
                    tvConfirm.setEnabled(false);
                }
            }
        });
        etPicCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (checkInput()) {
                    tvConfirm.setEnabled(true);
                } else {
                    tvConfirm.setEnabled(false);
                }
            }
        });
        etPhoneCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (checkInput()) {
                    tvConfirm.setEnabled(true);
                } else {
                    tvConfirm.setEnabled(false);
                }
            }
        });
        etSetPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (checkInput()) {
                    tvConfirm.setEnabled(true);
                } else {
                    tvConfirm.setEnabled(false);
                }
            }
        });

        // Each CountBean posted on RxBus updates the get-code button, and null events are ignored.
        // A stream error is only logged, and under RxJava it also ends this subscription.
        rxSubscription = RxBus.getInstance().toObservable(CountBean.class).subscribe(new Action1<CountBean>() {
            @Override
            public void call(CountBean countBean) {
                if (countBean != null) {
                    updateCountDown(countBean.getSecond());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtils.i("LoginActivity.java : " + throwable);
            }
        });

        // Registers the subscription with RxBus keyed to this activity, not just in the local
        // field.
        RxBus.getInstance().addSubscription(this, rxSubscription);

    }

    /**
     * Saves the trimmed text of all four inputs into the fields. It returns true only when
     * password, picture code and SMS code are all non-blank: "  abc " becomes "abc" and passes,
     * while "   " becomes empty and fails.
     */
    private boolean checkInput() {
        phone = etPhone.getText().toString().trim();
        picCode = etPicCode.getText().toString().trim();
        code = etPhoneCode.getText().toString().trim();
        pwd = etSetPwd.getText().toString().trim();
        return !TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(picCode) && !TextUtils.isEmpty(code);
    }

    /**
     * Example: 60 shows "60s" and blocks clicks; 0 or below restores the original label and makes
     * the button clickable again.
     */
    private void updateCountDown(int second) {
        if (second > 0) {
            tvGetVerifyCode.setText(second + "s");
            tvGetVerifyCode.setClickable(false);
        } else {
            tvGetVerifyCode.setText("获取验证码");
            tvGetVerifyCode.setClickable(true);
        }
    }


    @Override
    public void setPwdViewSuccess(BaseResult bean) {
        hideLoading();

        //首次登陆成功后直接为true
        SharedPreferencesUtil.putBoolean("set_pwd", true);

        // Opens the workbench with from_login true and role_id 2. NEW_TASK|CLEAR_TASK removes this
        // screen and every earlier activity from the back stack.
        Bundle bundle = new Bundle();
        bundle.putBoolean("from_login", true);
        bundle.putInt("role_id", 2);
        ActivityUtil.go2Activity(this, CleanWorkBenchActivity.class, bundle, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    @Override
    public void setPwdViewFailed(int errorCode, String errorMsg) {
        hideLoading();
        ToastUtils.showShort(errorMsg);
    }

    @Override
    public void getImgCodeViewSuccess(ImgCodeBean codeBean) {
        hideLoading();
        if (codeBean != null) {
            // Memory and disk caching are both skipped, so each refresh fetches a new captcha even
            // if its URL repeats; the image is center-cropped, then given 8-pixel rounded corners.
            RequestOptions options = new RequestOptions()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(8)));
            Glide.with(this)
                    .load(codeBean.getData().getCaptcha())
                    .apply(options)
                    .into(ivVerifyCode);
        }
    }

    @Override
    public void getImgCodeViewFailed(int errorCode, String errorMsg) {
        hideLoading();
        ToastUtils.showShort(errorMsg);
    }

    @Override
    public void getSmsCodeToSetPwdViewSuccess(BaseResult bean) {
        hideLoading();
        // The server message is shown only when a result object came back; the countdown starts
        // either way.
        if (bean != null) {
            ToastUtils.showShort(bean.getMsg());
        }

        //开始倒计时
        AppApplication.RECLEN = 60;
        AppApplication.startCountDown();

    }

    @Override
    public void getSmsCodeToSetPwdViewFailed(int errorCode, String errorMsg) {
        hideLoading();
        ToastUtils.showShort(errorMsg);
    }
}
