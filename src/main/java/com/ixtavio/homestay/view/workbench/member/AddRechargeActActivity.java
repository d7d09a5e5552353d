/*
 * Form to add or edit a store recharge activity: a name, a recharge amount, a bonus amount, and a
 * start and an end date. The intent's tag picks the mode. "add" starts empty; any other value
 * fills the form from a bean in the intent through restoreData and keeps its recharge_setting_id.
 * Two date pickers turn a chosen day into epoch seconds held in start_date and end_date.
 * confirmInput checks every field, scales both amounts by 100 and calls addAct or updateAct.
 * Either success posts RefreshRechargeSettingBean on RxBus and closes.
 */
package com.ixtavio.homestay.view.workbench.member;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixtavio.homestay.R;
import com.ixtavio.homestay.model.BusBean.RefreshRechargeSettingBean;
import com.ixtavio.homestay.model.base.BaseResult;
import com.ixtavio.homestay.model.workbench.MemberRechargeSettingListBean;
import com.ixtavio.homestay.presenter.WorkBenchContract;
import com.ixtavio.homestay.presenter.WorkBenchPresenter;
import com.ixtavio.homestay.utils.PickerViewUtil;
import com.ixtavio.homestay.utils.RxBus;
import com.ixtavio.homestay.utils.SharedPreferencesUtil;
import com.ixtavio.homestay.utils.TimeUtil;
import com.ixtavio.homestay.view.base.BaseActivity;
import com.ixtavio.homestay.widget.wheelView.MTimePickerView;

/*
 * 添加充值活动
 * */

public class AddRechargeActActivity extends BaseActivity implements WorkBenchContract.IAddActView, WorkBenchContract.IUpdateActView {

