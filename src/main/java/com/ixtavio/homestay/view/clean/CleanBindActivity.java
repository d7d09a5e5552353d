/*
 * Screen that lists, adds and deletes cleaners for the store whose id is saved under
 * current_store_id, defaulting to 0. init builds the list adapter and loads the list; add and
 * delete go through two presenters, and each success clears or refreshes by loading the whole list
 * again, while each failure only shows the server message as a toast.
 */
package com.ixtavio.homestay.view.clean;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ixtavio.homestay.R;
import com.ixtavio.homestay.adapter.CommonAdapter;
import com.ixtavio.homestay.adapter.recyclerView.ViewHolder;
import com.ixtavio.homestay.model.base.BaseResult;
import com.ixtavio.homestay.model.workbench.OwnerListBean;
import com.ixtavio.homestay.presenter.CleanerContract;
import com.ixtavio.homestay.presenter.CleanerPresenter;
import com.ixtavio.homestay.presenter.WorkBenchContract;
import com.ixtavio.homestay.presenter.WorkBenchPresenter;
import com.ixtavio.homestay.utils.SharedPreferencesUtil;
import com.ixtavio.homestay.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 保洁员管理: the current store's cleaners (user/list with type 1), add one, delete one.
 */
public class CleanBindActivity extends BaseActivity implements WorkBenchContract.IGetOwnerListView,
        WorkBenchContract.IDeleteCleanerView, CleanerContract.ICreateCleanerView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Serves the list query and delete calls; cleanerPresenter serves only creation.
     */
    private WorkBenchPresenter presenter;
    private CleanerPresenter cleanerPresenter;
    private CommonAdapter<OwnerListBean.DataBean.ListBean> adapter;
    /**
     * Backing list the adapter holds by reference, so it is changed in place rather than replaced.
     */
    private List<OwnerListBean.DataBean.ListBean> cleaners = new ArrayList<>();

    @Override
    protected int getLayoutID() {
        return R.layout.activity_clean_bind;
    }

    @Override
    protected void onInitPresenters() {
        presenter = new WorkBenchPresenter();
        presenter.attachView(this);
        cleanerPresenter = new CleanerPresenter();
        cleanerPresenter.attachView(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.setText("保洁员管理");
        adapter = new CommonAdapter<OwnerListBean.DataBean.ListBean>(this, R.layout.item_user_delete, cleaners) {
            @Override
            protected void convert(ViewHolder holder, OwnerListBean.DataBean.ListBean bean, int position) {
                holder.setText(R.id.tv_name, bean.getUser_name());
                holder.setText(R.id.tv_phone, bean.getLogin_phone());
                // Captures this row's bean, so each delete button removes its own cleaner from the
                // store read at click time.
                holder.setOnClickListener(R.id.tv_delete, v -> presenter.deleteCleaner(bean.getId(), storeId()));
            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        initData();
    }

    private int storeId() {
        // Read on every call, so a store switched elsewhere applies to the next request.
        return SharedPreferencesUtil.getInteger("current_store_id", 0);
    }

    private void initData() {
        // Reloads the whole list; the add and delete callbacks call this again to show the change.
        presenter.getOwnerList(storeId(), 1);
    }

    @OnClick({R.id.iv_left, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_add:
                // Sends the trimmed phone, then the store id, then the trimmed name; empty fields
                // are sent as empty strings.
                cleanerPresenter.createCleaner(etPhone.getText().toString().trim(), storeId(), etName.getText().toString().trim());
                break;
        }
    }

    @Override
    public void getOwnerListViewSuccess(OwnerListBean bean) {
        // Cleared first so a reply with no data shows an empty list instead of the old rows.
        cleaners.clear();
        if (bean != null && bean.getData() != null && bean.getData().getList() != null) {
            cleaners.addAll(bean.getData().getList());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getOwnerListViewFailed(int code, String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void createCleanerViewSuccess(BaseResult result) {
        ToastUtils.showShort(result.getMsg());
        // The form is cleared only on success, so a failed add keeps what was typed.
        etName.setText("");
        etPhone.setText("");
        initData();
    }

    @Override
    public void createCleanerViewFailed(int code, String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void deleteCleanerViewSuccess(BaseResult result) {
        ToastUtils.showShort(result.getMsg());
        // The list is fetched again rather than the row removed locally, so it matches the server.
        initData();
    }

    @Override
    public void deleteCleanerViewFailed(int code, String msg) {
        ToastUtils.showShort(msg);
    }
}
