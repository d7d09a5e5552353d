/*
 * Screen for changing one member's phone number. It follows the same flow as the name editor: the
 * member id and the old phone number come in as intent extras. On save, the trimmed, non-empty
 * input is sent through WorkBenchPresenter together with the store id kept in preferences. The
 * result callbacks either notify other screens over RxBus and close, or hide the loading indicator
 * and show the error.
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

public class MemberModifyPhoneActivity extends BaseActivity implements WorkBenchContract.IEditMemberPhoneView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_member_phone)
    TextView tvMemberPhone;
    @BindView(R.id.et_modify_phone)
    EditText etModifyPhone;

    /**
     * Starts as the phone number passed in and is replaced by the submitted value before the
     * request, so the success callback reports the new number.
     */
    private String phone;
    private int member_id;

    WorkBenchPresenter presenter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_member_modify_phone;
    }

    @Override
    protected void onInitPresenters() {
        presenter = new WorkBenchPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.setText("编辑手机号");

        // Defaults to 0 when the extra is absent.
        member_id = getIntent().getIntExtra("member_id", 0);
        phone = getIntent().getStringExtra("phone");
        tvMemberPhone.setText(phone);
    }

    @OnClick({R.id.iv_left, R.id.tv_save})
    public void onViewClicked(View view) {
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
        // Only emptiness after trimming is checked; the text is not checked for a phone number
        // format here.
        if (TextUtils.isEmpty(etModifyPhone.getText().toString().trim())) {
            ToastUtils.showShort("请输入修改后手机号");
            return;
        }
        phone = etModifyPhone.getText().toString().trim();
        // The input is read and trimmed again instead of using phone, but both hold the same text
        // at this point.
        presenter.editMemberPhone(SharedPreferencesUtil.getInteger("current_store_id", 0), member_id, etModifyPhone.getText().toString().trim());
    }

    @Override
    public void editMemberPhoneViewSuccess(BaseResult success) {

        // Sends the submitted number under the key "phone", followed by a separate event for the
        // management list, before the screen closes.
        RxBus.getInstance().post(new RefreshMemberDetailBean("phone", phone));
        RxBus.getInstance().post(new RefreshMemberManageBean());
        hideLoading();
        finish();
    }

    @Override
    public void editMemberPhoneViewFailed(int code, String error) {

        // On failure the screen stays open, and the typed number remains in the field for another
        // try.
        hideLoading();
        ToastUtils.showShort(error);
    }
}
