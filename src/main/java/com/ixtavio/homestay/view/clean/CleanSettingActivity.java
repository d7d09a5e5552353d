/*
 * Shows the logged-in user's name, phone and avatar read from SharedPreferences and offers three
 * actions: change password, send feedback, or log out. The logout confirmation dialog is built
 * once in init and shown only on tv_logout clicks. Confirming it wipes all stored preferences and
 * restarts at LoginActivity on a cleared task.
 */
package com.ixtavio.homestay.view.clean;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixtavio.homestay.R;
import com.ixtavio.homestay.utils.ActivityUtil;
import com.ixtavio.homestay.utils.SharedPreferencesUtil;
import com.ixtavio.homestay.view.base.BaseActivity;
import com.ixtavio.homestay.view.login.LoginActivity;
import com.ixtavio.homestay.view.mine.FeedBackActivity;
import com.ixtavio.homestay.view.mine.ModifyPwdActivity;
import com.ixtavio.homestay.widget.CommonDialog;

import de.hdodenhof.circleimageview.CircleImageView;

public class CleanSettingActivity extends BaseActivity {


    @BindView(R.id.civ_head)
    CircleImageView civHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    private CommonDialog dialog;

    /**
     * No presenter; everything on this screen comes from local preferences.
     */
    @Override
    protected void onInitPresenters() {

    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_clean_setting;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initData();
        initLogOutDialog();
    }

    @OnClick({R.id.rl_modify_pwd, R.id.rl_suggestion_feedback, R.id.tv_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_modify_pwd:
                ActivityUtil.go2Activity(this, ModifyPwdActivity.class);
                break;
            case R.id.rl_suggestion_feedback:
                ActivityUtil.go2Activity(this, FeedBackActivity.class);
                break;
            case R.id.tv_logout:
                dialog.show();
                break;
        }
    }

    private void initData() {

        tvName.setText(SharedPreferencesUtil.getString("user_name", ""));
        tvPhone.setText(SharedPreferencesUtil.getString("login_phone", ""));

        // Loads the string stored under user_avatar into the circular image view.
        Glide.with(this).load(SharedPreferencesUtil.getString("user_avatar", "")).into(civHead);
    }

    private void initLogOutDialog() {
        dialog = new CommonDialog(this);
        dialog.setTitleText("提示");
        dialog.setHintText("是否退出");
        // Cancel only dismisses the dialog; nothing is cleared.
        dialog.setLeftButton("取消", (dialogInterface, i) -> {
            dialogInterface.dismiss();
        });
        dialog.setRightButton("确定", (dialogInterface, i) -> {
            // Removes every stored key, including login_phone, user_name, user_avatar and set_pwd
            // used in this package. The task flags then drop every activity below the login
            // screen.
            SharedPreferencesUtil.clear();
            ActivityUtil.go2Activity(this, LoginActivity.class, null, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            dialogInterface.dismiss();
        });
    }
}
