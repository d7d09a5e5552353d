/*
 * Records a payment or a refund against one order. On start it loads the list of billing items and
 * checks whether the order's guest is a member. The user then picks an item, enters an amount and
 * chooses a payment way, and the entry is submitted through RoomInfoPresenter. init reads order_id
 * from the intent and calls both presenters at once, so it must run after onInitPresenters. The
 * fields way, type and item hold the current choices, and checkInput decides when confirm is
 * enabled. On success a RefreshOrderDetailBean is posted on RxBus and the screen closes; failures
 * show a toast.
 */
package com.ixtavio.homestay.view.roominfo;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixtavio.homestay.R;
import com.ixtavio.homestay.model.BusBean.RefreshOrderDetailBean;
import com.ixtavio.homestay.model.base.BaseResult;
import com.ixtavio.homestay.model.roominfo.ReceiveAccountTypeListBean;
import com.ixtavio.homestay.model.workbench.CheckMemberBean;
import com.ixtavio.homestay.presenter.RoomInfoContract;
import com.ixtavio.homestay.presenter.RoomInfoPresenter;
import com.ixtavio.homestay.presenter.WorkBenchContract;
import com.ixtavio.homestay.presenter.WorkBenchPresenter;
import com.ixtavio.homestay.utils.PickerViewUtil;
import com.ixtavio.homestay.utils.RxBus;
import com.ixtavio.homestay.utils.SharedPreferencesUtil;
import com.ixtavio.homestay.view.base.BaseActivity;
import com.ixtavio.homestay.widget.password.PasswordInputView;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述:收账
 */
