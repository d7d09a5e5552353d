package com.ixtavio.homestay.view.roominfo;

import android.os.Bundle;

import com.ixtavio.homestay.R;
import com.ixtavio.homestay.view.base.BaseActivity;

public class OrderLogActivity extends BaseActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.activity_order_log;
    }

    @Override
    protected void onInitPresenters() {
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }
}
