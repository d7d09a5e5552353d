/*
 * Shows a list of orders in one of two modes, chosen by the "tag" extra. With no tag, it pages
 * through the current store's orders from WorkBenchPresenter and offers a search box. With tag
 * "multi", it shows one room's orders for one date from RoomInfoPresenter, with no paging or
 * search. Both modes share one row layout, the page counter, the empty-state view and the delete
 * dialog. Tapping a row opens OrderDetailActivity; modify fetches the order detail and then opens
 * InputOrderActivity; delete stores the order id in pay_id, asks for confirmation, and after the
 * server confirms reloads the list and posts a refresh event on RxBus.
 */
package com.ixtavio.homestay.view.workbench;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixtavio.homestay.R;
import com.ixtavio.homestay.adapter.CommonAdapter;
import com.ixtavio.homestay.adapter.recyclerView.ViewHolder;
import com.ixtavio.homestay.model.BusBean.RefreshMainFragmentDataBean;
import com.ixtavio.homestay.model.base.BaseResult;
import com.ixtavio.homestay.model.roominfo.MultiOrderBean;
import com.ixtavio.homestay.model.roominfo.OrderDetailBean;
import com.ixtavio.homestay.model.workbench.OrderManagerBean;
import com.ixtavio.homestay.presenter.RoomInfoContract;
import com.ixtavio.homestay.presenter.RoomInfoPresenter;
import com.ixtavio.homestay.presenter.WorkBenchContract;
import com.ixtavio.homestay.presenter.WorkBenchPresenter;
import com.ixtavio.homestay.utils.ActivityUtil;
import com.ixtavio.homestay.utils.RxBus;
import com.ixtavio.homestay.utils.SharedPreferencesUtil;
import com.ixtavio.homestay.utils.TimeUtil;
import com.ixtavio.homestay.view.base.BaseActivity;
import com.ixtavio.homestay.view.roominfo.InputOrderActivity;
import com.ixtavio.homestay.widget.CommonDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单管理页
 */

