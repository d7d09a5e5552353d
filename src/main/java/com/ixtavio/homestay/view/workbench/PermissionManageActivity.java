/*
 * Manages a store's permission groups on one screen. The group list is always shown. Tapping a
 * group loads its rules into a toggleable list and its members into a user list. Each action goes
 * through WorkBenchPresenter with the stored store id, and each success callback replaces one of
 * three lists and notifies its adapter. The selected group is held in group and scopes the later
 * actions: save rules, add user and remove user. initData reloads the groups and, when a group is
 * selected, its users. It runs after creating a group, deleting one, removing a user, and on each
 * RefreshUserManageBean event.
 */
package com.ixtavio.homestay.view.workbench;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ixtavio.homestay.R;
import com.ixtavio.homestay.adapter.CommonAdapter;
import com.ixtavio.homestay.adapter.recyclerView.ViewHolder;
import com.ixtavio.homestay.model.BusBean.RefreshUserManageBean;
import com.ixtavio.homestay.model.base.BaseResult;
import com.ixtavio.homestay.model.workbench.GroupDetailBean;
import com.ixtavio.homestay.model.workbench.GroupListBean;
import com.ixtavio.homestay.model.workbench.UserListBean;
import com.ixtavio.homestay.presenter.WorkBenchContract;
import com.ixtavio.homestay.presenter.WorkBenchPresenter;
import com.ixtavio.homestay.utils.ActivityUtil;
import com.ixtavio.homestay.utils.RxBus;
import com.ixtavio.homestay.utils.SharedPreferencesUtil;
import com.ixtavio.homestay.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限管理: the store's permission groups; a tapped group shows its rules (editable) and its users.
 */
