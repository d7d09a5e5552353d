package com.ixtavio.homestay.view.workbench.member;

import android.os.Bundle;

import com.ixtavio.homestay.R;
import com.ixtavio.homestay.view.base.BaseActivity;

public class AddRechargeActivity extends BaseActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.activity_add_recharge;
    }

    @Override
    protected void onInitPresenters() {
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }
}