public class OrderManagerActivity extends BaseActivity implements WorkBenchContract.IGetOrderManagerListView, RoomInfoContract.IGetOrderDetailView, RoomInfoContract.IGetMultiOrderView, RoomInfoContract.IDeleteOrderView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.ll_withOutOrder)
    LinearLayout llWithOutOrder;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    private WorkBenchPresenter presenter;
    /**
     * Only the adapter for the current mode is created and the other stays null, so each success
     * callback touches only the adapter of its own mode.
     */
    private CommonAdapter<OrderManagerBean.DataBean.ListBean> adapter;
    private CommonAdapter<MultiOrderBean.DataBean.ListBean> multiAdapter;
    /**
     * These lists back the adapters and are cleared and refilled in place, never replaced, so the
     * adapters keep seeing the same list objects.
     */
    private List<OrderManagerBean.DataBean.ListBean> data = new ArrayList<>();
    private List<MultiOrderBean.DataBean.ListBean> multiData = new ArrayList<>();
    /**
     * keyword comes from the search box; channel_id, start_date and end_date are sent with every
     * list request as they stand; date is the multi-mode day in yyyy-MM-dd form.
     */
    private String keyword, channel_id, start_date, end_date, date, tag, store_id;
    /**
     * page is the next page to request in list mode and starts at 1. pay_id holds the id of the
     * order whose delete was tapped last and is read by the dialog's confirm button. r_id is the
     * room id from the intent, or 0 if absent.
     */
    private int page = 1, pay_id, r_id;
    private int page_size = 20;
    private CommonDialog dialog;
    private RoomInfoPresenter roomInfoPresenter;

    @Override
    protected void onInitPresenters() {
        // Both presenters attach this activity as their view, since it implements the list
        // contract of one and the detail, multi-order and delete contracts of the other.
        presenter = new WorkBenchPresenter();
        presenter.attachView(this);
        roomInfoPresenter = new RoomInfoPresenter();
        roomInfoPresenter.attachView(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // A null tag means list mode and "multi" means single-room mode; any other value leaves
        // both the first request and the adapter unset.
        tag = getIntent().getStringExtra("tag");
        if (tag != null) {
            if (tag.equals("multi")) {
                rlSearch.setVisibility(View.GONE);
                r_id = getIntent().getIntExtra("r_id", 0);
                date = getIntent().getStringExtra("date");  //yyyy/MM/dd
                // The date extra arrives as yyyy/MM/dd; it is parsed to a timestamp, divided by
                // 1000 for stampToDate and formatted back as yyyy-MM-dd, the form getMultiOrder is
                // given.
                date = TimeUtil.stampToDate(TimeUtil.dateToStamp(date, "yyyy/MM/dd") / 1000, "yyyy-MM-dd");
                String room_type_name = getIntent().getStringExtra("room_type_name");
                String room_name = getIntent().getStringExtra("room_name");
                String date2 = getIntent().getStringExtra("date2");
                // The title joins the room type name, room name and the separate date2 extra with
                // spaces, and a missing extra shows as "null".
                tvTitle.setText(room_type_name + " " + room_name + " " + date2);
            }
        } else {
            rlSearch.setVisibility(View.VISIBLE);
            tvTitle.setText("订单管理");
        }
        initData();
        initAdapter();
        initListener();
        initDialog();
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }

    private void initAdapter() {
        // Load-more advances page before asking; in multi mode the page is not sent and the whole
        // room list is fetched again.
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                initData();
            }
        });
        // Pull-to-refresh goes back to page 1, which makes the list callback clear data before
        // adding.
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                initData();
            }
        });
        smartRefresh.setRefreshHeader(new ClassicsHeader(this));
        smartRefresh.setRefreshFooter(new ClassicsFooter(this));
        if (tag != null) {
            if (tag.equals("multi")) {
                multiAdapter = new CommonAdapter<MultiOrderBean.DataBean.ListBean>(this, R.layout.item_order_manager, multiData) {
                    @Override
                    protected void convert(ViewHolder holder, MultiOrderBean.DataBean.ListBean listBean, int position) {
                        // Multi-mode rows carry order_id, which is used for opening, deleting and
                        // modifying the order.
                        holder.itemView.setOnClickListener(v -> {
                            Bundle bundle = new Bundle();
                            bundle.putInt("id", listBean.getOrder_id());
                            ActivityUtil.go2Activity(OrderManagerActivity.this, OrderDetailActivity.class, bundle);
                        });
                        TextView tvChannel = holder.getView(R.id.tv_channel);
                        // The channel colour is applied to both the channel marker and the channel
                        // text only when present, and Color.parseColor throws
                        // IllegalArgumentException on a string it can't parse.
                        if (listBean.getChannel_color() != null && !TextUtils.isEmpty(listBean.getChannel_color())) {
                            holder.setBackgroundColor(R.id.riv_channel, Color.parseColor(listBean.getChannel_color()));
                            tvChannel.setTextColor(Color.parseColor(listBean.getChannel_color()));
                        }
                        // Delete only records the id and shows the dialog; the request itself goes
                        // out from the dialog's confirm button.
                        holder.setOnClickListener(R.id.tv_delete, v -> {
                            pay_id = listBean.getOrder_id();
                            dialog.show();
                        });
                        // Modify first fetches the full order detail, and
                        // getOrderDetailViewSuccess then opens the edit screen with it.
                        holder.setOnClickListener(R.id.tv_modify, v -> {
                            roomInfoPresenter.getOrderDetail(listBean.getOrder_id());
                        });
                        holder.setText(R.id.tv_status, listBean.getStatus_name());
                        holder.setText(R.id.tv_order_number, "订单编号：" + listBean.getOrder_no());
                        // Prices arrive in hundredths: 12850 becomes (float) 128.5 and is shown as
                        // "¥128.5".
                        holder.setText(R.id.tv_price, "¥" + ((float) listBean.getTotal_price() / 100));
                        holder.setText(R.id.tv_time, listBean.getArrive_time() + " - " + listBean.getLeave_time());
                        holder.setText(R.id.tv_person_info, listBean.getUser_name() + " " + listBean.getPhone());
                        holder.setText(R.id.tv_channel, listBean.getChannel_name());
                    }
                };
                recyclerView.setAdapter(multiAdapter);
            }
        } else {
            // List-mode rows use the order's id and also fill tv_room_name, which multi-mode rows
            // leave as the layout has it because their title already names the room.
            adapter = new CommonAdapter<OrderManagerBean.DataBean.ListBean>(this, R.layout.item_order_manager, data) {
                @Override
                protected void convert(ViewHolder holder, OrderManagerBean.DataBean.ListBean listBean, int position) {
                    holder.itemView.setOnClickListener(v -> {
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", listBean.getId());
                        ActivityUtil.go2Activity(OrderManagerActivity.this, OrderDetailActivity.class, bundle);
                    });
                    TextView tvChannel = holder.getView(R.id.tv_channel);
                    if (listBean.getChannel_color() != null && !TextUtils.isEmpty(listBean.getChannel_color())) {
                        holder.setBackgroundColor(R.id.riv_channel, Color.parseColor(listBean.getChannel_color()));
                        tvChannel.setTextColor(Color.parseColor(listBean.getChannel_color()));
                    }
                    holder.setOnClickListener(R.id.tv_delete, v -> {
                        pay_id = listBean.getId();
                        dialog.show();
                    });
                    holder.setOnClickListener(R.id.tv_modify, v -> {
                        roomInfoPresenter.getOrderDetail(listBean.getId());
                    });
                    holder.setText(R.id.tv_status, listBean.getStatus_name());
                    holder.setText(R.id.tv_order_number, "订单编号：" + listBean.getOrder_no());
                    holder.setText(R.id.tv_room_name, listBean.getR_type_name() + " " + listBean.getR_name());
                    holder.setText(R.id.tv_price, "¥" + ((float) listBean.getTotal_price() / 100));
                    holder.setText(R.id.tv_time, listBean.getArrive_time() + " - " + listBean.getLeave_time());
                    holder.setText(R.id.tv_person_info, listBean.getUser_name() + " " + listBean.getPhone());
                    holder.setText(R.id.tv_channel, listBean.getChannel_name());
                }
            };
            recyclerView.setAdapter(adapter);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Multi mode asks for all orders of r_id on date. List mode asks for the current page, 20 per
     * page, for the store saved as current_store_id, or 0 if none is saved.
     */
    private void initData() {
        if (tag != null) {//多日订单
            if (tag.equals("multi")) {
                roomInfoPresenter.getMultiOrder(r_id, date);
            }
        } else {
            presenter.getOrderManagerList(keyword, page, page_size, SharedPreferencesUtil.getInteger("current_store_id", 0), channel_id, start_date, end_date);
        }
    }

    private void initListener() {
        // Only the search action resets page and keyword and reloads. Every editor action hides
        // the keyboard, and returning false leaves the event to default handling.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                page = 1;
                keyword = etSearch.getText().toString().trim();
                presenter.getOrderManagerList(keyword, page, page_size, SharedPreferencesUtil.getInteger("current_store_id", 0), channel_id, start_date, end_date);
            }
            KeyboardUtils.hideSoftInput(OrderManagerActivity.this);
            return false;
        });
    }

    /**
     * A single dialog is built once and reused for every delete; confirm sends deleteOrder for
     * whatever pay_id holds at that moment and then dismisses.
     */
    private void initDialog() {
        dialog = new CommonDialog(this);
        dialog.setTitleText("删除订单");
        dialog.setHintText("删除订单无法找回，是否删除?");
        dialog.setLeftButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.setRightButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                roomInfoPresenter.deleteOrder(pay_id);
                dialog.dismiss();
            }
        });
    }

    @Override
    public void getOrderManagerListViewSuccess(OrderManagerBean orderManagerBean) {
        hideLoading();
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        if (orderManagerBean != null) {
            if (page == 1) {
                data.clear();
                if (orderManagerBean.getData().getCount() == 0) {
                    llWithOutOrder.setVisibility(View.VISIBLE);
                    smartRefresh.setVisibility(View.GONE);
                } else {
                    llWithOutOrder.setVisibility(View.GONE);
                    smartRefresh.setVisibility(View.VISIBLE);
                }
            }
            data.addAll(orderManagerBean.getData().getList());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getOrderMangerListViewFailed(int code, String errorMessage) {
        hideLoading();
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        // A failed load-more gives its page back, so the next one asks for it again.
        if (page > 1) page--;
        ToastUtils.showShort(errorMessage);
    }

    @Override
    public void getOrderDetailViewSuccess(OrderDetailBean orderDetailBean) {
        hideLoading();
        if (orderDetailBean != null && orderDetailBean.getData() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("tag", "modify");
            bundle.putParcelable("orderDetailBean", orderDetailBean.getData());
            ActivityUtil.go2Activity(OrderManagerActivity.this, InputOrderActivity.class, bundle);
        }
    }

    @Override
    public void getOrderDetailViewFailed(int code, String errorMessage) {
        hideLoading();
        ToastUtils.showShort(errorMessage);
    }

    @Override
    public void getMultiOrderViewSuccess(MultiOrderBean multiOrderBean) {
        hideLoading();
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        multiData.clear();
        if (multiOrderBean != null) {
            if (multiOrderBean.getData().getList().size() == 0) {
                llWithOutOrder.setVisibility(View.VISIBLE);
                smartRefresh.setVisibility(View.GONE);
            } else {
                llWithOutOrder.setVisibility(View.GONE);
                smartRefresh.setVisibility(View.VISIBLE);
            }
            multiData.addAll(multiOrderBean.getData().getList());
            multiAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getMultiOrderViewFailed(int code, String errorMessage) {
        hideLoading();
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        ToastUtils.showShort(errorMessage);
    }

    @Override
    public void deleteOrderViewSuccess(BaseResult baseResult) {
        hideLoading();
        if (tag != null) {
            if (tag.equals("multi")) {
                roomInfoPresenter.getMultiOrder(r_id, date);
            }
        } else {
            // page goes back to 1 before the call, so a later load-more continues from page 2.
            page = 1;
            presenter.getOrderManagerList(keyword, 1, page_size, SharedPreferencesUtil.getInteger("current_store_id", 0), channel_id, start_date, end_date);
        }
        RxBus.getInstance().post(new RefreshMainFragmentDataBean("roomInfo"));
    }

    @Override
    public void deleteOrderViewFailed(int code, String errorMessage) {
        hideLoading();
        ToastUtils.showShort(errorMessage);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_order_manager;
    }
}
