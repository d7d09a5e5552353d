package com.ixtavio.homestay.view.home.fragment;

import com.ixtavio.homestay.R;
import com.ixtavio.homestay.view.base.BaseFragment;

public class MineFragment extends BaseFragment {

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void onInitPresenters() {
    }

    @Override
    protected void init() {
    }
}
