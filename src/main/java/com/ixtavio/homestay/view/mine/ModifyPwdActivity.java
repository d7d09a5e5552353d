package com.ixtavio.homestay.view.mine;

import android.os.Bundle;

import com.ixtavio.homestay.R;
import com.ixtavio.homestay.view.base.BaseActivity;

public class ModifyPwdActivity extends BaseActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.activity_modify_pwd_mine;
    }

    @Override
    protected void onInitPresenters() {
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }
}
