/*
 * Shows the paged log of one order in a pull-to-refresh list. init reads order_id, builds the
 * adapter over the shared data list and asks for page 1. Pulling down resets page to 1 and pulling
 * up increments it, and both call initData, which requests that page. The success callback
 * replaces the list on page 1 and appends on later pages, and both callbacks stop whichever
 * refresh or load animation is running.
 */
package com.ixtavio.homestay.view.roominfo;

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
import com.ixtavio.homestay.model.roominfo.OrderLogListBean;
import com.ixtavio.homestay.presenter.RoomInfoContract;
import com.ixtavio.homestay.presenter.RoomInfoPresenter;
import com.ixtavio.homestay.utils.DeviceUtil;
import com.ixtavio.homestay.view.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * The operations done on one order ("order_id" extra), newest first, 20 per page.
 */
public class OrderLogActivity extends BaseActivity implements RoomInfoContract.IGetOrderLogListView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private RoomInfoPresenter presenter;
    private CommonAdapter<OrderLogListBean.DataBean.ListBean> adapter;
    private List<OrderLogListBean.DataBean.ListBean> data = new ArrayList<>();
    /**
     * page is shared between the refresh listeners and the success callback, which uses it to
     * decide between replacing and appending.
     */
    private int order_id, page = 1, page_size = 20;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_order_log;
    }

    @Override
    protected void onInitPresenters() {
        presenter = new RoomInfoPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.setText("订单日志");
        // A missing extra leaves order_id at 0, and that value is still sent with the request.
        order_id = getIntent().getIntExtra("order_id", 0);
        adapter = new CommonAdapter<OrderLogListBean.DataBean.ListBean>(this, R.layout.item_order_log, data) {
            @Override
            protected void convert(ViewHolder holder, OrderLogListBean.DataBean.ListBean bean, int position) {
                holder.setText(R.id.tv_content, bean.getContent());
                // The label is fixed text with the operator's name appended.
                holder.setText(R.id.tv_operator, "操作人：" + bean.getUser_name());
                holder.setText(R.id.tv_time, bean.getCreate_time());
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The divider is 1 dp, converted to pixels for this device.
        recyclerView.addItemDecoration(new DividerItemDecoration().setDividerColor(R.color.c_000000).setDividerHeight(DeviceUtil.dp2px(this, 1.0F)));
        recyclerView.setAdapter(adapter);
        smartRefresh.setRefreshHeader(new ClassicsHeader(this));
        smartRefresh.setRefreshFooter(new ClassicsFooter(this));
        smartRefresh.setOnRefreshListener(layout -> {
            // Resetting to page 1 makes the next success clear the old rows before adding the new
            // ones.
            page = 1;
            initData();
        });
        smartRefresh.setOnLoadMoreListener(layout -> {
            // The page number is advanced before the request, so the response for page 3 appends
            // items 41 to 60 after the first 40.
            page++;
            initData();
        });
        // The first load runs with page 1, so it fills an empty list.
        initData();
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }

    private void initData() {
        // Arguments in the request's order: order_id, type, page, page_size.
        presenter.getOrderLogList(order_id, 0, page, page_size);
    }

    @Override
    public void getOrderLogListViewSuccess(OrderLogListBean bean) {
        hideLoading();
        // Both finish calls run because the callback does not know whether a refresh or a
        // load-more started the request.
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        // A response without data or list leaves the shown rows unchanged, even on page 1.
        if (bean.getData() != null && bean.getData().getList() != null) {
            if (page == 1) {
                data.clear();
            }
            data.addAll(bean.getData().getList());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getOrderLogListViewFailed(int code, String message) {
        hideLoading();
        // On failure the animations stop as well, so the layout does not stay stuck in its loading
        // state.
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        ToastUtils.showShort(message);
    }
}
