/*
 * Shows a paged list of member recharge offers for the store id saved in shared preferences, and
 * lets the user add, edit or delete them. initData uses the presenter, so onInitPresenters must
 * run before init. Refresh, load-more, delete success and an RxBus event all reload through
 * initData using the shared page field. The success handler replaces the list on page 1 and
 * appends on later pages. Tapping a row's delete button stores that row's id in
 * recharge_setting_id, and the dialog's confirm button sends that id.
 */
package com.ixtavio.homestay.view.workbench.member;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ixtavio.homestay.R;
import com.ixtavio.homestay.adapter.CommonAdapter;
import com.ixtavio.homestay.adapter.DividerItemDecoration;
import com.ixtavio.homestay.adapter.recyclerView.ViewHolder;
import com.ixtavio.homestay.model.BusBean.RefreshRechargeSettingBean;
import com.ixtavio.homestay.model.base.BaseResult;
import com.ixtavio.homestay.model.workbench.MemberRechargeSettingListBean;
import com.ixtavio.homestay.presenter.WorkBenchContract;
import com.ixtavio.homestay.presenter.WorkBenchPresenter;
import com.ixtavio.homestay.utils.ActivityUtil;
import com.ixtavio.homestay.utils.DeviceUtil;
import com.ixtavio.homestay.utils.DialogUtil;
import com.ixtavio.homestay.utils.RxBus;
import com.ixtavio.homestay.utils.SharedPreferencesUtil;
import com.ixtavio.homestay.utils.TimeUtil;
import com.ixtavio.homestay.view.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

