/*
 * Shows the users of one permission group as a checkable list and saves the checked set. init
 * reads group_id, group_name and group_num from the launching intent, asks the presenter for the
 * group's user list in the stored current store, and builds the adapter over dataBeanList. Tapping
 * a row flips that item's is_check flag. On save, confirmInput collects the user_id of every item
 * with is_check 1 and hands them to presenter.createUser. When that succeeds, the activity shows a
 * toast, posts a RefreshUserManageBean on RxBus and closes.
 */
package com.ixtavio.homestay.view.workbench;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.ArraySet;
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
import com.ixtavio.homestay.model.workbench.UserManageListBean;
import com.ixtavio.homestay.presenter.WorkBenchContract;
import com.ixtavio.homestay.presenter.WorkBenchPresenter;
import com.ixtavio.homestay.utils.RxBus;
import com.ixtavio.homestay.utils.SharedPreferencesUtil;
import com.ixtavio.homestay.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 权限组 调整分配
 */
public class UserModifyActivity extends BaseActivity implements WorkBenchContract.IGetUserManageListView, WorkBenchContract.ICreateUserView {

    /**
     * Serves both requests. It is created in onInitPresenters with this activity attached as its
     * view.
     */
    WorkBenchPresenter presenter;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private CommonAdapter<UserManageListBean.DataBean.ListBean> adapter;
    /**
     * The adapter's backing list. Row binding and the save step both read is_check from these same
     * objects, so the checked state lives here and not in the row views.
     */
    private List<UserManageListBean.DataBean.ListBean> dataBeanList = new ArrayList<>();
    /**
     * Because this is a Set, a user_id that appears twice in the list is sent once.
     */
    private Set<Integer> user_ids =  new ArraySet<>();
    private int group_id;
    private String group_name;
    private int group_num;//权限组人数

    @Override
    protected void onInitPresenters() {
        presenter = new WorkBenchPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.setText("添加用户");
        // A missing extra gives 0 for the numbers and null for group_name. For example, tvNum then
        // reads "0人".
        group_id = getIntent().getIntExtra("group_id",0);
        group_name = getIntent().getStringExtra("group_name");
        group_num = getIntent().getIntExtra("group_num",0);
        tvGroupName.setText(group_name);
        tvNum.setText(group_num+"人");
        // The request goes out before the adapter is set up. Its result only appends to
        // dataBeanList and refreshes the adapter inside the success callback.
        initData();
        initAdapter();
    }

    private void initData() {
        // The store id comes from shared preferences and is 0 if it was never stored.
        presenter.getUserManageList(SharedPreferencesUtil.getInteger("current_store_id", 0),group_id);
    }

    private void initAdapter() {
        adapter=new CommonAdapter<UserManageListBean.DataBean.ListBean>(this, R.layout.item_user_modify, dataBeanList) {
            @Override
            protected void convert(ViewHolder viewHolder, UserManageListBean.DataBean.ListBean item, int position) {
                viewHolder.setText(R.id.tv_name,item.getUser_name());
                viewHolder.setText(R.id.tv_phone,item.getLogin_phone());
                ImageView iv_select= (ImageView)viewHolder.getView(R.id.iv_select);
                // Only is_check 1 counts as checked. Both branches set the icon because row views
                // are recycled, and a selected icon left over from another user would otherwise
                // show.
                if(item.getIs_check()==1){
                    iv_select.setSelected(true);
                }else{
                    iv_select.setSelected(false);
                }
                // The click flips the icon and the item's flag together, then notifyItemChanged
                // rebinds the row from the item. For example, a row with is_check 0 tapped once
                // ends with 1 and a selected icon.
                viewHolder.setOnClickListener(R.id.cl_view, v->{
                    if(iv_select.isSelected()){
                        iv_select.setSelected(false);
                        dataBeanList.get(position).setIs_check(0);
                    }else{
                        iv_select.setSelected(true);
                        dataBeanList.get(position).setIs_check(1);
                    }
                    notifyItemChanged(position);
                });
            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Sends the whole checked set rather than only the changes. If nothing is checked, an empty
     * set reaches createUser.
     */
    private void confirmInput() {
        // only the users checked right now are sent
        user_ids.clear();
        // user_ids is cleared first, so ids from an earlier save attempt never carry into this
        // one.
        for(int i=0;i<dataBeanList.size();i++) {
            if(dataBeanList.get(i).getIs_check()==1){
                user_ids.add(dataBeanList.get(i).getUser_id());
            }
        }
        presenter.createUser(SharedPreferencesUtil.getInteger("current_store_id", 0),group_id,user_ids);
    }

    @OnClick({R.id.cl_save, R.id.iv_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.cl_save:
                confirmInput();
                break;
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_user_modify;
    }

    @Override
    public void getUserManageListViewSuccess(UserManageListBean data) {
        // A null response or missing data is ignored. Items are appended to whatever the list
        // already holds.
        if(data!=null&&data.getData()!=null) {
            dataBeanList.addAll(data.getData().getList());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getUserManageListViewFailed(int code, String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void createUserViewSuccess(BaseResult data) {
        ToastUtils.showShort("保存成功");
        // Subscribers to RefreshUserManageBean on RxBus get the event before this screen closes.
        RxBus.getInstance().post(new RefreshUserManageBean());
        finish();
    }

    @Override
    public void createUserViewFailed(int code, String message) {
        ToastUtils.showShort(message);
    }
}