    WorkBenchPresenter presenter;
    /**
     * Set only in edit mode, from the "bean" extra.
     */
    MemberRechargeSettingListBean.DataBean.ListBean bean;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.et_money_send)
    EditText etMoneySend;

    private MTimePickerView startTimePicker; //开始日期选择器
    private MTimePickerView endTimePicker;//结束日期选择器
    /**
     * Start of the chosen day in seconds, kept as text. It is set by the start picker or by
     * restoreData and parsed back to long on save.
     */
    private String start_date;
    private String end_date;
    /**
     * "add" selects create; every other value selects edit.
     */
    private String tag;
    /**
     * Only set in edit mode from the bean; stays 0 when adding.
     */
    private int recharge_setting_id;

    @Override
    protected void onInitPresenters() {
        presenter = new WorkBenchPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tag = getIntent().getStringExtra("tag");
        // restoreData runs before the pickers are built, so in edit mode the fields already show
        // the stored dates.
        if (tag.equals("add")) {
            tvTitle.setText("添加充值活动");
        } else {
            tvTitle.setText("编辑充值活动");
            restoreData();
        }
        initTimePicker();
    }

    @OnClick({R.id.iv_left, R.id.rl_start, R.id.rl_end, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.rl_start:
                KeyboardUtils.hideSoftInput(AddRechargeActActivity.this);
                // init has built both pickers, so they exist by the time either row can be tapped.
                startTimePicker.show();
                break;
            case R.id.rl_end:
                KeyboardUtils.hideSoftInput(AddRechargeActActivity.this);
                endTimePicker.show();
                break;
            case R.id.tv_confirm:
                LogUtils.e("tv_confirm");
                confirmInput();
                break;
        }
    }

    private void initTimePicker() {
        startTimePicker = PickerViewUtil.getTimePicker(AddRechargeActActivity.this, true,
                true, true, false, false, false, (date, v) -> {
                    // The date is formatted as yyyy-MM-dd and parsed back, which drops any time of
                    // day. The stamp is then divided by 1000; for example, 1700000000000 becomes
                    // "1700000000".
                    String time = TimeUtil.getDateStr(date, "yyyy-MM-dd");
                    start_date = String.valueOf(TimeUtil.dateToStamp(time, "yyyy-MM-dd") / 1000);
                    tvStart.setText(time);
                }, v -> {
                    // returnData hands the selected date to the listener above before the picker
                    // closes.
                    startTimePicker.returnData();
                    startTimePicker.dismiss();
                }, v -> startTimePicker.dismiss()).build();
        endTimePicker = PickerViewUtil.getTimePicker(AddRechargeActActivity.this, true,
                true, true, false, false, false, (date, v) -> {
                    String time = TimeUtil.getDateStr(date, "yyyy-MM-dd");
                    end_date = String.valueOf(TimeUtil.dateToStamp(time, "yyyy-MM-dd") / 1000);
                    tvEnd.setText(time);
                }, v -> {
                    endTimePicker.returnData();
                    endTimePicker.dismiss();
                }, v -> endTimePicker.dismiss()).build();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_add_recharge_act;
    }

    /**
     * The checks run top to bottom and stop at the first empty field. The dates are tested through
     * the text views, which are only filled together with start_date or end_date.
     */
    public void confirmInput() {

        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            ToastUtils.showShort("请输入活动名称");
            return;
        }

        if (TextUtils.isEmpty(etMoney.getText().toString().trim())) {
            ToastUtils.showShort("请输入充值金额");
            return;
        }

        if (TextUtils.isEmpty(etMoneySend.getText().toString().trim())) {
            ToastUtils.showShort("请输入赠送金额");
            return;
        }

        if (TextUtils.isEmpty(tvStart.getText().toString().trim())) {
            ToastUtils.showShort("请选择开始日期");
            return;
        }

        if (TextUtils.isEmpty(tvEnd.getText().toString().trim())) {
            ToastUtils.showShort("请选择截止日期");
            return;
        }

        String name = etName.getText().toString().trim();
        // Amounts are entered as whole numbers and scaled by 100, so entering 50 sends 5000 and
        // entering 20 as the bonus sends 2000.
        int recharge_amount = Integer.parseInt(etMoney.getText().toString().trim()) * 100;
        int give_amount = Integer.parseInt(etMoneySend.getText().toString().trim()) * 100;
        long start_time = Long.parseLong(start_date);
        long end_time = Long.parseLong(end_date);

        // Both branches send the same fields; the edit branch also sends recharge_setting_id so
        // the existing entry is the one changed.
        if (tag.equals("add")) {
            LogUtils.e("confirmInput");
            presenter.addAct(SharedPreferencesUtil.getInteger("current_store_id", 0), name, recharge_amount, give_amount, start_time, end_time);
        } else {
            presenter.updateAct(SharedPreferencesUtil.getInteger("current_store_id", 0), name, recharge_amount, give_amount, start_time, end_time, recharge_setting_id);
        }
    }

    /**
     * Without a bean in the intent the form stays empty.
     */
    public void restoreData() {
        bean = getIntent().getParcelableExtra("bean");
        if (bean != null) {
            recharge_setting_id = bean.getRecharge_setting_id();
            start_date = String.valueOf(bean.getStart_time());
            end_date = String.valueOf(bean.getEnd_time());
            etName.setText(bean.getDiscount_name());
            // Reverses the save scaling with integer division, so a stored 5000 shows as 50.
            etMoney.setText("" + (bean.getRecharge_amount() / 100));
            etMoneySend.setText("" + (bean.getGive_amount() / 100));
            // The stored stamps are only formatted for display. start_date and end_date keep the
            // raw values, so saving without picking new dates sends the same stamps back.
            tvStart.setText(TimeUtil.stampToDate(bean.getStart_time(), "yyyy-MM-dd"));
            tvEnd.setText(TimeUtil.stampToDate(bean.getEnd_time(), "yyyy-MM-dd"));

        }
    }

    @Override
    public void addActViewSuccess(BaseResult data) {
        RxBus.getInstance().post(new RefreshRechargeSettingBean());
        finish();
    }

    @Override
    public void addActViewFailed(int code, String message) {
        // The form stays open with the server message, so the user can correct the input and save
        // again.
        hideLoading();
        ToastUtils.showShort(message);
    }

    @Override
    public void updateActViewSuccess(BaseResult data) {
        RxBus.getInstance().post(new RefreshRechargeSettingBean());
        finish();
    }

    @Override
    public void updateActViewFailed(int code, String message) {
        hideLoading();
        ToastUtils.showShort(message);
    }
}