public class RechargeSettingActivity extends BaseActivity implements WorkBenchContract.IGetMemberRechargeSettingListView
,WorkBenchContract.IDeleteActView{
    /**
     * Created and attached in onInitPresenters; list and delete results come back through the two
     * view interfaces this class implements.
     */
    WorkBenchPresenter presenter;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    private Dialog deleteDialog;
    private View deleteView;
    /**
     * Page number starting at 1, shared by every reload path;
     * getMemberRechargeSettingListViewSuccess reads it to choose between replacing and appending.
     */
    private int page = 1;
    private int page_size = 20;
    /**
     * There is only one field for all rows, so it holds the id of whichever row's delete button
     * was tapped last; the dialog's confirm button reads it.
     */
    private int recharge_setting_id;
    /**
     * The adapter's data; every change to it is followed by notifyDataSetChanged.
     */
    private List<MemberRechargeSettingListBean.DataBean.ListBean> listBeans = new ArrayList<>();
    private CommonAdapter<MemberRechargeSettingListBean.DataBean.ListBean> adapter;
    @Override
    protected int getLayoutID() {
        return R.layout.activity_recharge_setting;
    }

    @Override
    protected void onInitPresenters() {
        presenter = new WorkBenchPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.setText("充值设置");
        initData();
        initAdapter();
        initRefresh();
        initDialog();
        initSubscription();
    }
    @OnClick({R.id.iv_left,R.id.cl_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.cl_add:
                Bundle bundle = new Bundle();
                // The "tag" extra puts AddRechargeActActivity in add mode; the modify path sends
                // "modify" plus the row's bean.
                bundle.putString("tag","add");
                ActivityUtil.go2Activity(this,AddRechargeActActivity.class,bundle);
                break;
        }
    }
    private void initData(){
        // Store id defaults to 0 when none is saved; page and page_size select a window of 20
        // rows, e.g. page 3 asks for rows 41 to 60.
        presenter.getMemberRechargeSettingList(SharedPreferencesUtil.getInteger("current_store_id",0),page,page_size);
    }
    private void initAdapter(){
        adapter = new CommonAdapter<MemberRechargeSettingListBean.DataBean.ListBean>(this, R.layout.item_recharge_setting_act, listBeans) {
            @Override
            protected void convert(ViewHolder holder, MemberRechargeSettingListBean.DataBean.ListBean listBean, int position) {
                holder.setText(R.id.tv_name,listBean.getDiscount_name());
                // Both amounts are divided by 100 before display, so a recharge_amount of 50000
                // shows as 500.
                holder.setText(R.id.tv_desc,"充值"+(listBean.getRecharge_amount()/100)+"赠送"+(listBean.getGive_amount()/100));
                // Start and end timestamps are formatted by TimeUtil as yyyy-MM-dd and joined with
                // a dash.
                holder.setText(R.id.tv_time,"活动时间："+ TimeUtil.stampToDate(listBean.getStart_time(),"yyyy-MM-dd")
                        + " — "+TimeUtil.stampToDate(listBean.getEnd_time(),"yyyy-MM-dd"));
                holder.setOnClickListener(R.id.tv_delete, view -> {
                    // The id must be stored before show(), because one dialog is shared by all
                    // rows and only knows the target through this field.
                    recharge_setting_id = listBean.getRecharge_setting_id();
                    deleteDialog.show();
                });
                holder.setOnClickListener(R.id.tv_modify, view -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("tag","modify");
                    // The whole row bean goes along as a Parcelable so the edit screen can fill in
                    // its fields.
                    bundle.putParcelable("bean",listBean);
                    ActivityUtil.go2Activity(RechargeSettingActivity.this,AddRechargeActActivity.class,bundle);
                });
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Adds a 16dp divider between items.
        recyclerView.addItemDecoration(new DividerItemDecoration().setDividerColor(R.color.c_000000).setDividerHeight(DeviceUtil.dp2px(this,16)));
        recyclerView.setAdapter(adapter);
    }
    private void initRefresh(){
        smartRefresh.setRefreshHeader(new ClassicsHeader(this));
        smartRefresh.setRefreshFooter(new ClassicsFooter(this));
        // Load-more moves page forward before the request; if the request fails, the failure
        // handler moves it back.
        smartRefresh.setOnLoadMoreListener(refreshLayout -> {
            page++;
            initData();
        });
        // Pull-to-refresh resets to page 1, so the success handler clears the list before adding
        // the new rows.
        smartRefresh.setOnRefreshListener(refreshLayout -> {
            page = 1;
            initData();
        });
    }
    private void initDialog() {
        // deleteView is assigned inside the call so the findViewById lookups below can reach the
        // inflated layout_common_dialog.
        deleteDialog = DialogUtil.initCommonDialog(this,deleteView = LayoutInflater.from(this).inflate(R.layout.layout_common_dialog,null,false));
        ((TextView)deleteView.findViewById(R.id.tv_title)).setText("删除活动");
        ((TextView)deleteView.findViewById(R.id.tv_hint)).setText("是否确认删除活动？");
        TextView tvCancel = deleteView.findViewById(R.id.tv_cancel);
        tvCancel.setText("取消");
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteDialog.dismiss();
            }
        });
        TextView tvConfirm = deleteView.findViewById(R.id.tv_confirm);
        tvConfirm.setText("确定");
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the id from the most recent delete tap; the dialog closes at once without
                // waiting for the result.
                presenter.deleteAct(SharedPreferencesUtil.getInteger("current_store_id",0),recharge_setting_id);
                deleteDialog.dismiss();
            }
        });
    }
    private void initSubscription(){
        // Registered with this activity as its key; each RefreshRechargeSettingBean posted on the
        // bus empties the list and reloads page 1.
        RxBus.getInstance().addSubscription(this, RxBus.getInstance().toObservable(RefreshRechargeSettingBean.class).subscribe(refreshRechargeSettingBean -> {
            if (listBeans.size() > 0)
                listBeans.clear();
            adapter.notifyDataSetChanged();
            page = 1;
            initData();
        }));
    }
    @Override
    public void getMemberRechargeSettingListViewSuccess(MemberRechargeSettingListBean bean) {
        // Stops both the refresh and the load-more indicators, whichever one started the request.
        hideLoading();
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        // If data or its list is null, the rows stay as they were, but the indicators are already
        // stopped.
        if (bean.getData() != null && bean.getData().getList() != null){
            // Example: after a refresh page is 1, so the old rows are cleared and up to 20 new
            // ones are added; after one load-more page is 2 and the rows are appended.
            if (page == 1)
                listBeans.clear();
            listBeans.addAll(bean.getData().getList());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getMemberRechargeSettingListViewFailed(int code, String msg) {
        hideLoading();
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        // A failed load-more gives its page back, so the next one asks for it again.
        if (page > 1) page--;
        ToastUtils.showShort(msg);
    }

    @Override
    public void deleteActViewSuccess(BaseResult result) {
        // Empties the list right away, then reloads from page 1.
        listBeans.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        initData();
    }

    @Override
    public void deleteActViewFailed(int code, String msg) {
        hideLoading();
        ToastUtils.showShort(msg);
    }
}
