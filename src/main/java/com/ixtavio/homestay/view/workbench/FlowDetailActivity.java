/*
 * Shows a paged list of cash-flow entries between two dates for the current store, with
 * pull-to-refresh and load-more. The start and end dates come from the launching intent. init
 * sends the first page request and then sets up the refresh layout and list adapter. Each request
 * goes through the presenter with the shared page counter. The success callback replaces the rows
 * on page 1 and appends them otherwise, while the failure callback rolls a load-more page back.
 */
package com.ixtavio.homestay.view.workbench;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ixtavio.homestay.R;
import com.ixtavio.homestay.adapter.CommonAdapter;
import com.ixtavio.homestay.adapter.recyclerView.ViewHolder;
import com.ixtavio.homestay.model.datastatistics.FlowDetailBean;
import com.ixtavio.homestay.presenter.DataStatisticsContract;
import com.ixtavio.homestay.presenter.DataStatisticsPresenter;
import com.ixtavio.homestay.utils.SharedPreferencesUtil;
import com.ixtavio.homestay.view.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class FlowDetailActivity extends BaseActivity implements DataStatisticsContract.IGetFlowDetailView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private CommonAdapter<FlowDetailBean.DataBean.ListBean> adapter;
    /**
     * Page number sent with the next request; 1 means a fresh list, and refresh and load-more
     * change it before calling initData.
     */
    private int page = 1;
    private int page_size = 20;
    /**
     * Backing list handed to the adapter, so the adapter shows whatever the success callback puts
     * here.
     */
    private List<FlowDetailBean.DataBean.ListBean> dataList = new ArrayList<>();
    private String start_date;
    private String end_date;
    DataStatisticsPresenter presenter;

    @Override
    protected void onInitPresenters() {
        presenter = new DataStatisticsPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.setText("流水明细");
        // Either date is null if the extra was not set, and it is passed to the presenter as is.
        start_date = getIntent().getStringExtra("start_date");
        end_date = getIntent().getStringExtra("end_date");
        initData();
        initAdapter();
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }

    private void initAdapter() {
        ClassicsHeader refreshHeader = new ClassicsHeader(this);
        ClassicsFooter refreshFooter = new ClassicsFooter(this);
        smartRefreshLayout.setRefreshHeader(refreshHeader);
        smartRefreshLayout.setRefreshFooter(refreshFooter);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the success callback clear the old rows instead of
                // appending to them.
                page = 1;
                initData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, so a reply for page 3 is appended after
                // the rows of pages 1 and 2.
                page++;
                initData();
            }
        });

        adapter = new CommonAdapter<FlowDetailBean.DataBean.ListBean>(this, R.layout.item_flow_detail, dataList) {
            @Override
            protected void convert(ViewHolder holder, FlowDetailBean.DataBean.ListBean listBean, int position) {
                holder.setText(R.id.tv_order, listBean.getSerial_number());
                holder.setText(R.id.tv_time, listBean.getCreate_time());
                holder.setText(R.id.tv_item, listBean.getItem());
                holder.setText(R.id.tv_room, listBean.getR_type_name() + " " + listBean.getR_name());
                holder.setText(R.id.tv_name, listBean.getOrder_user_name());
                // Money is in hundredths: a stored 12345 shows as +123.45 for type 0 and -123.45
                // for type 1, and any other type sets no text on tv_money.
                if (listBean.getType() == 0) {
                    holder.setText(R.id.tv_money, "+" + listBean.getMoney() / 100f);
                } else if (listBean.getType() == 1) {
                    holder.setText(R.id.tv_money, "-" + listBean.getMoney() / 100f);
                }
                holder.setText(R.id.tv_type, listBean.getType_name());
                holder.setText(R.id.tv_operator, "操作人：" + listBean.getUser_name());
            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initData() {
        // The store id is read from preferences on every request, defaulting to 0 when none is
        // saved.
        presenter.getFlowDetail(start_date, end_date, SharedPreferencesUtil.getInteger("current_store_id", 0), page, page_size);
    }

    @Override
    public void getFlowDetailViewSuccess(FlowDetailBean bean) {
        // Both indicators are closed because this one callback serves refresh and load-more alike.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // A reply with no list leaves the rows and the page counter as they are.
        if (bean != null && bean.getData() != null && bean.getData().getList() != null) {
            if (page == 1) {
                dataList.clear();
            }
            dataList.addAll(bean.getData().getList());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getFlowDetailViewFailed(int code, String message) {
        // Ends whichever indicator started this request, then shows the server's message.
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
        // A failed load-more gives its page back, so the next one asks for it again.
        if (page > 1) page--;
        ToastUtils.showShort(message);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_flow_detail;
    }
}
