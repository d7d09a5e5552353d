/*
 * Screen for entering a new name for one member and saving it through WorkBenchPresenter. init
 * reads the member id and the current name from intent extras. On save, the trimmed input is
 * checked for emptiness and then sent with the store id taken from preferences. The presenter
 * answers through the two IEditMemberNameView methods: on success two RxBus events are posted so
 * other screens can refresh, and the screen closes; on failure the loading indicator is hidden and
 * the error text is shown.
 */
package com.ixtavio.homestay.view.workbench.member;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ixtavio.homestay.R;
import com.ixtavio.homestay.model.BusBean.RefreshMemberDetailBean;
import com.ixtavio.homestay.model.BusBean.RefreshMemberManageBean;
import com.ixtavio.homestay.model.base.BaseResult;
import com.ixtavio.homestay.presenter.WorkBenchContract;
import com.ixtavio.homestay.presenter.WorkBenchPresenter;
import com.ixtavio.homestay.utils.RxBus;
import com.ixtavio.homestay.utils.SharedPreferencesUtil;
import com.ixtavio.homestay.view.base.BaseActivity;

public class MemberModifyNameActivity extends BaseActivity implements WorkBenchContract.IEditMemberNameView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_member_name)
    TextView tvMemberName;
    @BindView(R.id.et_modify_name)
    EditText etModifyName;

    /**
     * Holds the name passed in until a save, then the name that was submitted.
     */
    private String member_name;
    /**
     * 0 when the intent has no member_id extra.
     */
    private int member_id;

    WorkBenchPresenter presenter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_member_modify_name;
    }

    @Override
    protected void onInitPresenters() {
        presenter = new WorkBenchPresenter();
        // Attached here so the presenter can call back into the IEditMemberNameView methods below.
        presenter.attachView(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.setText("编辑姓名");

        member_id = getIntent().getIntExtra("member_id", 0);
        member_name = getIntent().getStringExtra("name");
        tvMemberName.setText(member_name);
    }

    @OnClick({R.id.iv_left, R.id.tv_save})
    public void onViewClicked(View view) {
        // Both buttons share this handler. The clicked view's id picks the action, and any other
        // id does nothing.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_save:
                confirmInput();
                break;
        }
    }
    private void confirmInput() {
        // Input made only of whitespace counts as empty, so the toast is shown and no request is
        // sent.
        if (TextUtils.isEmpty(etModifyName.getText().toString().trim())) {
            ToastUtils.showShort("请输入修改后姓名");
            return;
        }
        // The store id comes from preferences and is 0 when none has been saved. The name sent is
        // kept for the events that follow a success.
        member_name = etModifyName.getText().toString().trim();
        presenter.editMemberName(SharedPreferencesUtil.getInteger("current_store_id", 0), member_id, member_name);
    }

    @Override
    public void editMemberNameViewSuccess(BaseResult success) {

        // The event carries the name that was sent, whatever the field holds now.
        RxBus.getInstance().post(new RefreshMemberDetailBean("name", member_name));
        RxBus.getInstance().post(new RefreshMemberManageBean());
        hideLoading();
        finish();
    }

    @Override
    public void editMemberNameViewFailed(int code, String error) {

        hideLoading();
        // The error string is shown as it is, and the screen stays open so the user can try again.
        ToastUtils.showShort(error);
    }
}
