/*
 * Screen that adds an owner to the store currently saved in shared preferences. The save click
 * sends the trimmed phone, the store id and the trimmed name to a WorkBenchPresenter, which
 * answers through addOwnerViewSuccess or addOwnerViewFailed. On success it shows the server
 * message, posts a RefreshOwnerListBean on RxBus for any subscriber and closes; on failure it
 * stays open with the message shown.
 */
package com.ixtavio.homestay.view.workbench;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ixtavio.homestay.R;
import com.ixtavio.homestay.model.BusBean.RefreshOwnerListBean;
import com.ixtavio.homestay.model.base.BaseResult;
import com.ixtavio.homestay.presenter.WorkBenchContract;
import com.ixtavio.homestay.presenter.WorkBenchPresenter;
import com.ixtavio.homestay.utils.RxBus;
import com.ixtavio.homestay.utils.SharedPreferencesUtil;
import com.ixtavio.homestay.view.base.BaseActivity;

/**
 * 添加业主: the new owner joins the current store and sets a password on first login.
 */
public class AddOwnerActivity extends BaseActivity implements WorkBenchContract.IAddOwnerView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;

    /**
     * Created and attached in onInitPresenters; it reports the add result back to this view's
     * success and failure methods.
     */
    private WorkBenchPresenter presenter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_add_owner;
    }

    @Override
    protected void onInitPresenters() {
        presenter = new WorkBenchPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.setText("添加业主");
    }

    @OnClick({R.id.iv_left, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_save:
                showLoading();
                // The store id falls back to 0 when no current store is saved; both texts are sent
                // after trimming, empty or not.
                presenter.addOwner(etPhone.getText().toString().trim(), SharedPreferencesUtil.getInteger("current_store_id", 0),
                        etName.getText().toString().trim());
                break;
        }
    }

    @Override
    public void addOwnerViewSuccess(BaseResult result) {
        // Matches the showLoading call made before the request.
        hideLoading();
        ToastUtils.showShort(result.getMsg());
        RxBus.getInstance().post(new RefreshOwnerListBean());
        finish();
    }

    @Override
    public void addOwnerViewFailed(int code, String msg) {
        // The form keeps what was typed, so the user can correct it and save again.
        hideLoading();
        ToastUtils.showShort(msg);
    }
}
