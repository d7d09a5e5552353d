/*
 * Shows the current store's member recharge records page by page, with pull-to-refresh and
 * load-more. The page field ties requests to their replies. A refresh sets it to 1 and a load-more
 * adds one, and each then calls initData. The success callback uses page to choose between
 * replacing and appending rows. A failure steps page back, so a retry asks again for the page that
 * failed.
 */
package com.ixtavio.homestay.view.workbench.member;

import android.os.Bundle;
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
import com.ixtavio.homestay.model.workbench.MemberRechargeListBean;
import com.ixtavio.homestay.presenter.WorkBenchContract;
import com.ixtavio.homestay.presenter.WorkBenchPresenter;
import com.ixtavio.homestay.utils.DeviceUtil;
import com.ixtavio.homestay.utils.SharedPreferencesUtil;
import com.ixtavio.homestay.utils.TimeUtil;
import com.ixtavio.homestay.view.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

public class RechargeListActivity extends BaseActivity implements WorkBenchContract.IGetMemberRechargeListView {
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    WorkBenchPresenter presenter;
    private CommonAdapter<MemberRechargeListBean.DataBean.ListBean> adapter;
    /**
     * One-based number of the page last requested. The success and failure callbacks both read it,
     * so it must be changed before initData is called.
     */
    private int page = 1;
    private int page_size = 20;
    /**
     * The adapter's backing list: page 1 replaces its contents and later pages add to it.
     */
    private List<MemberRechargeListBean.DataBean.ListBean> listBeans = new ArrayList<>();

    @Override
    protected void onInitPresenters() {
        presenter = new WorkBenchPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.setText("充值明细");
        initData();
        initAdapter();
        initRefresh();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_recharge_list;
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }

    /**
     * Sends the store id from preferences, with 0 passed as the default, together with the current
     * page and page_size.
     */
    private void initData() {
        presenter.getMemberRechargeList(
                SharedPreferencesUtil.getInteger("current_store_id",0),
                page,page_size);
    }

    private void initAdapter() {
        adapter = new CommonAdapter<MemberRechargeListBean.DataBean.ListBean>(this, R.layout.item_recharge_detail, listBeans) {
            @Override
            protected void convert(ViewHolder holder, MemberRechargeListBean.DataBean.ListBean bean, int position) {
                holder.setText(R.id.tv_id,bean.getRecharge_id() + "");
                holder.setText(R.id.tv_time,TimeUtil.stampToDate(bean.getCreate_time(),"yyyy-MM-dd HH:mm:ss"));
                holder.setText(R.id.tv_name,bean.getMember_name());
                holder.setText(R.id.tv_operator,"操作人：" + bean.getOperator());
                holder.setText(R.id.tv_remark,"备注：" + bean.getRemark());
                holder.setText(R.id.tv_way,bean.getRecharge_type());
                // Amounts are held in hundredths and shown with their decimals: 8880 shows as 88.8.
                holder.setText(R.id.tv_desc,"充值" + (float) bean.getRecharge_amount()/100 + "赠送" + (float) bean.getGive_amount()/100);
                // The total is summed before dividing: 8880 recharged plus 1120 given is 10000,
                // shown as +100.0.
                holder.setText(R.id.tv_money,"+" + (float) (bean.getRecharge_amount() + bean.getGive_amount())/100);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Rows are spaced by a 16dp divider converted to device pixels.
        recyclerView.addItemDecoration(new DividerItemDecoration().setDividerColor(R.color.c_000000).setDividerHeight(DeviceUtil.dp2px(this,16.0F)));
        recyclerView.setAdapter(adapter);
    }

    private void initRefresh() {
        smartRefresh.setRefreshHeader(new ClassicsHeader(this));
        smartRefresh.setRefreshFooter(new ClassicsFooter(this));
        smartRefresh.setOnLoadMoreListener(layout -> {
            // Incremented first so the request and its reply both see the new page: from page 2
            // this asks for page 3.
            page++;
            initData();
        });
        smartRefresh.setOnRefreshListener(layout -> {
            // Going back to page 1 makes the reply replace every row instead of appending.
            page = 1;
            initData();
        });
    }

    @Override
    public void getMemberRechargeListViewSuccess(MemberRechargeListBean memberRechargeListBean) {
        hideLoading();
        // Both indicators are finished because the reply may answer either a refresh or a
        // load-more.
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        // A reply without data or a list changes no rows, and page keeps its value.
        if (memberRechargeListBean.getData() != null && memberRechargeListBean.getData().getList() != null){
            // the first page replaces the list, later pages append to it
            if (page == 1){
                listBeans.clear();
            }
            listBeans.addAll(memberRechargeListBean.getData().getList());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getMemberRechargeListViewFailed(int code, String msg) {
        // As on success, both indicators end, since either gesture may have sent the request.
        hideLoading();
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        // A failed load-more gives its page back, so the next one asks for it again.
        if (page > 1) page--;
        ToastUtils.showShort(msg);
    }
}
