/*
 * Shows a read-only, paged list of the current store's orders, fetched through WorkBenchPresenter.
 * The store id comes from shared preferences. Pull-to-refresh, the refresh bus event for "order"
 * and the first load all reset to page 1. Load-more moves to the next page instead. The success
 * callback uses page to decide whether to replace or append the shared data list, which the
 * adapter displays directly. Tapping a row opens OwnerOrderDetailActivity with the order id.
 */
package com.ixtavio.homestay.view.workbench;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.ixtavio.homestay.model.BusBean.RefreshMainFragmentDataBean;
import com.ixtavio.homestay.model.workbench.OrderManagerBean;
import com.ixtavio.homestay.presenter.WorkBenchContract;
import com.ixtavio.homestay.presenter.WorkBenchPresenter;
import com.ixtavio.homestay.utils.ActivityUtil;
import com.ixtavio.homestay.utils.RxBus;
import com.ixtavio.homestay.utils.SharedPreferencesUtil;
import com.ixtavio.homestay.view.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * 业主订单：业主关联房间的订单，只读
 */
public class OwnerOrderManagerActivity extends BaseActivity implements WorkBenchContract.IGetOrderManagerListView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.ll_withOutOrder)
    LinearLayout llWithOutOrder;
    private WorkBenchPresenter presenter;
    /**
     * Built in init over the same list object as data, so changing data and then calling
     * notifyDataSetChanged is enough to update the list.
     */
    private CommonAdapter<OrderManagerBean.DataBean.ListBean> adapter;
    private List<OrderManagerBean.DataBean.ListBean> data = new ArrayList<>();
    /**
     * 1-based page number that the next request asks for; the success handler reads it to choose
     * between replacing and appending.
     */
    private int page = 1;
    /**
     * Orders fetched per page.
     */
    private int page_size = 20;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_owner_order_manager;
    }

    @Override
    protected void onInitPresenters() {
        presenter = new WorkBenchPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.setText("订单管理");
        adapter = new CommonAdapter<OrderManagerBean.DataBean.ListBean>(this, R.layout.item_order_manager, data) {
            @Override
            protected void convert(ViewHolder holder, OrderManagerBean.DataBean.ListBean listBean, int position) {
                // Puts the order id into a Bundle under "id", which is what the detail screen
                // receives.
                holder.itemView.setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", listBean.getId());
                    ActivityUtil.go2Activity(OwnerOrderManagerActivity.this, OwnerOrderDetailActivity.class, bundle);
                });
                // The channel color is applied only when present. An empty or missing value leaves
                // the view's existing background in place, and recycled rows may carry an earlier
                // color.
                if (!TextUtils.isEmpty(listBean.getChannel_color())) {
                    holder.setBackgroundColor(R.id.riv_channel, Color.parseColor(listBean.getChannel_color()));
                }
                // Modify and delete are hidden on every row, since this list offers no edit
                // actions.
                holder.setVisible(R.id.tv_modify, false);
                holder.setVisible(R.id.tv_delete, false);
                holder.setText(R.id.tv_channel, listBean.getChannel_name());
                holder.setText(R.id.tv_status, listBean.getStatus_name());
                holder.setText(R.id.tv_order_number, "订单编号：" + listBean.getOrder_no());
                holder.setText(R.id.tv_room_name, listBean.getR_type_name() + " " + listBean.getR_name());
                // total_price is divided by 100 as a float, so 12345 shows as "¥123.45" and 10000
                // as "¥100.0".
                holder.setText(R.id.tv_price, "¥" + ((float) listBean.getTotal_price() / 100));
                holder.setText(R.id.tv_time, listBean.getArrive_time() + " - " + listBean.getLeave_time());
                holder.setText(R.id.tv_person_info, listBean.getUser_name() + " " + listBean.getPhone());
            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        smartRefresh.setRefreshHeader(new ClassicsHeader(this));
        smartRefresh.setRefreshFooter(new ClassicsFooter(this));
        // Refresh resets to page 1 through reload(). Load-more below raises page before fetching,
        // so the success handler appends.
        smartRefresh.setOnRefreshListener(refreshLayout -> reload());
        smartRefresh.setOnLoadMoreListener(refreshLayout -> {
            page++;
            initData();
        });
        // Reloads when any RefreshMainFragmentDataBean with index "order" is posted. The
        // subscription is registered under this activity as its key.
        RxBus.getInstance().addSubscription(this, RxBus.getInstance().toObservable(RefreshMainFragmentDataBean.class).subscribe(bean -> {
            if (bean.getIndex().equals("order")) {
                reload();
            }
        }));
        // The first fetch uses page 1, since page starts at 1.
        initData();
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }

    private void reload() {
        page = 1;
        initData();
    }

    private void initData() {
        // Passes null for the four filter arguments and the stored "current_store_id", falling
        // back to 0 when unset.
        presenter.getOrderManagerList(null, page, page_size, SharedPreferencesUtil.getInteger("current_store_id", 0), null, null, null);
    }

    @Override
    public void getOrderManagerListViewSuccess(OrderManagerBean orderManagerBean) {
        hideLoading();
        // Both refresh and load-more animations are stopped whichever one started the request; a
        // request with none running is not affected.
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        // On page 1 the list is replaced, and the empty view or the list is shown based on the
        // server's total count, not on the size of this page.
        if (page == 1) {
            data.clear();
            llWithOutOrder.setVisibility(orderManagerBean.getData().getCount() == 0 ? View.VISIBLE : View.GONE);
            smartRefresh.setVisibility(orderManagerBean.getData().getCount() == 0 ? View.GONE : View.VISIBLE);
        }
        // For later pages the rows are added after the existing ones, e.g. page 2 with 20 rows
        // gives 40 in data.
        data.addAll(orderManagerBean.getData().getList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getOrderMangerListViewFailed(int code, String msg) {
        hideLoading();
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        // On failure, whatever was already loaded stays on screen and only the message is shown.
        ToastUtils.showShort(msg);
    }
}
