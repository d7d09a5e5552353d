package com.ixtavio.homestay.view.home;

import android.os.Bundle;

import com.ixtavio.homestay.R;
import com.ixtavio.homestay.view.base.BaseActivity;
import com.ixtavio.homestay.view.home.fragment.OwnerRoomInfoFragment;

/**
 * The owner's room-status grid (OwnerRoomInfoFragment), opened from the owner's "我的" tab, as no
 * tab of the owner's main screen holds it.
 */
public class OwnerRoomInfoActivity extends BaseActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.activity_owner_room_info;
    }

    @Override
    protected void onInitPresenters() {
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new OwnerRoomInfoFragment()).commit();
        }
    }
}
