/*
 * Screen for editing one member level's settings: a recharge amount and a discount, both held as
 * integers in hundredths. init reads the level and its values from intent extras, and restoreData
 * shows them divided by 100. On confirm, both edit fields must be non-empty; they are parsed,
 * scaled back up by 100, rounded, and sent with the level id and the stored store id through
 * WorkBenchPresenter. Success closes the screen; failure hides the loading indicator and shows the
 * error.
 */
package com.ixtavio.homestay.view.workbench.member;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixtavio.homestay.R;
import com.ixtavio.homestay.model.base.BaseResult;
import com.ixtavio.homestay.presenter.WorkBenchContract;
import com.ixtavio.homestay.presenter.WorkBenchPresenter;
import com.ixtavio.homestay.utils.SharedPreferencesUtil;
import com.ixtavio.homestay.view.base.BaseActivity;

public class MemberRangeSettingActivity extends BaseActivity implements WorkBenchContract.IEditMemberSettingView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_level_name)
    TextView tvLevelName;
    @BindView(R.id.tv_upgrade_condition)
    TextView tvUpgradeCondition;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.et_discount)
    EditText etDiscount;

    private String level_name;
    /**
     * 0 when the extra is missing. It is sent unchanged along with the new values.
     */
    private int level_id;
    /**
     * Read from the min_upgrade extra for display. confirmInput replaces it with the amount typed
     * in etMoney.
     */
    private int upgrade;
    private int discount;
    /**
     * Read from the upgrade extra and used only to fill etMoney at start.
     */
    private int money;

    WorkBenchPresenter presenter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_member_range_setting;
    }

    @Override
    protected void onInitPresenters() {
        presenter = new WorkBenchPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.setText("会员等级设置");

        level_name = getIntent().getStringExtra("level_name");
        level_id = getIntent().getIntExtra("level_id", 0);
        upgrade = getIntent().getIntExtra("min_upgrade", 0);
        discount = getIntent().getIntExtra("discount", 0);
        money = getIntent().getIntExtra("upgrade", 0);
        LogUtils.e("level_name:" + level_name);

        restoreData();
    }

    @OnClick({R.id.iv_left, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_confirm:
                confirmInput();
                break;
        }
    }

    private void confirmInput() {
        // The fields are checked in order, so an empty money field is reported before the discount
        // field is looked at.
        if (TextUtils.isEmpty(etMoney.getText().toString().trim())) {
            ToastUtils.showShort("请输入充值金额");
            return;
        }
        if (TextUtils.isEmpty(etDiscount.getText().toString().trim())) {
            ToastUtils.showShort("请输入折扣");
            return;
        }
        // Double.parseDouble throws on non-numeric text. The result is ×100 and rounded: "12.5"
        // gives 1250, "8.2" gives 820, "0.999" gives 100.
        upgrade = (int) Math.round(Double.parseDouble(etMoney.getText().toString().trim()) * 100);
        discount = (int) Math.round(Double.parseDouble(etDiscount.getText().toString().trim()) * 100);
        // money is not updated here; the request carries the newly computed upgrade and discount.
        presenter.editMemberSetting(SharedPreferencesUtil.getInteger("current_store_id", 0), level_id, upgrade, discount);
    }

    private void restoreData() {
        tvLevelName.setText(level_name);
        // Float division keeps the fraction: 1999 shows as 19.99.
        tvUpgradeCondition.setText("以充值金额为升级条件，最低" + upgrade / 100f + "元");
        // Uses the same hundredths when filling the field: a discount of 85 shows as 0.85.
        etDiscount.setText("" + discount / 100f);
        etMoney.setText("" + money / 100f);
    }

    @Override
    public void editMemberSettingViewSuccess(BaseResult success) {
        // Nothing is posted on success; the screen just closes.
        finish();
    }

    @Override
    public void editMemberSettingViewFailed(int code, String error) {
        // On failure the screen stays open, and both typed values remain for another try.
        hideLoading();
        ToastUtils.showShort(error);
    }
}
