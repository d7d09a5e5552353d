/*
 * Screen for moving one member to another level. On start it asks WorkBenchPresenter for the
 * store's level list. When the list arrives, the level names fill a picker, and choosing an entry
 * updates the shown name, range and level_id. Save sends level_id with the member id and store id,
 * or simply closes when no level was picked. Of the two presenter view interfaces, one receives
 * the level list and one receives the edit result; on edit success the screen posts refresh events
 * and finishes.
 */
package com.ixtavio.homestay.view.workbench.member;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.ixtavio.homestay.R;
import com.ixtavio.homestay.model.BusBean.RefreshMemberDetailBean;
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

public class MemberModifyRangeActivity extends BaseActivity implements WorkBenchContract.IGetMemberRangeView, WorkBenchContract.IEditMemberRangeView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_range)
    TextView tvRange;

    /**
     * The level name shown to the user: first set from the intent, then by the picker, and
     * reported in the success event.
     */
    private String range;
    private int member_id;
    /**
     * Stays 0 until a picker choice is made, and save treats 0 as no change.
     */
    private int level_id;

    private OptionsPickerView rangePickerView;
    /**
     * Parallel lists: entry i of rangeStringList is the name of entry i of rangeList, so the
     * picker's index maps straight to a level.
     */
    private List<String> rangeStringList;
    private List<MemberRangeBean.DataBean.ListBean> rangeList;

    WorkBenchPresenter presenter;

    public MemberModifyRangeActivity() {
        // Created in the constructor so that both lists exist before init or any presenter
        // callback uses them.
        rangeStringList = new ArrayList<>();
        rangeList = new ArrayList<>();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_member_modify_range;
    }

    @Override
    protected void onInitPresenters() {
        presenter = new WorkBenchPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.setText("编辑等级");

        range = getIntent().getStringExtra("range");
        member_id = getIntent().getIntExtra("member_id", 0);
        // Joining with "" turns a missing extra into the text "null" instead of passing a null
        // reference.
        tvRange.setText("" + range);

        initData();
    }

    @OnClick({R.id.iv_left, R.id.rl_range, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.rl_range:
                // The picker is built only after the level list has loaded, and it is not shown
                // while the list is empty, so until then a click on this row does nothing.
                if (rangeStringList.size() > 0)
                    rangePickerView.show();
                break;
            case R.id.tv_save:
                // No level was chosen, so the screen closes without sending a request.
                if (level_id == 0) {
                    finish();
                    return;
                }
                presenter.editMemberRange(SharedPreferencesUtil.getInteger("current_store_id", 0), member_id, level_id);
                break;
        }
    }

    private void initData() {
        presenter.getMemberRange(SharedPreferencesUtil.getInteger("current_store_id", 0));
    }

    private void initRangePicker() {
        // The first callback receives the chosen index as options1 and reads name and id from
        // rangeList at that index; for example, picking the third entry takes rangeList.get(2).
        // The second listener calls returnData, which delivers the selection, and then dismisses
        // the picker; the third listener only dismisses it.
        rangePickerView = PickerViewUtil.getOptionsPickerBuilder(this, (int options1, int option2, int options3, View v) -> {
            tvRange.setText(rangeList.get(options1).getLevel_name());
            range = rangeList.get(options1).getLevel_name();
            level_id = rangeList.get(options1).getLevel_id();
        }, v -> {
            rangePickerView.returnData();
            rangePickerView.dismiss();
        }, v -> rangePickerView.dismiss()).setDecorView((ViewGroup) getWindow().findViewById(android.R.id.content))
                .build();
        // The names are passed in after the lists are filled, so the picker shows the levels in
        // the order the server returned them.
        rangePickerView.setPicker(rangeStringList);
    }

    @Override
    public void getMemberRangeViewSuccess(MemberRangeBean result) {
        hideLoading();
        // A null result leaves both lists empty, and no picker is built.
        if (result != null) {
            // Entries are appended. Only the single request made in init fills these lists.
            rangeList.addAll(result.getData().getList());
            for (int i = 0; i < result.getData().getList().size(); i++) {
                rangeStringList.add(result.getData().getList().get(i).getLevel_name());
            }
            initRangePicker();
        }
    }

    @Override
    public void getMemberRangeViewFailed(int code, String error) {
        hideLoading();
        ToastUtils.showShort(error);
    }

    @Override
    public void editMemberRangeViewSuccess(BaseResult success) {
        // Reports the chosen level name under the key "range" and also asks the member list to
        // refresh.
        RxBus.getInstance().post(new RefreshMemberDetailBean("range", range));
        RxBus.getInstance().post(new RefreshMemberManageBean());
        hideLoading();
        finish();
    }

    @Override
    public void editMemberRangeViewFailed(int code, String error) {
        // The screen stays open on failure, and the picked level is kept for another save.
        hideLoading();
        ToastUtils.showShort(error);
    }

}
