/*
 * Collects a feedback text and submits it through the presenter with the stored login phone and
 * current store id, closing the screen once the request succeeds.
 */
package com.ixtavio.homestay.view.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ixtavio.homestay.R;
import com.ixtavio.homestay.model.base.BaseResult;
import com.ixtavio.homestay.presenter.UserContract;
import com.ixtavio.homestay.presenter.UserPresenter;
import com.ixtavio.homestay.utils.SharedPreferencesUtil;
import com.ixtavio.homestay.view.base.BaseActivity;

/**
 * Sends a feedback text with the stored phone and current store.
 */
public class FeedBackActivity extends BaseActivity implements UserContract.IFeedBackView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_content)
    EditText etContent;

    private UserPresenter presenter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void onInitPresenters() {
        presenter = new UserPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.setText("意见反馈");
    }

    /**
     * Back closes the screen; the only other bound id is submit.
     */
    @OnClick({R.id.iv_left, R.id.tv_submit})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_left) {
            finish();
            return;
        }
        // Whitespace-only input trims to empty and is refused before any request, so no loading
        // indicator is shown for it.
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("请输入反馈内容");
            return;
        }
        showLoading();
        // Missing preferences fall back to an empty phone and store id 0.
        presenter.feedBack(SharedPreferencesUtil.getString("login_phone", ""), content, SharedPreferencesUtil.getInteger("current_store_id", 0));
    }

    @Override
    public void feedBackViewSuccess(BaseResult result) {
        hideLoading();
        ToastUtils.showShort(result.getMsg());
        // The screen closes only on success; on failure the typed text stays so it can be sent
        // again.
        finish();
    }

    @Override
    public void feedBackViewFailed(int code, String msg) {
        hideLoading();
        ToastUtils.showShort(msg);
    }
}
