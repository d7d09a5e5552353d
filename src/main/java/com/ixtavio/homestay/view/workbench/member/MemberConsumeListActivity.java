/*
 * Shows one member's consumption orders for the current store as a paged list with pull-to-refresh
 * and load-more. init reads the member id from the intent, asks the WorkBenchPresenter for page 1,
 * then sets up the refresh layout and the adapter. The presenter answers through the two view
 * callbacks. Both callbacks end the refresh animations; success merges the page into
 * memberOrderBeans and failure undoes a load-more's page step. The adapter renders straight from
 * that list, so success follows each change with notifyDataSetChanged. Tapping a row opens the
 * order detail for that order's id.
 */
package com.ixtavio.homestay.view.workbench.member;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.ixtavio.homestay.model.workbench.MemberOrderBean;
import com.ixtavio.homestay.presenter.WorkBenchContract;
import com.ixtavio.homestay.presenter.WorkBenchPresenter;
import com.ixtavio.homestay.utils.ActivityUtil;
import com.ixtavio.homestay.utils.DeviceUtil;
import com.ixtavio.homestay.utils.SharedPreferencesUtil;
import com.ixtavio.homestay.view.base.BaseActivity;
import com.ixtavio.homestay.view.workbench.OrderDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

public class MemberConsumeListActivity extends BaseActivity implements WorkBenchContract.IGetMemberOrderListView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private CommonAdapter<MemberOrderBean.DataBean.ListBean> adapter;
    WorkBenchPresenter presenter;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    /**
     * Backing list shared with the adapter; it is only changed in place and never reassigned, so
     * the adapter always sees the same instance.
     */
    private List<MemberOrderBean.DataBean.ListBean> memberOrderBeans = new ArrayList<>();
    /**
     * 1-based page number sent with each request: refresh sets it to 1, load-more raises it before
     * asking, and a failed load-more lowers it again.
     */
    private int page = 1;
    private int page_size = 20;

    /**
     * Read from the intent extra member_id, which MemberDetailActivity fills for its recent-orders
     * row; it is 0 when the extra is absent.
     */
    private int member_id;
    private String phone;

    @Override
    protected void onInitPresenters() {
        presenter = new WorkBenchPresenter();
        presenter.attachView(this);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_member_consume;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.setText("消费订单");
        member_id = getIntent().getIntExtra("member_id", 0);
        phone = getIntent().getStringExtra("phone");
        initData();
        initSmartRefresh();
        initAdapter();

    }


    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }

    private void initData() {
        // Store id comes from the current_store_id preference, 0 if unset; the request uses
        // whatever page holds at call time, so callers set page first.
        presenter.getMemberOrderList(SharedPreferencesUtil.getInteger("current_store_id", 0), member_id, page, page_size);
    }

    private void initSmartRefresh() {
        smartRefresh.setRefreshHeader(new ClassicsHeader(this));
        smartRefresh.setRefreshFooter(new ClassicsFooter(this));
        // Load-more steps page forward before asking, so a list showing page 2 requests page 3
        // with 20 rows.
        smartRefresh.setOnLoadMoreListener(refreshLayout -> {
            page++;
            initData();
        });
        // Refresh restarts at page 1; the success callback then clears the old rows before adding
        // the new ones.
        smartRefresh.setOnRefreshListener(refreshLayout -> {
            page = 1;
            initData();
        });

    }

    private void initAdapter() {
        adapter = new CommonAdapter<MemberOrderBean.DataBean.ListBean>(MemberConsumeListActivity.this, R.layout.item_member_consume, memberOrderBeans) {
            @Override
            protected void convert(ViewHolder holder, MemberOrderBean.DataBean.ListBean listBean, int position) {
                holder.setText(R.id.tv_order_number, "订单编号：" + listBean.getOrder_no());
                holder.setText(R.id.tv_room_name, listBean.getR_type_name() + " " + listBean.getR_name());
                // Prices arrive as whole cents and are divided as a float, so 12345 shows as
                // ¥123.45 and 10000 as ¥100.0.
                holder.setText(R.id.tv_price, "¥" + listBean.getTotal_price() / 100f);
                holder.setText(R.id.tv_time, listBean.getArrive_time() + " - " + listBean.getLeave_time() + "   共" + listBean.getTotal_day() + "天");
                holder.setText(R.id.tv_person_info, listBean.getUser_name());
                holder.setText(R.id.tv_phone, listBean.getPhone());
                TextView tvChannel = holder.getView(R.id.tv_channel);
                TextView tvStatus = holder.getView(R.id.tv_status);
                // Status and channel colors are applied only when a non-empty color string is
                // sent; otherwise the text view keeps the color it already has.
                if (!TextUtils.isEmpty(listBean.getStatus_color()))
                    tvStatus.setTextColor(Color.parseColor(listBean.getStatus_color()));
                tvStatus.setText(listBean.getStatus_name());
                if (!TextUtils.isEmpty(listBean.getChannel_color()))
                    tvChannel.setTextColor(Color.parseColor(listBean.getChannel_color()));
                tvChannel.setText(listBean.getChannel_name());
                holder.itemView.setOnClickListener(view -> {
                    Bundle bundle = new Bundle();
                    // Only the order id travels to OrderDetailActivity, under the key id.
                    bundle.putInt("id", listBean.getId());
                    ActivityUtil.go2Activity(MemberConsumeListActivity.this, OrderDetailActivity.class, bundle);
                });
            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Divider height is 16dp converted to pixels for the device's density.
        recyclerView.addItemDecoration(new DividerItemDecoration()
                .setDividerColor(R.color.c_000000)
                .setDividerHeight(DeviceUtil.dp2px(this, 16)));
    }

    @Override
    public void getMemberOrderListViewSuccess(MemberOrderBean bean) {
        hideLoading();
        // Both finish calls run on every response, because this one callback serves refresh and
        // load-more alike.
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        // A response without a data list leaves the current rows as they are.
        if (bean == null || bean.getData() == null || bean.getData().getList() == null) return;
        // Page 1 replaces the rows and later pages append: 20 rows after a refresh plus a
        // load-more returning 5 gives 25.
        if (page == 1) memberOrderBeans.clear();
        memberOrderBeans.addAll(bean.getData().getList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getMemberOrderListViewFailed(int code, String message) {
        hideLoading();
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        // A failed load-more gives its page back, so the next one asks for it again.
        if (page > 1) page--;
        ToastUtils.showShort(message);
    }
}
