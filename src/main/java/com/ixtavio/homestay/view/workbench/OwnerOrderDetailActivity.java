/*
 * Shows one order's details to an owner: it reads the order id from the launching intent, asks
 * RoomInfoPresenter for the order, and fills the labels and three lists when the presenter calls
 * back. init sets the title, sends the request and then builds the adapters for room fees,
 * consumption and finance bills. On success the sub-orders are split by type into the room-fee and
 * consumption lists, and the room-fee prices are summed. The bills are then copied, initView fills
 * the labels, and every adapter is notified. Amounts are divided by 100 for display.
 */
package com.ixtavio.homestay.view.workbench;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ixtavio.homestay.R;
import com.ixtavio.homestay.adapter.CommonAdapter;
import com.ixtavio.homestay.adapter.recyclerView.ViewHolder;
import com.ixtavio.homestay.model.roominfo.OrderDetailBean;
import com.ixtavio.homestay.presenter.RoomInfoContract;
import com.ixtavio.homestay.presenter.RoomInfoPresenter;
import com.ixtavio.homestay.utils.ActivityUtil;
import com.ixtavio.homestay.utils.TimeUtil;
import com.ixtavio.homestay.view.base.BaseActivity;
import com.ixtavio.homestay.view.roominfo.OrderLogActivity;

import java.util.ArrayList;
import java.util.List;