public class PermissionManageActivity extends BaseActivity implements WorkBenchContract.IGetGroupListView,
        WorkBenchContract.ICreateGroupView, WorkBenchContract.IDeleteGroupView, WorkBenchContract.IGetGroupDetailView,
        WorkBenchContract.IEditGroupView, WorkBenchContract.IGetUserListView, WorkBenchContract.IDeleteUserView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_group_name)
    EditText etGroupName;
    @BindView(R.id.rv_group)
    RecyclerView rvGroup;
    @BindView(R.id.ll_group)
    LinearLayout llGroup;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.rv_rule)
    RecyclerView rvRule;
    @BindView(R.id.rv_user)
    RecyclerView rvUser;

    private WorkBenchPresenter presenter;
    /**
     * Backing lists for the three adapters. Each one is cleared and refilled in place, never
     * replaced, because the adapters hold these exact objects.
     */
    private List<GroupListBean.DataBean.ListBean> groups = new ArrayList<>();
    private List<GroupDetailBean.DataBean.RulesBean> rules = new ArrayList<>();
    private List<UserListBean.DataBean.ListBean> users = new ArrayList<>();
    /**
     * The group whose rules and users are shown; null until a row is tapped.
     */
    private GroupListBean.DataBean.ListBean group;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_permission_manage;
    }

    @Override
    protected void onInitPresenters() {
        presenter = new WorkBenchPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.setText("权限管理");
        // Group rows reuse the user-row layout: tv_phone shows the member count, e.g. 3 becomes
        // "3人".
        setList(rvGroup, new CommonAdapter<GroupListBean.DataBean.ListBean>(this, R.layout.item_user_delete, groups) {
            @Override
            protected void convert(ViewHolder holder, GroupListBean.DataBean.ListBean bean, int position) {
                holder.setText(R.id.tv_name, bean.getName());
                holder.setText(R.id.tv_phone, bean.getUser_num() + "人");
                // Tapping the row body selects the group; tapping tv_delete deletes it without
                // opening it.
                holder.setOnClickListener(R.id.cl_view, v -> showGroup(bean));
                holder.setOnClickListener(R.id.tv_delete, v -> presenter.deleteGroup(storeId(), bean.getGroup_id()));
            }
        });
        setList(rvRule, new CommonAdapter<GroupDetailBean.DataBean.RulesBean>(this, R.layout.item_user_modify, rules) {
            @Override
            protected void convert(ViewHolder holder, GroupDetailBean.DataBean.RulesBean bean, int position) {
                holder.setText(R.id.tv_name, bean.getName());
                // is_check is read as 1 for checked, and any other value shows as unchecked.
                holder.getView(R.id.iv_select).setSelected(bean.getIs_check() == 1);
                holder.setOnClickListener(R.id.cl_view, v -> {
                    // 1 - is_check flips 0 to 1 and 1 to 0. The change stays local until
                    // tv_save_rule sends it.
                    bean.setIs_check(1 - bean.getIs_check());
                    notifyItemChanged(position);
                });
            }
        });
        setList(rvUser, new CommonAdapter<UserListBean.DataBean.ListBean>(this, R.layout.item_user_delete, users) {
            @Override
            protected void convert(ViewHolder holder, UserListBean.DataBean.ListBean bean, int position) {
                holder.setText(R.id.tv_name, bean.getUser_name());
                holder.setText(R.id.tv_phone, bean.getLogin_phone());
                holder.setText(R.id.tv_delete, "移除");
                // Removes the user from the currently selected group, read when the tap happens,
                // not when the row was bound.
                holder.setOnClickListener(R.id.tv_delete, v -> presenter.deleteUser(storeId(), group.getGroup_id(), bean.getUser_id()));
            }
        });
        initData();
        // Any RefreshUserManageBean reloads the groups and, when one is selected, its users, such
        // as after users are added on UserModifyActivity.
        RxBus.getInstance().addSubscription(this,
                RxBus.getInstance().toObservable(RefreshUserManageBean.class).subscribe(refresh -> initData()));
    }

    /**
     * Attaches the adapter and a vertical LinearLayoutManager; used for all three lists.
     */
    private void setList(RecyclerView rv, RecyclerView.Adapter<?> adapter) {
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Read on every call, so a store change in preferences applies to the next request.
     */
    private int storeId() {
        return SharedPreferencesUtil.getInteger("current_store_id", 0);
    }

    /**
     * The group list is always refetched, which refreshes the member counts; users are refetched
     * only for a selected group.
     */
    private void initData() {
        presenter.getGroupList(storeId());
        if (group != null) {
            presenter.getUserList(storeId(), group.getGroup_id());
        }
    }

    /**
     * The rules panel stays hidden until the detail arrives; getGroupDetailViewSuccess makes
     * llGroup visible.
     */
    private void showGroup(GroupListBean.DataBean.ListBean bean) {
        group = bean;
        tvGroupName.setText(bean.getName());
        presenter.getGroupDetail(storeId(), bean.getGroup_id());
        presenter.getUserList(storeId(), bean.getGroup_id());
    }

    @OnClick({R.id.iv_left, R.id.tv_add, R.id.tv_save_rule, R.id.tv_add_user})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_add:
                // Sends the trimmed text; an empty name is passed through as "".
                presenter.createGroup(etGroupName.getText().toString().trim(), storeId());
                break;
            case R.id.tv_save_rule:
                // Joins the ids of checked rules with commas, e.g. rules 3, 5 and 8 with 3 and 8
                // checked give "3,8", and none checked gives "".
                StringBuilder ids = new StringBuilder();
                for (GroupDetailBean.DataBean.RulesBean rule : rules) {
                    if (rule.getIs_check() == 1) {
                        ids.append(ids.length() == 0 ? "" : ",").append(rule.getId());
                    }
                }
                presenter.editGroup(storeId(), group.getGroup_id(), ids.toString());
                break;
            case R.id.tv_add_user:
                Bundle bundle = new Bundle();
                bundle.putInt("group_id", group.getGroup_id());
                bundle.putString("group_name", group.getName());
                // Passes the current member count, taken from the loaded user list.
                bundle.putInt("group_num", users.size());
                ActivityUtil.go2Activity(this, UserModifyActivity.class, bundle);
                break;
        }
    }

    @Override
    public void getGroupListViewSuccess(GroupListBean bean) {
        groups.clear();
        groups.addAll(bean.getData().getList());
        rvGroup.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void getGroupListViewFailed(int code, String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void createGroupViewSuccess(BaseResult result) {
        ToastUtils.showShort(result.getMsg());
        // Clears the input and reloads so the new group appears in the list.
        etGroupName.setText("");
        initData();
    }

    @Override
    public void createGroupViewFailed(int code, String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void deleteGroupViewSuccess(BaseResult result) {
        ToastUtils.showShort(result.getMsg());
        // Any successful delete clears the selection and hides the panel, even if the deleted
        // group was not the one open.
        group = null;
        llGroup.setVisibility(View.GONE);
        initData();
    }

    @Override
    public void deleteGroupViewFailed(int code, String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void getGroupDetailViewSuccess(GroupDetailBean bean) {
        rules.clear();
        // The rules are replaced, so unsaved toggles from a previous group are dropped.
        rules.addAll(bean.getData().getRules());
        rvRule.getAdapter().notifyDataSetChanged();
        llGroup.setVisibility(View.VISIBLE);
    }

    @Override
    public void getGroupDetailViewFailed(int code, String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void editGroupViewSuccess(BaseResult result) {
        // Only a message is shown; rules are not refetched, so the checkboxes keep their local
        // state.
        ToastUtils.showShort(result.getMsg());
    }

    @Override
    public void editGroupViewFailed(int code, String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void getUserListViewSuccess(UserListBean bean) {
        users.clear();
        users.addAll(bean.getData().getList());
        rvUser.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void getUserListViewFailed(int code, String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void deleteUserViewSuccess(BaseResult result) {
        ToastUtils.showShort(result.getMsg());
        // Reloads the groups and users, so both the member list and the group's count update.
        initData();
    }

    @Override
    public void deleteUserViewFailed(int code, String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the bus subscriptions registered under this activity, so refresh events stop
        // reaching it.
        RxBus.getInstance().unSubscribe(this);
    }
}
