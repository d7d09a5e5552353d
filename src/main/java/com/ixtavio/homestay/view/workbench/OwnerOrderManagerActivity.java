package com.ixtavio.homestay.view.workbench;

import android.os.Bundle;

import com.ixtavio.homestay.R;
import com.ixtavio.homestay.view.base.BaseActivity;

public class OwnerOrderManagerActivity extends BaseActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.activity_owner_order_manager;
    }

    @Override
    protected void onInitPresenters() {
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }
}
