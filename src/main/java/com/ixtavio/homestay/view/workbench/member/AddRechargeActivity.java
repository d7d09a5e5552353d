/*
 * Screen for topping up a member's balance at the current store. On start it asks
 * WorkBenchPresenter for the store's recharge promotions and builds a picker from them. The
 * member's phone gets a verification code through getMemberCode, and confirm checks phone, code
 * and amount before sending recharge. The presenter answers through the view callbacks, and each
 * callback first hides the loading state. A successful recharge posts RefreshMemberManageBean on
 * RxBus and closes the screen, while the picker choice feeds recharge_setting_id and may prefill
 * the amount.
 */
package com.ixtavio.homestay.view.workbench.member;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixtavio.homestay.R;
import com.ixtavio.homestay.model.BusBean.RefreshMemberManageBean;
import com.ixtavio.homestay.model.base.BaseResult;
import com.ixtavio.homestay.model.workbench.MemberCodeBean;
import com.ixtavio.homestay.model.workbench.MemberRechargeActListBean;
import com.ixtavio.homestay.presenter.WorkBenchContract;
import com.ixtavio.homestay.presenter.WorkBenchPresenter;
import com.ixtavio.homestay.utils.PickerViewUtil;
import com.ixtavio.homestay.utils.RxBus;
import com.ixtavio.homestay.utils.SharedPreferencesUtil;
import com.ixtavio.homestay.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员充值: an SMS code to the member's phone, an optional promotion, amount (yuan), pay type
 * (0 cash, 1 WeChat, 2 Alipay) and remark.
 */
public class AddRechargeActivity extends BaseActivity implements WorkBenchContract.IGetRechargeActListView,
        WorkBenchContract.IGetMemberCodeView, WorkBenchContract.IRechargeView {

    /**
     * Created and attached in onInitPresenters; the callback methods below receive its results.
     */
    WorkBenchPresenter presenter;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_act)
    TextView tvAct;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.rg_pay_type)
    RadioGroup rgPayType;
    @BindView(R.id.et_remark)
    EditText etRemark;

    private OptionsPickerView pvAct;
    /** Index 0 is "不参与活动"; index i > 0 is actList.get(i - 1). */
    private List<String> actStrList = new ArrayList<>();
    private List<MemberRechargeActListBean.DataBean.ListBean> actList = new ArrayList<>();
    /**
     * Id of the chosen promotion, 0 when none is chosen (the default and the picker's first row).
     * It is sent as is with the recharge.
     */
    private int recharge_setting_id;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_add_recharge;
    }

    @Override
    protected void onInitPresenters() {
        presenter = new WorkBenchPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.setText("会员充值");
        // The store id comes from preferences, with 0 as the default. The promotion picker is not
        // built until this request succeeds.
        presenter.getRechargeActList(SharedPreferencesUtil.getInteger("current_store_id", 0));
    }

    @OnClick({R.id.iv_left, R.id.tv_get_code, R.id.rl_act, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_get_code:
                if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                    ToastUtils.showShort("请输入会员手机号");
                    return;
                }
                presenter.getMemberCode(etPhone.getText().toString().trim(), "android");
                break;
            case R.id.rl_act:
                KeyboardUtils.hideSoftInput(this);
                // pvAct is null until the promotion list has loaded, so a tap before then does
                // nothing.
                if (pvAct != null) pvAct.show();
                break;
            case R.id.tv_confirm:
                confirmInput();
                break;
        }
    }

    /**
     * Stops at the first empty field with a toast, checking phone, then code, then amount. The
     * remark may be empty.
     */
    private void confirmInput() {
        String phone = etPhone.getText().toString().trim(), code = etCode.getText().toString().trim(), money = etMoney.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入会员手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(money)) {
            ToastUtils.showShort("请输入充值金额");
            return;
        }
        // The pay type is the checked button's position among the group's children, so the button
        // order in the layout decides the code sent; the third child sends 2.
        int payType = rgPayType.indexOfChild(rgPayType.findViewById(rgPayType.getCheckedRadioButtonId()));
        // The amount goes from yuan to fen with rounding. In double, 0.29 * 100 is
        // 28.999999999999996, which a plain cast would cut to 28, while Math.round gives 29.
        presenter.recharge(SharedPreferencesUtil.getInteger("current_store_id", 0), phone, Integer.parseInt(code),
                (int) Math.round(Double.parseDouble(money) * 100), recharge_setting_id, payType, etRemark.getText().toString().trim());
    }

    private void initActPicker() {
        // Row 0 clears the promotion text and id and leaves the typed amount alone. A row i > 0
        // takes the id of actList.get(i - 1) and fills the amount with its recharge amount divided
        // by 100, so 50000 shows as 500.0.
        pvAct = PickerViewUtil.getOptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            tvAct.setText(options1 == 0 ? "" : actStrList.get(options1));
            recharge_setting_id = options1 == 0 ? 0 : actList.get(options1 - 1).getRecharge_setting_id();
            if (options1 > 0) etMoney.setText("" + actList.get(options1 - 1).getRecharge_amount() / 100f);
        }, v -> {
            // returnData hands the wheel's current row to the select callback above, and then the
            // picker closes. The last callback closes without choosing.
            pvAct.returnData();
            pvAct.dismiss();
        }, v -> pvAct.dismiss()).setDecorView((ViewGroup) getWindow().findViewById(android.R.id.content)).build();
        pvAct.setPicker(actStrList);
    }

    @Override
    public void getRechargeActListViewSuccess(MemberRechargeActListBean result) {
        hideLoading();
        // Both lists are rebuilt from scratch on each load, and actStrList stays one entry longer
        // than actList so the index rule holds.
        actList.clear();
        actStrList.clear();
        actStrList.add("不参与活动");
        // Missing data or a missing list leaves only the opt-out row.
        if (result.getData() != null && result.getData().getList() != null) actList.addAll(result.getData().getList());
        for (MemberRechargeActListBean.DataBean.ListBean act : actList) actStrList.add(act.getDiscount_name());
        // The picker is built anew each time so that it holds the fresh strings.
        initActPicker();
    }

    @Override
    public void getRechargeActListViewFailed(int code, String msg) {
        hideLoading();
        ToastUtils.showShort(msg);
    }

    @Override
    public void getMemberCodeViewSuccess(MemberCodeBean result) {
        hideLoading();
        ToastUtils.showShort(result.getMsg());
    }

    @Override
    public void getMemberCodeViewFailed(int code, String msg) {
        hideLoading();
        ToastUtils.showShort(msg);
    }

    @Override
    public void rechargeViewSuccess(BaseResult result) {
        hideLoading();
        ToastUtils.showShort(result.getMsg());
        // Tells any RxBus subscriber of RefreshMemberManageBean that a recharge went through,
        // before the screen closes.
        RxBus.getInstance().post(new RefreshMemberManageBean());
        finish();
    }

    @Override
    public void rechargeViewFailed(int code, String msg) {
        hideLoading();
        ToastUtils.showShort(msg);
    }
}