public class OwnerOrderDetailActivity extends BaseActivity implements RoomInfoContract.IGetOrderDetailView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;//姓名
    @BindView(R.id.tv_channel)
    TextView tvChannel;//来源
    @BindView(R.id.tv_phone)
    TextView tvPhone;//手机号
    @BindView(R.id.tv_room_name)
    TextView tvRoomName;//房间名称
    @BindView(R.id.tv_price)
    TextView tvPrice;//订单总价
    @BindView(R.id.tv_live_date)
    TextView tvLiveDate;//入住时间
    @BindView(R.id.tv_live_sum)
    TextView tvLiveSum;//共晚
    @BindView(R.id.tv_status)
    TextView tvStatus;//状态
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;//合计
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;//订单编号
    @BindView(R.id.tv_input_time)
    TextView tvInputTime;//录入时间
    @BindView(R.id.rv_room_fee)
    RecyclerView rvRoomFee;//房费
    @BindView(R.id.rv_room_consume)
    RecyclerView rvRoomConsume;//消费明细
    @BindView(R.id.rv_finance)
    RecyclerView rvFinance;//财务记录
    @BindView(R.id.tv_finance_total)
    TextView tvFinanceTotal;//财务合计

    /**
     * Created and attached in onInitPresenters, so the presenter's callbacks reach this activity
     * as its IGetOrderDetailView.
     */
    private RoomInfoPresenter roomInfoPresenter;

    /**
     * Backing lists for the three adapters. They are cleared and refilled in place on each
     * success, so the list objects given to the adapters never change.
     */
    private List<OrderDetailBean.DataBean.SubOrderBean> roomFeeList = new ArrayList<>();
    private List<OrderDetailBean.DataBean.SubOrderBean> consumeList = new ArrayList<>();
    private List<OrderDetailBean.DataBean.BillBean> financeList = new ArrayList<>();

    private CommonAdapter<OrderDetailBean.DataBean.SubOrderBean> roomFeeAdapter;
    private CommonAdapter<OrderDetailBean.DataBean.SubOrderBean> consumeAdapter;
    private CommonAdapter<OrderDetailBean.DataBean.BillBean> financeAdapter;
    /**
     * Order id from the intent extra "id". It is sent to the presenter and passed on to the order
     * log as "order_id".
     */
    private int id;
    private OrderDetailBean orderDetailBean;
    /**
     * Sum of the prices of type 0 sub-orders from the last success, in the same undivided units
     * that getPrice returns.
     */
    private int room_total;
    private int pay_id;

    @Override
    protected void onInitPresenters() {
        roomInfoPresenter = new RoomInfoPresenter();
        roomInfoPresenter.attachView(this);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_order_detail_owner;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Falls back to 0 when the extra is missing, and 0 is then requested like any other id.
        id = getIntent().getIntExtra("id",0);
        tvTitle.setText("订单详情");
        // initAdapter must have run before the success callback reaches notifyDataSetChanged,
        // because the adapters are only created there.
        initData();
        initAdapter();
    }

    @OnClick({R.id.iv_left, R.id.cl_order_log})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.cl_order_log://操作日志
                Bundle bundle = new Bundle();
                // The order log gets the same id that initData requested.
                bundle.putInt("order_id", id);
                ActivityUtil.go2Activity(OwnerOrderDetailActivity.this, OrderLogActivity.class, bundle);
                break;
        }
    }

    private void initData() {
        roomInfoPresenter.getOrderDetail(id);

    }

    private void initAdapter() {
        roomFeeAdapter = new CommonAdapter<OrderDetailBean.DataBean.SubOrderBean>(this, R.layout.item_room_fee, roomFeeList) {
            @Override
            protected void convert(ViewHolder holder, OrderDetailBean.DataBean.SubOrderBean subOrderBean, int position) {
                holder.setText(R.id.tv_date, TimeUtil.stampToDate(subOrderBean.getPay_time(),"yyyy/MM/dd"));
                // Dividing by 100.00 gives a double, so a price of 12850 shows as ¥128.5 and 10000
                // as ¥100.0.
                holder.setText(R.id.tv_fee, "¥" + subOrderBean.getPrice() / 100.00);
            }
        };
        rvRoomFee.setAdapter(roomFeeAdapter);
        rvRoomFee.setLayoutManager(new LinearLayoutManager(this));

        consumeAdapter = new CommonAdapter<OrderDetailBean.DataBean.SubOrderBean>(this, R.layout.item_room_consume_detail, consumeList) {
            @Override
            protected void convert(ViewHolder holder, OrderDetailBean.DataBean.SubOrderBean subOrderBean, int position) {
                holder.setText(R.id.tv_consume, subOrderBean.getConsume());
                holder.setText(R.id.tv_consume_time, TimeUtil.stampToDate(subOrderBean.getPay_time(), "yyyy/MM/dd"));
                // Divides by a float here, unlike the room-fee list, so the text follows float
                // formatting.
                holder.setText(R.id.tv_consume_amount, "¥" + subOrderBean.getPrice() / 100.f);
            }
        };
        rvRoomConsume.setAdapter(consumeAdapter);
        rvRoomConsume.setLayoutManager(new LinearLayoutManager(this));

        financeAdapter = new CommonAdapter<OrderDetailBean.DataBean.BillBean>(this, R.layout.item_order_detail_finance, financeList) {
            @Override
            protected void convert(ViewHolder holder, OrderDetailBean.DataBean.BillBean billBean, int position) {
                holder.setText(R.id.tv_item, billBean.getItem());
                holder.setText(R.id.tv_type, billBean.getType_name());
                holder.setText(R.id.tv_way, billBean.getWay());
                holder.setText(R.id.tv_time, billBean.getCreate_time());
                TextView view = holder.getView(R.id.tv_type);
                // Type 0 shows the amount as is, in blue; any other type gets a leading minus, in
                // red, so money 5000 with type 1 shows -50.0.
                if (billBean.getType() == 0) {
                    holder.setText(R.id.tv_money, billBean.getMoney() / 100.0f + "");
                    view.setTextColor(getResources().getColor(R.color.c_316dea));
                } else {
                    holder.setText(R.id.tv_money, "-" + billBean.getMoney() / 100.0f);
                    view.setTextColor(getResources().getColor(R.color.c_f82932));
                }
            }
        };
        rvFinance.setAdapter(financeAdapter);
        rvFinance.setLayoutManager(new LinearLayoutManager(this));

    }

    /**
     * Only called from the success callback after orderDetailBean is set, since every line here
     * reads from it.
     */
    private void initView() {
        tvName.setText(orderDetailBean.getData().getUser_name());
        tvChannel.setText(orderDetailBean.getData().getChannel_name());
        tvPhone.setText(orderDetailBean.getData().getPhone());
        tvRoomName.setText(orderDetailBean.getData().getRoom().getR_type_name() + " " + orderDetailBean.getData().getRoom().getR_name());
        tvPrice.setText("¥" + orderDetailBean.getData().getTotal_price() / 100.00);
        tvLiveDate.setText(TimeUtil.stampToDate(orderDetailBean.getData().getArrive_time(), "yyyy/MM/dd HH:mm") + " - " + TimeUtil.stampToDate(orderDetailBean.getData().getLeave_time(), "yyyy/MM/dd HH:mm"));
        // room_total was summed in getOrderDetailViewSuccess, so this label covers only room-fee
        // sub-orders, while tvPrice shows the order's own total.
        tvTotalPrice.setText("¥" + room_total / 100.00);
        tvOrderNumber.setText(orderDetailBean.getData().getOrder_no());
        tvInputTime.setText(TimeUtil.stampToDate(orderDetailBean.getData().getCreate_time(), "yyyy-MM-dd HH:mm"));
        // Both stamps are cut to calendar dates before counting, so hours are ignored. The night
        // count is daysBetween plus one: arriving late one day and leaving early the next is one night.
        tvLiveSum.setText("共"+(TimeUtil.daysBetween(TimeUtil.stampToDate(orderDetailBean.getData().getArrive_time(), "yyyy-MM-dd"),TimeUtil.stampToDate(orderDetailBean.getData().getLeave_time(),"yyyy-MM-dd"))+1)+"晚");
        tvStatus.setText(orderDetailBean.getData().getStatus_name());
        // The colour is applied only when the response carries one. A non-empty value must be a
        // string Color.parseColor accepts, such as #RRGGBB, or it throws IllegalArgumentException.
        if (!TextUtils.isEmpty(orderDetailBean.getData().getStatus_color())) {
            tvStatus.setTextColor(Color.parseColor(orderDetailBean.getData().getStatus_color()));
        }
        // Concatenating with an empty string turns the float into text, so a total of 0 shows as
        // 0.0.
        tvFinanceTotal.setText(orderDetailBean.getData().getBill_total()/100.f+"");
    }

    @Override
    public void getOrderDetailViewSuccess(OrderDetailBean orderDetailBean) {
        hideLoading();
        // A null result leaves the screen unchanged.
        if (orderDetailBean != null) {
            // Clearing the lists and the running total first keeps a repeated success from adding
            // the same rows or prices twice.
            consumeList.clear();
            roomFeeList.clear();
            financeList.clear();
            room_total = 0;
            this.orderDetailBean = orderDetailBean;
            pay_id = orderDetailBean.getData().getId();
            for (int i = 0; i < orderDetailBean.getData().getSub_order().size(); i++) {
                // Sub-orders of type 0 go to the room-fee list and add to room_total, type 1 goes
                // to consumption, and any other type is dropped. For example, prices 20000 and
                // 18000 of type 0 give a room_total of 38000, shown as ¥380.0.
                if (orderDetailBean.getData().getSub_order().get(i).getType() == 0) {
                    //房费
                    roomFeeList.add(orderDetailBean.getData().getSub_order().get(i));
                    room_total += orderDetailBean.getData().getSub_order().get(i).getPrice();
                } else if (orderDetailBean.getData().getSub_order().get(i).getType() == 1) {
                    //消费
                    consumeList.add(orderDetailBean.getData().getSub_order().get(i));
                }
            }
            financeList.addAll(orderDetailBean.getData().getBill());
            initView();

            // The adapters are told to redraw because their lists were changed in place.
            roomFeeAdapter.notifyDataSetChanged();
            consumeAdapter.notifyDataSetChanged();
            financeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getOrderDetailViewFailed(int code, String msg) {
        // Stops the loading indicator and shows the presenter's message; the labels and lists keep
        // whatever they showed before.
        hideLoading();
        ToastUtils.showShort(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
