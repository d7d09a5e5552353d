package com.ixtavio.homestay.view.clean;

import android.os.Bundle;

import com.ixtavio.homestay.R;
import com.ixtavio.homestay.view.base.BaseActivity;

public class CleanBindActivity extends BaseActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.activity_clean_bind;
    }

    @Override
    protected void onInitPresenters() {
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }
}
