/*
 * Form for adding a member to the current store: a name, a phone number and a level picked from
 * the store's member ranges. init asks the presenter for the ranges. When they arrive,
 * getMemberRangeViewSuccess fills memberRangeList and the parallel name list, then rebuilds the
 * picker so it shows those names. Picking a range stores its level_id in level and shows its name
 * in tvRange. Save checks name and phone, then calls addMember; on success it posts
 * RefreshMemberManageBean on RxBus and closes.
 */
package com.ixtavio.homestay.view.workbench.member;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixtavio.homestay.R;
import com.ixtavio.homestay.model.BusBean.RefreshMemberManageBean;
import com.ixtavio.homestay.model.base.BaseResult;
import com.ixtavio.homestay.model.workbench.MemberRangeBean;
import com.ixtavio.homestay.presenter.WorkBenchContract;
import com.ixtavio.homestay.presenter.WorkBenchPresenter;
import com.ixtavio.homestay.utils.PickerViewUtil;
import com.ixtavio.homestay.utils.RxBus;
import com.ixtavio.homestay.utils.SharedPreferencesUtil;
import com.ixtavio.homestay.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员功能
 */

public class AddMemberActivity extends BaseActivity implements WorkBenchContract.IGetMemberRangeView, WorkBenchContract.IAddMemberView{

    WorkBenchPresenter presenter;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_range)
    TextView tvRange;

    private OptionsPickerView pvRange; //会员范围选择器
    /**
     * Kept index for index with memberRangeList, because the picker reports a position in these
     * names and the callback reads the bean at that same position.
     */
    private List<String> memberRangeStrList=new ArrayList<>();
    private List<MemberRangeBean.DataBean.ListBean> memberRangeList=new ArrayList<>();
    /**
     * The chosen range's level_id as text. It stays null until a range is picked, and confirmInput
     * does not check it.
     */
    private String level;

    @Override
    protected void onInitPresenters() {
        presenter = new WorkBenchPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.setText("添加会员");
        initData();
        // Built here with the still-empty name list, then built again once the ranges arrive.
        initRangePicker();
    }

    private void initData() {
        presenter.getMemberRange(SharedPreferencesUtil.getInteger("current_store_id", 0));
    }

    /**
     * The checks stop at the first empty field, each with its own toast. Values are trimmed again
     * when sent.
     */
    private void confirmInput() {
        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            ToastUtils.showShort("请输入名称");
            return;
        }
        if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
            ToastUtils.showShort("请输入手机号码");
            return;
        }
        presenter.addMember(SharedPreferencesUtil.getInteger("current_store_id", 0), etPhone.getText().toString().trim(),
                etName.getText().toString().trim(),level);
    }

    private void initRangePicker() {
        // The first listener receives the selection. The confirm button calls returnData, which
        // hands the current wheel position to that listener before closing. The cancel button only
        // closes.
        pvRange = PickerViewUtil.getOptionsPickerBuilder(AddMemberActivity.this, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            level=String.valueOf(memberRangeList.get(options1).getLevel_id());
            tvRange.setText(memberRangeList.get(options1).getLevel_name());
        }, v -> {
            pvRange.returnData();
            pvRange.dismiss();
        }, v -> pvRange.dismiss()).setDecorView((ViewGroup) getWindow().findViewById(android.R.id.content)).build();
        pvRange.setPicker(memberRangeStrList);
    }

    @OnClick({R.id.iv_left, R.id.rl_range, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.rl_range:
                KeyboardUtils.hideSoftInput(AddMemberActivity.this);
                // The picker opens only once at least one range is loaded. Until then, the tap
                // just hides the keyboard.
                if (memberRangeStrList.size() > 0)
                    pvRange.show();
                break;
            case R.id.tv_save:
                confirmInput();
                break;
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_add_member;
    }

    @Override
    public void addMemberViewSuccess(BaseResult data) {
        RxBus.getInstance().post(new RefreshMemberManageBean());
        hideLoading();
        finish();
    }

    @Override
    public void addMemberViewFailed(int code, String message) {
        hideLoading();
        ToastUtils.showShort(message);
    }

    @Override
    public void getMemberRangeViewSuccess(MemberRangeBean data) {
        // When the data or its list is null or empty, nothing is stored and the range row stays
        // inert.
        if (data.getData() != null && data.getData().getList() != null) {
            if (data.getData().getList().size() > 0) {
                // The ranges are appended, so both lists add to whatever they already held.
                memberRangeList.addAll(data.getData().getList());
                for(int i=0;i<data.getData().getList().size();i++) {
                    memberRangeStrList.add(data.getData().getList().get(i).getLevel_name());
                }
                // Replaces pvRange with a picker built over the now-filled names.
                initRangePicker();
            }
        }
    }

    @Override
    public void getMemberRangeViewFailed(int code, String message) {
        hideLoading();
        ToastUtils.showShort(message);
    }
}
