/*
 * Runs the phone login screen, where a user signs in with either a password or an SMS code. Text
 * watchers and the mode switch call checkInput, which copies the trimmed phone, password and code
 * into fields and decides whether the login button is enabled. Taps then pass those copied values
 * to UserPresenter. The presenter answers through the view callbacks: a failure shows a toast, a
 * code request starts the shared countdown, and a successful login stores the account data in
 * SharedPreferences, sets the push alias and opens the next screen by role. The presenter is
 * attached in onInitPresenters and detached, with the RxBus subscription, in onDestroy.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixtavio.homestay.AppApplication;
import com.ixtavio.homestay.R;
import com.ixtavio.homestay.model.BusBean.CountBean;
import com.ixtavio.homestay.model.base.BaseResult;
import com.ixtavio.homestay.model.login.LoginSuccessBean;
import com.ixtavio.homestay.presenter.UserContract;
import com.ixtavio.homestay.presenter.UserPresenter;
import com.ixtavio.homestay.utils.ActivityUtil;
import com.ixtavio.homestay.utils.RxBus;
import com.ixtavio.homestay.utils.SharedPreferencesUtil;
import com.ixtavio.homestay.view.base.BaseActivity;
import com.ixtavio.homestay.view.clean.CleanFirstLoginActivity;
import com.ixtavio.homestay.view.clean.CleanWorkBenchActivity;
import com.ixtavio.homestay.view.home.MainActivity;

import rx.Subscription;
import rx.functions.Action1;

public class LoginActivity extends BaseActivity implements UserContract.IGetSmsCodeToLoginView, UserContract.ICodeLoginView, UserContract.IPwdLoginView {


    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.ll_pwd)
    LinearLayout llPwd;
    @BindView(R.id.tv_change)
    TextView tvChange;
    @BindView(R.id.iv_new)
    ImageView ivNew;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    /**
     * Created and attached in onInitPresenters and detached in onDestroy; every request below goes
     * through it.
     */
    private UserPresenter userPresenter;
    /**
     * True while the password is shown as plain text; only taps on ivNew flip it.
     */
    private boolean isOpenEye = false;
    /**
     * The CountBean subscription made in initListener. It is also registered with RxBus under this
     * activity, so unSubscribe(this) in onDestroy releases it.
     */
    private Subscription rxSubscription;
    /**
     * False means code login, the starting mode. It must agree with which of llCode and llPwd is
     * visible, because checkInput reads the visibility while the login tap reads this flag.
     */
    private boolean isPwdLogin = false;
    /**
     * These three hold the trimmed input copied by the last checkInput call and stay null until it
     * first runs; clicks read them instead of the EditTexts.
     */
    private String phone;
    private String pwd;
    private String code;
    @BindView(R.id.tv_get_verify)
    TextView tvGetVerify;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    protected void onInitPresenters() {
        userPresenter = new UserPresenter();
        userPresenter.attachView(this);
    }

    @Override
    protected void init(Bundle mSavedInstanceState) {
        // Wires the text watchers and the countdown subscription.
        initListener();
    }

    @OnClick({R.id.iv_new, R.id.tv_get_verify, R.id.tv_login, R.id.tv_change})
    public void onViewClicked(View view) {
        // One handler serves all four bound views and branches on the view id.
        switch (view.getId()) {
            case R.id.tv_get_verify:

                //获取验证码
                showLoading();
                // Sends the phone copied by checkInput; either SMS callback clears the loading
                // indicator shown just before.
                userPresenter.getSmsCodeToLogin(phone, "android");
                break;
            case R.id.iv_new:
                // Changes the eye icon's selected state and the masking together:
                // PasswordTransformationMethod shows dots, and HideReturnsTransformationMethod
                // shows the text as typed.
                if (isOpenEye) {
                    ivNew.setSelected(false);
                    isOpenEye = false;
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    ivNew.setSelected(true);
                    isOpenEye = true;
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }

                break;
            case R.id.tv_change:
                // Swaps which input row is visible and relabels the hint and the switch link. Code
                // mode reads "enter verification code" and "switch to password login", and
                // password mode reads the reverse.
                if (isPwdLogin) {
                    llCode.setVisibility(View.VISIBLE);
                    llPwd.setVisibility(View.GONE);
                    tvHint.setText("输入验证码");
                    tvChange.setText("切换密码登录");
                    isPwdLogin = false;
                } else {
                    llCode.setVisibility(View.GONE);
                    llPwd.setVisibility(View.VISIBLE);
                    tvHint.setText("输入登录密码");
                    tvChange.setText("切换验证码登录");
                    isPwdLogin = true;
                }
                // Re-evaluated because checkInput tests whichever row is now visible; for example,
                // a filled password with an empty code disables the button after switching to code
                // mode.
                tvLogin.setEnabled(checkInput());
                break;
            case R.id.tv_login:
                // Picks the request by isPwdLogin; both send the copied phone, the matching secret
                // and the platform tag "android".
                if (isPwdLogin) {
                    //密码登陆
                    userPresenter.pwdLogin(phone, pwd, "android");
                } else {
                    //验证码登陆
                    userPresenter.codeLogin(phone, code, "android");
                }
                break;
        }
    }

    /*获取验证码 成功返回*/
    @Override
    public void getSmsCodeToLoginViewSuccess(BaseResult response) {
        hideLoading();
        // A null response only skips the toast; the countdown below still starts.
        if (response != null) {
            ToastUtils.showShort(response.getMsg());
        }
        // Sets the countdown length to 60 seconds before starting it; the button text then follows
        // the CountBean events handled in updateCountDown.
        AppApplication.RECLEN = 60;
        AppApplication.startCountDown();
    }

    /*获取验证码 失败返回*/
    @Override
    public void getSmsCodeToLoginViewFailed(int code, String msg) {
        hideLoading();
        ToastUtils.showShort(msg);
    }

    /*密码登陆 成功返回*/
    @Override
    public void pwdLoginViewSuccess(LoginSuccessBean response) {
        hideLoading();
        // Stores the session read from response.getData(): phone, token, avatar, name, role and
        // current store; it also sets first_login to false.
        if (response != null) {
            SharedPreferencesUtil.putString("login_phone", response.getData().getLogin_phone());
            SharedPreferencesUtil.putString("token", response.getData().getToken());
            SharedPreferencesUtil.putString("user_avatar", response.getData().getAvatar());
            SharedPreferencesUtil.putString("user_name", response.getData().getUser_name());
            SharedPreferencesUtil.putInteger("role_id", response.getData().getRole_id());
            //保存当前的店铺ID和店铺名称
            SharedPreferencesUtil.putString("current_store_name", response.getData().getStore_name());
            SharedPreferencesUtil.putInteger("current_store_id", response.getData().getStore_id());
            SharedPreferencesUtil.putBoolean("first_login", false);
            // The push id is saved and then used as the push alias, with 0 as the sequence number.
            SharedPreferencesUtil.putString("push_id", response.getData().getPush_id());
            //设置极光推送别名
            JPushInterface.setAlias(this, 0, response.getData().getPush_id());

            // The second test reads the role_id written just above from this same response, so
            // both sides check the response's role. Roles 1 and 4 go straight to MainActivity.
            // Role 2 and every other role first check getIs_first(), and 0 there sends the user to
            // a set-password screen.
            if (response.getData().getRole_id() == 1 || SharedPreferencesUtil.getInteger("role_id", 0) == 4) {
                //跳转主页面
                SharedPreferencesUtil.putBoolean("set_pwd", true);
                Bundle bl = new Bundle();
                bl.putBoolean("from_login", true);
                bl.putInt("role_id", response.getData().getRole_id());
                // NEW_TASK with CLEAR_TASK empties the back stack, so Back cannot return to this
                // login screen.
                ActivityUtil.go2Activity(this, MainActivity.class, bl, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            } else if (response.getData().getRole_id() == 2) {
                if (response.getData().getIs_first() == 0) {
                    //如果之前未设置过密码,那么需要设置密码
                    SharedPreferencesUtil.putBoolean("set_pwd", false);
                    // This path calls finish() instead of using the clearing flags, so the login
                    // screen is still removed.
                    ActivityUtil.go2Activity(this, LoginSetPwdActivity.class);
                    finish();
                } else {
                    SharedPreferencesUtil.putBoolean("set_pwd", true);
                    Bundle bl = new Bundle();
                    bl.putBoolean("from_login", true);
                    bl.putInt("role_id", response.getData().getRole_id());
                    ActivityUtil.go2Activity(this, MainActivity.class, bl, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }
            } else {
                //其他角色
                if (response.getData().getIs_first() == 0) {
                    //如果之前未设置过密码,那么需要设置密码
                    SharedPreferencesUtil.putBoolean("set_pwd", false);
                    // Roles other than 1, 2 and 4 go to CleanFirstLoginActivity when getIs_first()
                    // is 0, and to CleanWorkBenchActivity otherwise.
                    ActivityUtil.go2Activity(this, CleanFirstLoginActivity.class);
                    finish();
                } else {
                    //如果设置过
                    SharedPreferencesUtil.putBoolean("set_pwd", true);
                    Bundle bl = new Bundle();
                    bl.putBoolean("from_login", true);
                    bl.putInt("role_id", response.getData().getRole_id());
                    ActivityUtil.go2Activity(this, CleanWorkBenchActivity.class, bl, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }
            }
        }
    }

    /*密码登陆 失败返回*/
    @Override
    public void pwdLoginViewFailed(int code, String msg) {
        hideLoading();
        ToastUtils.showShort(msg);
    }

    /*验证码登陆 成功返回*/
    @Override
    public void codeLoginViewSuccess(LoginSuccessBean response) {
        // Does the same storage and role routing as pwdLoginViewSuccess, so a change to one of
        // them belongs in both.
        LogUtils.e("登陆成功");
        hideLoading();
        if (response != null) {
            SharedPreferencesUtil.putString("login_phone", response.getData().getLogin_phone());
            SharedPreferencesUtil.putString("token", response.getData().getToken());
            SharedPreferencesUtil.putString("user_avatar", response.getData().getAvatar());
            SharedPreferencesUtil.putString("user_name", response.getData().getUser_name());
            SharedPreferencesUtil.putInteger("role_id", response.getData().getRole_id());
            //保存当前的店铺ID和店铺名称
            SharedPreferencesUtil.putString("current_store_name", response.getData().getStore_name());
            SharedPreferencesUtil.putInteger("current_store_id", response.getData().getStore_id());
            SharedPreferencesUtil.putBoolean("first_login", false);
            SharedPreferencesUtil.putString("push_id", response.getData().getPush_id());
            //设置极光推送别名
            JPushInterface.setAlias(this, 0, response.getData().getPush_id());
            // As in the password path, the stored role_id was written just above from this
            // response.
            if (response.getData().getRole_id() == 1 || SharedPreferencesUtil.getInteger("role_id", 0) == 4) {
                //跳转主页面
                SharedPreferencesUtil.putBoolean("set_pwd", true);
                Bundle bl = new Bundle();
                bl.putBoolean("from_login", true);
                bl.putInt("role_id", response.getData().getRole_id());
                ActivityUtil.go2Activity(this, MainActivity.class, bl, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            } else if (response.getData().getRole_id() == 2) {
                if (response.getData().getIs_first() == 0) {
                    //如果之前未设置过密码,那么需要设置密码
                    SharedPreferencesUtil.putBoolean("set_pwd", false);
                    ActivityUtil.go2Activity(this, LoginSetPwdActivity.class);
                    finish();
                } else {
                    SharedPreferencesUtil.putBoolean("set_pwd", true);
                    Bundle bl = new Bundle();
                    bl.putBoolean("from_login", true);
                    bl.putInt("role_id", response.getData().getRole_id());
                    ActivityUtil.go2Activity(this, MainActivity.class, bl, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }
            } else {
                //其他角色
                if (response.getData().getIs_first() == 0) {
                    //如果之前未设置过密码,那么需要设置密码
                    SharedPreferencesUtil.putBoolean("set_pwd", false);
                    ActivityUtil.go2Activity(this, CleanFirstLoginActivity.class);
                    finish();
                } else {
                    //如果设置过
                    SharedPreferencesUtil.putBoolean("set_pwd", true);
                    Bundle bl = new Bundle();
                    bl.putBoolean("from_login", true);
                    bl.putInt("role_id", response.getData().getRole_id());
                    ActivityUtil.go2Activity(this, CleanWorkBenchActivity.class, bl, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }
            }

        }
    }

    /*验证码登陆 失败返回*/
    @Override
    public void codeLoginViewFailed(int code, String msg) {
        hideLoading();
        ToastUtils.showShort(msg);
    }

    /*EditText监听器,判断登陆按钮是否可以点击*/
    private void initListener() {
        // Each of the three watchers re-runs checkInput after every edit, so the login button and
        // the copied phone, password and code track the current text.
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
                    tvLogin.setEnabled(true);
                } else {
                    tvLogin.setEnabled(false);
                }
            }
        });
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (checkInput()) {
                    tvLogin.setEnabled(true);
                } else {
                    tvLogin.setEnabled(false);
                }
            }
        });
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (checkInput()) {
                    tvLogin.setEnabled(true);
                } else {
                    tvLogin.setEnabled(false);
                }
            }
        });
        // Each CountBean carries the seconds left. A null event is ignored, and an error is only
        // logged.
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
        // Registering under this activity lets onDestroy cancel it with a single unSubscribe(this)
        // call.
        RxBus.getInstance().addSubscription(this, rxSubscription);
    }

    /**
     * Copies all three trimmed inputs as a side effect, then checks only the secret for the
     * visible row; the phone is not checked. For example, password mode with "  " trims to empty
     * and returns false, while code mode with "1234" returns true.
     */
    private boolean checkInput() {
        phone = etPhone.getText().toString().trim();
        pwd = etPwd.getText().toString().trim();
        code = etCode.getText().toString().trim();
        if (llPwd.getVisibility() == View.VISIBLE) {
            if (!TextUtils.isEmpty(pwd)) {
                return true;
            } else {
                return false;
            }
        } else {
            if (!TextUtils.isEmpty(code)) {
                return true;
            } else {
                return false;
            }
        }
    }

    private void updateCountDown(int leftSeconds) {
        // For 59 the button shows "59s" and ignores taps; at 0 or below it shows "get verification
        // code" and is clickable again.
        if (leftSeconds > 0) {
            tvGetVerify.setText(leftSeconds + "s");
            tvGetVerify.setClickable(false);
        } else {
            tvGetVerify.setText("获取验证码");
            tvGetVerify.setClickable(true);
        }
    }


    @Override
    protected void onDestroy() {
        // Detaching keeps presenter callbacks from reaching a destroyed activity, and
        // unSubscribe(this) stops CountBean updates to views that are gone.
        super.onDestroy();
        userPresenter.detachView(this);
        RxBus.getInstance().unSubscribe(this);
    }
}