public class ReceiveAccountActivity extends BaseActivity implements RoomInfoContract.IGetReceiveAccountTypeListView,
        RoomInfoContract.IReceiveAccountView, WorkBenchContract.ICheckMemberView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rb_receive_account)
    RadioButton rbReceiveAccount;
    @BindView(R.id.rb_refund)
    RadioButton rbRefund;
    @BindView(R.id.rg_type)
    RadioGroup rgType;
    @BindView(R.id.tv_project)
    TextView tvProject;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.iv_weChat_select)
    ImageView ivWeChatSelect;
    @BindView(R.id.iv_aLi_select)
    ImageView ivALiSelect;
    @BindView(R.id.iv_cash_select)
    ImageView ivCashSelect;
    @BindView(R.id.rl_weChat)
    RelativeLayout rlWeChat;
    @BindView(R.id.rl_aLi)
    RelativeLayout rlAli;
    @BindView(R.id.rl_cash)
    RelativeLayout rlCash;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.iv_amount_select)
    ImageView ivAmountSelect;
    @BindView(R.id.rl_amount)
    RelativeLayout rlAmount;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    // 收款
    RoomInfoPresenter presenter;

    /**
     * Order the entry applies to, taken from the "order_id" extra; it is 0 when the extra is
     * absent.
     */
    private int order_id;
    /**
     * Payment way sent to the server. The WeChat, Ali, cash and amount rows set 1, 2, 0 and 3 in
     * onViewClicked, and 3 submits through the password dialog instead of directly.
     */
    private int way;
    /**
     * 0 for receive and 1 for refund, kept in step with rgType. The default 0 matches
     * rbReceiveAccount, which is checked first.
     */
    private int type;
    //项目选择器
    OptionsPickerView pvItem;
    //	项目
    private List<ReceiveAccountTypeListBean.DataBean.ItemBean> itemBeanList = new ArrayList<>();
    /**
     * Names shown by the picker, at the same index as itemBeanList, so a picked position maps to
     * that item's id.
     */
    private List<String> itemStringList = new ArrayList<>();
    /**
     * Id of the chosen billing item; it stays 0 until the picker returns a choice.
     */
    private int item;
    /**
     * Created once in init and reused for every submission made with the amount way.
     */
    private PasswordInputView passwordInputView;
    WorkBenchPresenter workBenchPresenter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_receive_account;
    }

    @Override
    protected void onInitPresenters() {
        presenter = new RoomInfoPresenter();
        presenter.attachView(this);
        workBenchPresenter = new WorkBenchPresenter();
        workBenchPresenter.attachView(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.setText("收账");
        order_id = getIntent().getIntExtra("order_id", 0);
        initData();
        initListener();
        initPasswordDialog();
    }

    /**
     * Each payment-way row marks only its own indicator as selected and sets way. After any row
     * click some way is selected, so only the text fields can still keep confirm disabled.
     */
    @OnClick({R.id.iv_left, R.id.rl_weChat, R.id.rl_aLi, R.id.rl_cash, R.id.tv_confirm,
            R.id.rl_amount, R.id.rl_project})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.rl_weChat:
                way = 1;
                ivWeChatSelect.setSelected(true);
                ivALiSelect.setSelected(false);
                ivCashSelect.setSelected(false);
                ivAmountSelect.setSelected(false);
                if (checkInput()) {
                    tvConfirm.setEnabled(true);
                }
                break;
            case R.id.rl_aLi:
                way = 2;
                ivWeChatSelect.setSelected(false);
                ivALiSelect.setSelected(true);
                ivCashSelect.setSelected(false);
                ivAmountSelect.setSelected(false);
                if (checkInput()) {
                    tvConfirm.setEnabled(true);
                }
                break;
            case R.id.rl_cash:
                way = 0;
                ivWeChatSelect.setSelected(false);
                ivALiSelect.setSelected(false);
                ivCashSelect.setSelected(true);
                ivAmountSelect.setSelected(false);
                if (checkInput()) {
                    tvConfirm.setEnabled(true);
                }
                break;
            case R.id.rl_amount:
                way = 3;
                ivWeChatSelect.setSelected(false);
                ivALiSelect.setSelected(false);
                ivCashSelect.setSelected(false);
                ivAmountSelect.setSelected(true);
                if (checkInput()) {
                    tvConfirm.setEnabled(true);
                }
                break;
            case R.id.tv_confirm:
                // The amount way needs the guest's password, so the request waits for the dialog's
                // finish callback set up in initPasswordDialog.
                if (way == 3) {
                    passwordInputView.show();
                } else {
                    // The price is sent in whole hundredths, e.g. "10.15" becomes 1015.
                    presenter.receiveAccount(type, order_id, item, Math.round(Float.parseFloat(etPrice.getText()
                            .toString().trim()) * 100), way, SharedPreferencesUtil.getInteger(
                            "current_store_id", 0), null, null);
                }
                break;
            case R.id.rl_project:
                KeyboardUtils.hideSoftInput(this);
                // pvItem is null until the item list has loaded, so taps before then do nothing.
                // The isShowing check stops the picker from opening twice.
                if (pvItem != null && !pvItem.isShowing()) {
                    pvItem.show();
                }
                break;
            default:
                break;
        }
    }

    private void initData() {
        // The result arrives in getReceiveAccountTypeListViewSuccess, which fills the lists and
        // builds the item picker.
        presenter.getReceiveAccountTypeList();
        // The member is the guest of the order, by the phone the detail passes.
        workBenchPresenter.checkMember(SharedPreferencesUtil.getInteger("current_store_id", 0),getIntent().getStringExtra("phone"));
    }

    private void initPasswordDialog(){
        passwordInputView = new PasswordInputView(this);
        //输入完成的回调
        passwordInputView.setOnPwdInputFinishListener(password -> {
            presenter.receiveAccount(type, order_id, item, Math.round(Float.parseFloat(etPrice.getText()
                    .toString().trim()) * 100), way, SharedPreferencesUtil.getInteger(
                    "current_store_id", 0), getIntent().getStringExtra("phone"), password);
            passwordInputView.dismiss();
        });
    }

    /**
     * 初始化项目选择器
     */
    private void initProjectPicker() {
        // 账单项目Picker
        pvItem = PickerViewUtil.getOptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            // options1 is the picked position. Setting tvProject fires its watcher, which
            // re-checks whether confirm may be enabled.
            tvProject.setText(itemStringList.get(options1));
            item = itemBeanList.get(options1).getId();
        }, v -> {
            // returnData runs the select callback above before the picker closes.
            pvItem.returnData();
            pvItem.dismiss();
        }, v -> pvItem.dismiss()).build();
        pvItem.setTitleText("项目");
        pvItem.setPicker(itemStringList);
    }

    private void initListener() {
        // This is checked before the listener is attached, so no callback fires here and type
        // keeps its default of 0.
        rbReceiveAccount.setChecked(true);
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == rbReceiveAccount.getId()) {
                    type = 0;
                } else if (checkedId == rbRefund.getId()) {
                    type = 1;
                }
            }
        });

        // lendFilter caps the amount at two decimal places, so "3.14" cannot grow to "3.145".
        etPrice.setFilters(new InputFilter[]{lendFilter});

        etPrice.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Unlike the row clicks, this watcher can also disable confirm, for example when
                // the amount is cleared.
                if (checkInput()) {
                    tvConfirm.setEnabled(true);
                } else {
                    tvConfirm.setEnabled(false);
                }
            }
        });
        tvProject.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tvConfirm.setEnabled(checkInput());
            }
        });
    }

    private boolean checkInput() {

        // True only when a project is shown, a price (more than a bare dot) is entered and a way is
        // selected.
        return (!TextUtils.isEmpty(tvProject.getText().toString().trim()) && !TextUtils.isEmpty(etPrice
                .getText().toString()) && !".".equals(etPrice.getText().toString()) && (ivALiSelect.isSelected() || ivWeChatSelect.isSelected() ||
                ivCashSelect.isSelected() || ivAmountSelect.isSelected()));
    }

    // 金额最多保留两位小数
    private InputFilter lendFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // An empty source is a deletion, and it is always let through.
            if ("".equals(source.toString())) {
                return null;
            }
            String dValue = dest.toString();
            // Decimals are counted in the current text dest, not in what is being typed. With dest
            // "12.5", dotValue is "5" and diff = 1 + 1 - 2 = 0, so the input is kept. With dest
            // "12.50", diff is 1 and one trailing char is cut from the source, so a single typed
            // digit becomes empty. Returning null keeps the input unchanged.
            String[] splitArray = dValue.split("\\.");
            if (splitArray.length > 1) {
                String dotValue = splitArray[1];
                int diff = dotValue.length() + 1 - 2;
                if (diff > 0) {
                    return source.subSequence(start, end - diff);
                }
            }
            return null;
        }
    };

    @Override
    public void receiveAccountViewSuccess(BaseResult result) {
        // Posted before finish so any subscriber to RefreshOrderDetailBean can reload the order.
        RxBus.getInstance().post(new RefreshOrderDetailBean());
        finish();
    }

    @Override
    public void receiveAccountViewFailed(int errorType, String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void getReceiveAccountTypeListViewSuccess(ReceiveAccountTypeListBean bean) {
        // Items are appended to both lists, not replaced. The picker is built only when the
        // response holds an item list.
        if (bean != null && bean.getData() != null && bean.getData().getItem() != null) {
            itemBeanList.addAll(bean.getData().getItem());
            for (int i = 0; i < bean.getData().getItem().size(); i++) {
                itemStringList.add(bean.getData().getItem().get(i).getName());
            }
            initProjectPicker();
        }
    }

    @Override
    public void getReceiveAccountTypeListViewFailed(int errorType, String message) {
        hideLoading();
        ToastUtils.showShort(message);
    }

    @Override
    public void checkMemberViewSuccess(CheckMemberBean bean) {
        hideLoading();
        if (bean.getData() != null) {
            // Only members get the amount row. The balance is divided by 100f for display, so 1550
            // shows as 15.5. When getData is null, the row keeps whatever visibility the layout
            // gave it.
            if (bean.getData().getIs_exists() == 1) {
                rlAmount.setVisibility(View.VISIBLE);
                tvAmount.setText("（当前余额：￥"+bean.getData().getBalance()/100f);
            }else {
                rlAmount.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void checkMemberViewFailed(int errorType, String message) {
        hideLoading();
        ToastUtils.showShort(message);
    }
}
