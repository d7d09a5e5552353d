/*
 * Shows the current store's owners in a ListView, sorted and grouped by a first letter and
 * reachable through a side letter bar. init loads the list from WorkBenchPresenter. Each non-empty
 * answer gets a letter per owner from dataProcess, is appended to data, sorted with charComparator
 * and shown through a newly built adapter, while an empty answer shows the no-owner view. The
 * right header button opens AddOwnerActivity, and a RefreshOwnerListBean posted on RxBus clears
 * and reloads the list.
 */
package com.ixtavio.homestay.view.workbench;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ixtavio.homestay.R;
import com.ixtavio.homestay.adapter.OwnerListAdapter;
import com.ixtavio.homestay.model.BusBean.RefreshOwnerListBean;
import com.ixtavio.homestay.model.workbench.OwnerListBean;
import com.ixtavio.homestay.presenter.WorkBenchContract;
import com.ixtavio.homestay.presenter.WorkBenchPresenter;
import com.ixtavio.homestay.utils.ActivityUtil;
import com.ixtavio.homestay.utils.CharComparator;
import com.ixtavio.homestay.utils.CharacterParserUtil;
import com.ixtavio.homestay.utils.RxBus;
import com.ixtavio.homestay.utils.SharedPreferencesUtil;
import com.ixtavio.homestay.view.base.BaseActivity;
import com.ixtavio.homestay.widget.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 业主管理
 */

public class OwnerBindActivity extends BaseActivity implements WorkBenchContract.IGetOwnerListView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.sidebar)
    SideBar sideBar;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.group_dialog)
    TextView groupDialog;
    @BindView(R.id.id_fl_list)
    FrameLayout idFlList;
    @BindView(R.id.ll_withOutOwner)
    LinearLayout llWithOutOwner;
    private WorkBenchPresenter presenter;
    /**
     * This list backs the adapter; initData clears it and getOwnerListViewSuccess appends to it.
     */
    private List<OwnerListBean.DataBean.ListBean> data = new ArrayList<>();
    private OwnerListAdapter adapter;
    private CharComparator charComparator;
    private CharacterParserUtil characterParser;

    @Override
    protected void onInitPresenters() {
        presenter = new WorkBenchPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        characterParser = CharacterParserUtil.getInstance();
        charComparator = new CharComparator();
        tvTitle.setText("业主绑定");
        ivRight.setImageDrawable(getResources().getDrawable(R.drawable.ic_add_owner));
        initData();
        initSubscription();
    }

    /**
     * iv_left closes the screen and iv_right opens AddOwnerActivity.
     */
    @OnClick({R.id.iv_left, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                ActivityUtil.go2Activity(this, AddOwnerActivity.class);
                break;
        }
    }

    /**
     * The list is emptied before the request, so a reload replaces rather than duplicates owners.
     * The adapter, there from the first non-empty answer on, is told at once.
     */
    private void initData() {
        data.clear();
        if (adapter != null) adapter.notifyDataSetChanged();
        // Requests the owners of the store saved as current_store_id, or 0 if none is saved.
        presenter.getOwnerList(SharedPreferencesUtil.getInteger("current_store_id", 0), 0);
    }

    private void initAdapter() {
        sideBar.setTextView(groupDialog);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Only the first character of the touched letter is looked up; -1 means no owner
                // is filed under it, and the list stays where it is.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    listView.setSelection(position);
                }
            }
        });
        // Each call builds a new adapter over the same data list and sets it on the list view,
        // replacing the previous one.
        adapter = new OwnerListAdapter(this, data);
        listView.setAdapter(adapter);
    }

    @Override
    public void getOwnerListViewSuccess(OwnerListBean ownerListBean) {
        hideLoading();
        // A null bean or null data changes nothing on screen.
        if (ownerListBean != null && ownerListBean.getData() != null) {
            if (ownerListBean.getData().getList().size() > 0) {
                llWithOutOwner.setVisibility(View.GONE);
                idFlList.setVisibility(View.VISIBLE);
                // Letters are set on the new owners before they join data, and then the whole
                // list, old and new, is sorted.
                data.addAll(dataProcess(ownerListBean.getData().getList()));
                Collections.sort(data, charComparator);
                sideBar.setVisibility(View.VISIBLE);
                initAdapter();
            } else {
                llWithOutOwner.setVisibility(View.VISIBLE);
                idFlList.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getOwnerListViewFailed(int code, String errorMessage) {
        hideLoading();
        ToastUtils.showShort(errorMessage);
    }

    /**
     * Sets a letter on each owner in place and returns the same list it was given. The letter is
     * the first character of what characterParser.getSelling returns for the user name,
     * upper-cased, if it is A to Z, and otherwise "#". For example, a result starting with "m"
     * gives "M" and one starting with "3" gives "#".
     */
    private List<OwnerListBean.DataBean.ListBean> dataProcess(List<OwnerListBean.DataBean.ListBean> data) {
        for (int i = 0; i < data.size(); i++) {
            String letter = characterParser.getSelling(data.get(i).getUser_name()).substring(0, 1).toUpperCase();
            if (letter.matches("[A-Z]")) {
                data.get(i).setLetter(letter.toUpperCase());
            } else {
                data.get(i).setLetter("#");
            }
        }
        return data;
    }

    private void initSubscription() {
        // Any RefreshOwnerListBean posted on RxBus reloads the owner list from the server. The
        // subscription is kept under this activity, so unSubscribe(this) in onDestroy ends it.
        RxBus.getInstance().addSubscription(this, RxBus.getInstance().toObservable(RefreshOwnerListBean.class).subscribe(refresh -> {
            initData();
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().unSubscribe(this);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_owner_bind_list;
    }
}
