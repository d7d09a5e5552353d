package com.ixtavio.homestay.view.room;

import android.os.Bundle;

import com.ixtavio.homestay.R;
import com.ixtavio.homestay.view.base.BaseActivity;

public class CreateRoomActivity extends BaseActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.activity_create_room;
    }

    @Override
    protected void onInitPresenters() {
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }
}
