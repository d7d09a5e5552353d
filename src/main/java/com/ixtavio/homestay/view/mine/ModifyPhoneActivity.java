/*
 * Changes the account's phone in two presenter requests: an SMS code sent to the typed number,
 * then the change using that number and the code. A successful code request sets the static
 * AppApplication countdown to 60 and starts it. CountBean events received over RxBus drive the
 * code button's label and clickability. After the change succeeds, the field's number is stored as
 * the login phone and a refresh event is posted before the screen closes.
 */
package com.ixtavio.homestay.view.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ixtavio.homestay.AppApplication;
import com.ixtavio.homestay.R;
import com.ixtavio.homestay.model.BusBean.CountBean;
import com.ixtavio.homestay.model.BusBean.RefreshMainFragmentDataBean;
import com.ixtavio.homestay.model.base.BaseResult;
import com.ixtavio.homestay.presenter.UserContract;
import com.ixtavio.homestay.presenter.UserPresenter;
import com.ixtavio.homestay.utils.RxBus;
import com.ixtavio.homestay.utils.SharedPreferencesUtil;
import com.ixtavio.homestay.view.base.BaseActivity;

/**
 * Binds the account to a new phone: SMS code to the new phone, then the change.
 */
public class ModifyPhoneActivity extends BaseActivity implements UserContract.IGetSmsCodeToModifyPhoneView, UserContract.IModifyPhoneView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_verify_code)
    TextView tvGetVerifyCode;

    private UserPresenter presenter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_modify_phone;
    }

    @Override
    protected void onInitPresenters() {
        presenter = new UserPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.setText("修改手机号");
        // Each CountBean shows the seconds left, for example 42s, and blocks taps while that
        // number is above zero. At zero or below, the button shows the request text again and
        // accepts taps.
        RxBus.getInstance().addSubscription(this, RxBus.getInstance().toObservable(CountBean.class)
                .subscribe(bean -> {
                    tvGetVerifyCode.setText(bean.getSecond() > 0 ? bean.getSecond() + "s" : "获取验证码");
                    tvGetVerifyCode.setClickable(bean.getSecond() <= 0);
                }));
    }

    @OnClick({R.id.iv_left, R.id.tv_get_verify_code, R.id.tv_confirm})
    public void onViewClicked(View view) {
        // The number is read once per click, including back; both requests send the trimmed text
        // as typed.
        String phone = etPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_get_verify_code:
                showLoading();
                // The second argument is the platform tag carried by the request.
                presenter.getSmsCodeToModifyPhone(phone, "android");
                break;
            case R.id.tv_confirm:
                showLoading();
                presenter.modifyPhone(phone, etCode.getText().toString().trim());
                break;
        }
    }

    @Override
    public void getSmsCodeToModifyPhoneViewSuccess(BaseResult result) {
        hideLoading();
        ToastUtils.showShort(result.getMsg());
        // RECLEN is static application state that ModifyPwdActivity sets to the same value, so
        // both screens share one countdown.
        AppApplication.RECLEN = 60;
        AppApplication.startCountDown();
    }

    @Override
    public void getSmsCodeToModifyPhoneViewFailed(int code, String msg) {
        hideLoading();
        ToastUtils.showShort(msg);
    }

    @Override
    public void modifyPhoneViewSuccess(BaseResult result) {
        hideLoading();
        // The field is read again at success time, so the value stored is whatever the field holds
        // then.
        SharedPreferencesUtil.putString("login_phone", etPhone.getText().toString().trim());
        // Posts a RefreshMainFragmentDataBean tagged mine to its RxBus subscribers.
        RxBus.getInstance().post(new RefreshMainFragmentDataBean("mine"));
        ToastUtils.showShort(result.getMsg());
        finish();
    }

    @Override
    public void modifyPhoneViewFailed(int code, String msg) {
        hideLoading();
        ToastUtils.showShort(msg);
    }
}
