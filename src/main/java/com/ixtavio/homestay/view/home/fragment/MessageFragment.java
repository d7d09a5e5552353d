package com.ixtavio.homestay.view.home.fragment;

import com.ixtavio.homestay.R;
import com.ixtavio.homestay.view.base.BaseFragment;

public class MessageFragment extends BaseFragment {

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_message;
    }

    @Override
    protected void onInitPresenters() {
    }

    @Override
    protected void init() {
    }
}
