/*
 * Shows one order, chosen by the "id" extra, and lets staff delete it, change its status, check
 * in, check out, complete it, extend the stay, change room or open related screens. init builds
 * the dialogs and pickers, then starts the detail, status-list and stay-day requests, and the
 * presenters answer through the view callbacks below. Each successful detail load replaces
 * orderDetailBean, pay_id and the stored dates. It also splits sub-orders into room-fee and
 * consumption lists, redraws the fields and requests the rooms open for a change. Successful
 * changes reload the detail or close the screen and post RefreshMainFragmentDataBean, while a
 * RefreshOrderDetailBean posted on RxBus reloads this screen.
 */
package com.ixtavio.homestay.view.workbench;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixtavio.homestay.R;
import com.ixtavio.homestay.adapter.CommonAdapter;
import com.ixtavio.homestay.adapter.recyclerView.ViewHolder;
import com.ixtavio.homestay.model.BusBean.RefreshMainFragmentDataBean;
import com.ixtavio.homestay.model.BusBean.RefreshOrderDetailBean;
import com.ixtavio.homestay.model.base.BaseResult;
import com.ixtavio.homestay.model.roominfo.ChangeRoomListBean;
import com.ixtavio.homestay.model.roominfo.OrderDetailBean;
import com.ixtavio.homestay.model.roominfo.RoomStatusBean;
import com.ixtavio.homestay.model.roominfo.StayDayBean;
import com.ixtavio.homestay.model.roominfo.TransformRoomBean;
import com.ixtavio.homestay.presenter.RoomInfoContract;
import com.ixtavio.homestay.presenter.RoomInfoPresenter;
import com.ixtavio.homestay.presenter.WorkBenchPresenter;
import com.ixtavio.homestay.utils.ActivityUtil;
import com.ixtavio.homestay.utils.PickerViewUtil;
import com.ixtavio.homestay.utils.PopupWindowUtil;
import com.ixtavio.homestay.utils.RxBus;
import com.ixtavio.homestay.utils.SharedPreferencesUtil;
import com.ixtavio.homestay.utils.TimeUtil;
import com.ixtavio.homestay.view.base.BaseActivity;
import com.ixtavio.homestay.view.roominfo.InputOrderActivity;
import com.ixtavio.homestay.view.roominfo.OrderLogActivity;
import com.ixtavio.homestay.view.roominfo.ReceiveAccountActivity;
import com.ixtavio.homestay.widget.CommonDialog;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseActivity implements RoomInfoContract.IGetOrderDetailView, RoomInfoContract.IDeleteOrderView, RoomInfoContract.IGetChangeRoomListView,
        RoomInfoContract.IGetStayDaysView, RoomInfoContract.IContinueToLiveView, RoomInfoContract.ITransformRoomView, RoomInfoContract.ICheckInAndOutView,
        RoomInfoContract.IGetRoomStatusView, RoomInfoContract.IUpdateOrderStatusView {
    private WorkBenchPresenter workBenchPresenter;
    /**
     * Serves every request this screen makes: detail, statuses, stay days, change-room list, room
     * transform, check-in/out, status update and delete.
     */
    private RoomInfoPresenter roomInfoPresenter;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_room_fee)
    RecyclerView rvRoomFee;
    @BindView(R.id.rv_room_consume)
    RecyclerView rvRoomConsume;
    @BindView(R.id.rv_finance)
    RecyclerView rvFinance;

    @BindView(R.id.tv_leave_time)
    TextView tvLeaveTime;
    @BindView(R.id.tv_arrive_time)
    TextView tvArriveTime;
    @BindView(R.id.tv_real_arrive_time)
    TextView tvRealArriveTime;
    @BindView(R.id.tv_real_leave_time)
    TextView tvRealLeaveTime;

    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;


    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_channel)
    TextView tvChannel;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_room_name)
    TextView tvRoomName;//房间类型+房间名称
    @BindView(R.id.tv_price)
    TextView tvPrice;//订单总价
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_channel_number)
    TextView tvChannelNumber;
    @BindView(R.id.tv_input_time)
    TextView tvInputTime;
    @BindView(R.id.tv_live_sum)
    TextView tvLiveSum;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_finance_total)
    TextView tvFinanceTotal;

    @BindView(R.id.iv_time1)
    ImageView ivTime1;
    @BindView(R.id.iv_time2)
    ImageView ivTime2;
    @BindView(R.id.iv_time3)
    ImageView ivTime3;
    @BindView(R.id.iv_time4)
    ImageView ivTime4;
    @BindView(R.id.tv_status_modify)
    TextView tvStatusModify;

    /**
     * id is the order id from the intent, or 0 if the extra is absent. days is the last extension
     * picked. room_total is the sum of room-fee sub-order prices, rebuilt on each load and shown
     * divided by 100.
     */
    private int id, days, room_total;
    /**
     * Both adapters render SubOrderBean rows; the load handler puts type 0 sub-orders in
     * roomFeeList and type 1 in consumeList.
     */
    private CommonAdapter<OrderDetailBean.DataBean.SubOrderBean> roomFeeAdapter, consumeAdapter;
    private CommonAdapter<OrderDetailBean.DataBean.BillBean> financeAdapter;
    /**
     * These lists are handed to the adapters once and are then cleared and refilled in place, so
     * the adapters keep seeing the same list objects.
     */
    private List<OrderDetailBean.DataBean.SubOrderBean> roomFeeList = new ArrayList<>();
    private List<OrderDetailBean.DataBean.SubOrderBean> consumeList = new ArrayList<>();
    private List<OrderDetailBean.DataBean.BillBean> financeList = new ArrayList<>();
    /**
     * Order times in seconds; multiply by 1000 before passing them to millisecond APIs. They are
     * the loaded order's own dates, which the change-room request sends.
     */
    private long arrive_time, leave_time;
    /**
     * The order's own id, copied from each loaded order; the delete dialog sends it.
     */
    private int pay_id;
    /**
     * Latest successful detail result, kept for the buttons and the long-click copy handlers.
     */
    private OrderDetailBean orderDetailBean;
    /**
     * pvStatus is built in init. continueToLivePickerView is built only once a non-empty stay-day
     * list arrives, and roomItemPickerView is rebuilt after each non-empty change-room list.
     */
    private OptionsPickerView continueToLivePickerView, pvStatus, roomItemPickerView;
    /**
     * Registered with RxBus under this activity and released in onDestroy through
     * unSubscribe(this).
     */
    private Subscription subscribe1;
    /**
     * Parallel lists: the picker shows statusStringList, and the index picked there selects the
     * entry of statusList whose status is sent.
     */
    private List<RoomStatusBean.DataBean> statusList = new ArrayList<>();
    private List<String> statusStringList = new ArrayList<>();
    private int status_id;
    private PopupWindow changeRoomDialog;
    private View changeRoomView;
    /**
     * orderExistDialog is created anew on each reported room conflict so its text uses the room
     * last picked; the others are built once in init.
     */
    private CommonDialog dialog, orderExistDialog, checkInDialog, completeDialog, checkOutDialog;
    private TextView tvCurrentRoom, tvChangeRoom;
    private List<ChangeRoomListBean.DataBean.ListBean> roomBeanList = new ArrayList<>();
    /**
     * Day counts as strings from the stay-day request; the picker shows them and the selection is
     * parsed back to an int.
     */
    private ArrayList<String> daysList = new ArrayList<>();
    /**
     * Room id from the last room-picker selection; it holds 0 until a room is picked, and both
     * transform requests send its current value.
     */
    private int change_room_id;
    /**
     * Set by the room picker and placed in the conflict dialog's text.
     */
    private String currentRoomName, currentRoomTypeName;//当前房间名称与类型

    @Override
    protected int getLayoutID() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void onInitPresenters() {
        // Both presenters attach this activity as their view, so their results come back through
        // the callback methods below.
        workBenchPresenter = new WorkBenchPresenter();
        workBenchPresenter.attachView(this);
        roomInfoPresenter = new RoomInfoPresenter();
        roomInfoPresenter.attachView(this);
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        // A missing extra gives 0, which then goes to every order request.
        id = getIntent().getIntExtra("id", 0);
        tvTitle.setText("订单详情");
        // The dialogs and popup are made before any request starts. The detail handler writes to
        // tvCurrentRoom from initChangeRoomDialog and to the adapters from initAdapter, and the
        // status buttons open the confirm dialogs built here.
        initDialog();
        initStatusDialog();
        initChangeRoomDialog();
        initConfirmCheckInDialog();
        initConfirmCheckOutDialog();
        initConfirmCompleteDialog();
        initData();
        initContinueDaysData();
        initAdapter();
        initSubscription();

    }

    /**
     * The deposit, add-consumption, modify and continue-to-live branches read orderDetailBean,
     * which stays null until the first detail load succeeds; until then they do nothing.
     */
    @OnClick({R.id.tv_deposit, R.id.iv_left, R.id.tv_continue_to_live, R.id.ll_delete, R.id.cl_order_log, R.id.ll_add_consumption, R.id.tv_modify, R.id.ll_change})
    public void onViewClicked(View view) {
        // Log, back and delete work before the detail has loaded; delete then sends pay_id, which
        // is 0 until a load succeeds.
        switch (view.getId()) {
            case R.id.tv_deposit:
                if (orderDetailBean == null) break;
                Bundle bundle0 = new Bundle();
                bundle0.putInt("order_id", orderDetailBean.getData().getId());
                bundle0.putString("phone", orderDetailBean.getData().getPhone());
                ActivityUtil.go2Activity(this, ReceiveAccountActivity.class, bundle0);
                break;
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_continue_to_live:
                if (continueToLivePickerView != null && orderDetailBean != null && !continueToLivePickerView.isShowing()) {
                    continueToLivePickerView.show();
                }
                break;
            case R.id.ll_delete:
                dialog.show();
                break;
            case R.id.cl_order_log:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("order_id", id);
                ActivityUtil.go2Activity(this, OrderLogActivity.class, bundle1);
                break;
            case R.id.ll_add_consumption:
                if (orderDetailBean == null) break;
                Bundle bundle = new Bundle();
                bundle.putInt("id", orderDetailBean.getData().getId());
                ActivityUtil.go2Activity(this, AddConsumptionActivity.class, bundle);
                break;
            case R.id.tv_modify:
                if (orderDetailBean == null) break;
                Bundle bundle2 = new Bundle();
                bundle2.putString("tag", "modify");
                // The loaded order's data goes to the input screen as a Parcelable under the
                // "modify" tag.
                bundle2.putParcelable("orderDetailBean", orderDetailBean.getData());
                ActivityUtil.go2Activity(this, InputOrderActivity.class, bundle2);
                break;
            case R.id.ll_change:
                // Shows the change-room popup centred over the whole window; the current room text
                // was filled by the last detail load.
                changeRoomDialog.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                break;
        }
    }

    private void initData() {
        // Also runs on every RefreshOrderDetailBean event, which is why the success handlers clear
        // their lists before refilling them.
        roomInfoPresenter.getOrderDetail(id);
        roomInfoPresenter.getRoomStatus();
    }

    private void initRoomListData() {
        // Uses the current store id saved in SharedPreferences, defaulting to 0, and the order's
        // second-based dates turned into millisecond values and formatted as yyyy-MM-dd days.
        roomInfoPresenter.getChangeRoomList(SharedPreferencesUtil.getInteger("current_store_id", 0),
                TimeUtils.millis2String(arrive_time * 1000, "yyyy-MM-dd"),
                TimeUtils.millis2String(leave_time * 1000, "yyyy-MM-dd"));
    }

    private void initContinueDaysData() {
        roomInfoPresenter.getStayDays();
    }

    private void initAdapter() {
        //房费
        roomFeeAdapter = new CommonAdapter<OrderDetailBean.DataBean.SubOrderBean>(this, R.layout.item_room_fee, roomFeeList) {
            @Override
            protected void convert(ViewHolder holder, OrderDetailBean.DataBean.SubOrderBean subOrderBean, int position) {
                // Division binds tighter than string concatenation, so the price is scaled first:
                // a price of 19900 shows as "¥199.0".
                holder.setText(R.id.tv_date, TimeUtil.stampToDate(subOrderBean.getPay_time(), "yyyy/MM/dd"));
                holder.setText(R.id.tv_fee, "¥" + subOrderBean.getPrice() / 100.0 + "");
            }
        };
        rvRoomFee.setAdapter(roomFeeAdapter);
        rvRoomFee.setLayoutManager(new LinearLayoutManager(this));

        //房间消费
        consumeAdapter = new CommonAdapter<OrderDetailBean.DataBean.SubOrderBean>(this, R.layout.item_room_consume_detail, consumeList) {
            @Override
            protected void convert(ViewHolder holder, OrderDetailBean.DataBean.SubOrderBean subOrderBean, int position) {
                holder.setText(R.id.tv_consume, subOrderBean.getConsume());
                holder.setText(R.id.tv_consume_time, TimeUtil.stampToDate(subOrderBean.getPay_time(), "yyyy/MM/dd"));
                // Float division here, so 3000 shows as "¥30.0".
                holder.setText(R.id.tv_consume_amount, "¥" + subOrderBean.getPrice() / 100f);
            }
        };
        rvRoomConsume.setAdapter(consumeAdapter);
        rvRoomConsume.setLayoutManager(new LinearLayoutManager(this));
        //收支
        financeAdapter = new CommonAdapter<OrderDetailBean.DataBean.BillBean>(this, R.layout.item_order_detail_finance, financeList) {
            @Override
            protected void convert(ViewHolder holder, OrderDetailBean.DataBean.BillBean billBean, int position) {
                holder.setText(R.id.tv_item, billBean.getItem());
                final TextView tvType = holder.getView(R.id.tv_type);
                holder.setText(R.id.tv_type, billBean.getType_name());
                holder.setText(R.id.tv_way, billBean.getWay());
                holder.setText(R.id.tv_time, billBean.getCreate_time());
                // Type 0 bills show the plain amount in one colour; every other type gets a
                // leading minus and another colour, so 5000 of type 1 shows "-50.0".
                if (billBean.getType() == 0) {
                    holder.setText(R.id.tv_money, billBean.getMoney() / 100f + "");
                    tvType.setTextColor(getResources().getColor(R.color.c_316dea));
                } else {
                    holder.setText(R.id.tv_money, "-" + billBean.getMoney() / 100f);
                    tvType.setTextColor(getResources().getColor(R.color.c_f82932));
                }
            }
        };
        rvFinance.setAdapter(financeAdapter);
        rvFinance.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Runs after each load, once room_total has been summed, and fills the header fields from
     * orderDetailBean. status picks which action the status button offers and which actual-time
     * rows show.
     */
    private void initDataView(int status) {
        tvName.setText(orderDetailBean.getData().getUser_name());
        tvChannel.setText(orderDetailBean.getData().getChannel_name());
        tvPhone.setText(orderDetailBean.getData().getPhone());
        tvRoomName.setText(orderDetailBean.getData().getRoom().getR_type_name() + " " + orderDetailBean.getData().getRoom().getR_name());
        tvPrice.setText("¥" + orderDetailBean.getData().getTotal_price() / 100.0);
        tvTotalPrice.setText("¥" + room_total / 100.0);
        tvOrderNumber.setText(orderDetailBean.getData().getOrder_no());
        tvInputTime.setText(TimeUtil.stampToDate(orderDetailBean.getData().getCreate_time(), "yyyy-MM-dd HH:mm"));
        // Nights are whatever daysBetween returns for the two dates plus one, so a result of 1
        // shows "共2晚".
        tvLiveSum.setText("共" + (TimeUtil.daysBetween(
                TimeUtil.stampToDate(orderDetailBean.getData().getArrive_time(), "yyyy-MM-dd")
                , TimeUtil.stampToDate(orderDetailBean.getData().getLeave_time(), "yyyy-MM-dd")) + 1) + "晚");
        tvStatus.setText(orderDetailBean.getData().getStatus_name());
        tvRemark.setText(orderDetailBean.getData().getRemark());
        tvChannelNumber.setText(orderDetailBean.getData().getThird_order_no());
        // The colour string is applied only when non-empty; Color.parseColor reads forms such as
        // "#RRGGBB".
        if (!TextUtils.isEmpty(orderDetailBean.getData().getStatus_color()))
            tvStatus.setTextColor(Color.parseColor(orderDetailBean.getData().getStatus_color()));
        tvFinanceTotal.setText(orderDetailBean.getData().getBill_total() / 100f + "");
        // A zero time leaves the row's text as it was, so after a reload it can still show the
        // earlier value.
        if (orderDetailBean.getData().getArrive_time() != 0) {
            tvArriveTime.setText("预住：" + TimeUtil.stampToDate(orderDetailBean.getData().getArrive_time(), "yyyy/MM/dd HH:mm"));
        }

        if (orderDetailBean.getData().getLeave_time() != 0) {
            tvLeaveTime.setText("预离：" + TimeUtil.stampToDate(orderDetailBean.getData().getLeave_time(), "yyyy/MM/dd HH:mm"));
        }
        if (orderDetailBean.getData().getReal_arrive_time() != 0) {
            tvRealArriveTime.setText("实住：" + TimeUtil.stampToDate(orderDetailBean.getData().getReal_arrive_time(), "yyyy/MM/dd HH:mm"));
        }
        if (orderDetailBean.getData().getReal_leave_time() != 0) {
            tvRealLeaveTime.setText("实离：" + TimeUtil.stampToDate(orderDetailBean.getData().getReal_leave_time(), "yyyy/MM/dd HH:mm"));
        }

        // Listeners are set again on each load, replacing the earlier ones; each copy reads from
        // the current orderDetailBean.
        tvChannelNumber.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                if (null != clipboardManager) {
                    ClipData clipData = ClipData.newPlainText(null, orderDetailBean.getData().getThird_order_no());
                    clipboardManager.setPrimaryClip(clipData);
                    ToastUtils.showShort("复制成功");
                }
                // Returning false leaves the long click unconsumed, so the view's default
                // long-click handling can still run.
                return false;
            }
        });
        tvOrderNumber
                .setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        if (null != clipboardManager) {
                            ClipData clipData = ClipData.newPlainText(null, orderDetailBean.getData().getOrder_no());
                            clipboardManager.setPrimaryClip(clipData);
                            ToastUtils.showShort("复制成功");
                        }
                        return false;
                    }
                });

        // The button actions map to checkInAndOut codes: case 0 offers check-in (1), case 2 offers
        // check-out (2) and case 5 offers completion (3). Case 4 hides the button and shows both
        // actual times, and any other status leaves the views as they were.
        switch (status) {
            //入住
            case 0:
                tvStatusModify.setText("入住");
                tvStatusModify.setOnClickListener(v -> checkInDialog.show());
                ivTime2.setVisibility(View.GONE);
                ivTime4.setVisibility(View.GONE);
                tvRealArriveTime.setVisibility(View.GONE);
                tvRealLeaveTime.setVisibility(View.GONE);
                break;
            //退房
            case 2:
                tvStatusModify.setText("退房");
                tvStatusModify.setOnClickListener(v -> checkOutDialog.show());
                ivTime2.setVisibility(View.VISIBLE);
                tvRealArriveTime.setVisibility(View.VISIBLE);
                ivTime4.setVisibility(View.GONE);
                tvRealLeaveTime.setVisibility(View.GONE);
                break;
            //已退房
            case 4:
                tvStatusModify.setVisibility(View.GONE);
                ivTime2.setVisibility(View.VISIBLE);
                ivTime4.setVisibility(View.VISIBLE);
                tvRealArriveTime.setVisibility(View.VISIBLE);
                tvRealLeaveTime.setVisibility(View.VISIBLE);
                break;
            case 5:
                tvStatusModify.setText("完成");
                ivTime2.setVisibility(View.VISIBLE);
                ivTime4.setVisibility(View.GONE);
                tvRealArriveTime.setVisibility(View.VISIBLE);
                tvRealLeaveTime.setVisibility(View.GONE);
                tvStatusModify.setOnClickListener(v -> completeDialog.show());
                break;
            default:
                break;

        }
    }


    /**
     * Confirming sends deleteOrder with pay_id; the result comes back through
     * deleteOrderViewSuccess or deleteOrderViewFailed.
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

    private void initStatusDialog() {
        // options1 indexes statusList, the list the picker's strings were built from; the picked
        // status is sent for this order and a success reloads the detail.
        pvStatus = PickerViewUtil.getOptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            status_id = statusList.get(options1).getStatus();
            roomInfoPresenter.updateOrderStatus(id, status_id);
        }, v -> {
            // returnData hands the current wheel selection to the select callback above, so
            // confirming triggers the update before the picker closes.
            pvStatus.returnData();
            pvStatus.dismiss();
        }, v -> {
            pvStatus.dismiss();
        }).setDecorView((ViewGroup) getWindow().findViewById(android.R.id.content)).build();
        // The list object is filled in place later by getRoomStatusViewSuccess; it is never
        // replaced.
        pvStatus.setPicker(statusStringList);
        // Tapping the status text opens the picker even before the status list has loaded.
        tvStatus.setOnClickListener(v -> pvStatus.show());
    }

    private void initSubscription() {
        // Each RefreshOrderDetailBean event reruns initData, reloading the detail and the status
        // list.
        subscribe1 = RxBus.getInstance().toObservable(RefreshOrderDetailBean.class).subscribe(refresh -> {
            initData();
        });
        RxBus.getInstance().addSubscription(OrderDetailActivity.this, subscribe1);
    }

    private void initContinueLivePicker() {
        // The extension starts 60 seconds after the current departure and ends days × 86400
        // seconds after it. For days = 2, the editor gets a leave time 172800 later. The product
        // is int arithmetic before it is added to the long.
        continueToLivePickerView = PickerViewUtil.getOptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            // The picker rows come from daysList, so the selected string is parsed back into a
            // count of days.
            days = Integer.parseInt(daysList.get(options1));
            long continue_arrive = orderDetailBean.getData().getLeave_time() + 60;
            long continue_leave = orderDetailBean.getData().getLeave_time() + days * 24 * 60
                    * 60;
            LogUtils.e("days:" + days);
            LogUtils.e("leave_time:" + continue_leave);
            LogUtils.e("orderDetailBean.getData().getLeave_time():" + orderDetailBean.getData().getLeave_time());
            // The input screen opens in "modify" mode with the loaded order plus the computed
            // start and end in seconds.
            Bundle bundle = new Bundle();
            bundle.putString("tag", "modify");
            bundle.putLong("arrive_time", continue_arrive);
            bundle.putLong("leave_time", continue_leave);
            bundle.putParcelable("orderDetailBean", orderDetailBean.getData());
            ActivityUtil.go2Activity(this, InputOrderActivity.class, bundle);
        }, v -> {
            continueToLivePickerView.returnData();
            continueToLivePickerView.dismiss();
        }, v -> {
            continueToLivePickerView.dismiss();
        }).setDecorView((ViewGroup) getWindow().findViewById(android.R.id.content)).build();
        continueToLivePickerView.setTitleText("续住天数");
        continueToLivePickerView.setPicker(daysList);
    }

    private void initRoomPicker() {
        // roomItemList and room_names are parallel per-type lists: index [i][j] is the j-th room
        // of type i, holding only its id and name. New lists are made on each call, so a rebuilt
        // picker never sees older data.
        List<List<ChangeRoomListBean.DataBean.ListBean.RoomBean>> roomItemList = new ArrayList<>();
        List<ChangeRoomListBean.DataBean.ListBean> roomDatas = new ArrayList<>();
        List<String> list_types = new ArrayList<>();
        List<List<String>> room_names = new ArrayList<>();

        roomItemPickerView = PickerViewUtil.getOptionsPickerBuilder(this,
                (options1, option2, options3, v) -> {
                    // For types [A with rooms 101, 102], choosing (0, 1) stores the id of 102,
                    // records "A" and "102", and shows "A 102" in the popup.
                    change_room_id = roomItemList.get(options1).get(option2).getR_id();
                    currentRoomTypeName = list_types.get(options1);
                    currentRoomName = room_names.get(options1).get(option2);
                    tvChangeRoom.setText(list_types.get(options1) + " " + room_names.get(options1).get(option2));
                    roomItemPickerView.dismiss();
                }, v -> {
                    roomItemPickerView.returnData();
                    roomItemPickerView.dismiss();
                }, v -> {
                    roomItemPickerView.dismiss();
                }).setDecorView((ViewGroup) getWindow().findViewById(android.R.id.content)).build();

        // Copies each room's name and id into new beans, keeping the server order of types and of
        // rooms within a type.
        for (int i = 0; i < roomBeanList.size(); i++) {
            List<ChangeRoomListBean.DataBean.ListBean.RoomBean> roomBeans = new ArrayList<>();
            List<String> roomNames = new ArrayList<>();
            for (int j = 0; j < roomBeanList.get(i).getRoom().size(); j++) {
                ChangeRoomListBean.DataBean.ListBean.RoomBean roomBean = new ChangeRoomListBean.DataBean.ListBean.RoomBean();
                roomBean.setR_name(roomBeanList.get(i).getRoom().get(j).getR_name());
                roomBean.setR_id(roomBeanList.get(i).getRoom().get(j).getR_id());
                roomNames.add(roomBeanList.get(i).getRoom().get(j).getR_name());
                roomBeans.add(roomBean);
            }
            roomItemList.add(roomBeans);
            room_names.add(roomNames);
            roomDatas.add(roomBeanList.get(i));
            list_types.add(roomBeanList.get(i).getR_type_name());
        }
        roomItemPickerView.setTitleText("选择房间");
        // An empty type list skips setPicker, leaving the picker with no options.
        if (list_types.size() > 0) {
            roomItemPickerView.setPicker(list_types, room_names);
        }
    }


    private void initChangeRoomDialog() {
        changeRoomView = LayoutInflater.from(this).inflate(R.layout.layout_change_room_dialog, null);
        // The popup view is inflated once and reused each time the change-room entry is tapped.
        changeRoomDialog = PopupWindowUtil.initPopupWindow(changeRoomView);
        changeRoomDialog.setOutsideTouchable(false);
        tvCurrentRoom = changeRoomView.findViewById(R.id.tv_current_room);
        tvChangeRoom = changeRoomView.findViewById(R.id.tv_change_room);
        TextView tvCancel = changeRoomView.findViewById(R.id.tv_cancel);
        TextView tvConfirm = changeRoomView.findViewById(R.id.tv_confirm);
        RelativeLayout rlChangeRoom = changeRoomView.findViewById(R.id.rl_change_room);
        // The first request sends 0 as the last argument; if the server reports a conflict, the
        // conflict dialog resends the same request with 1.
        tvConfirm.setOnClickListener(v -> {
            changeRoomDialog.dismiss();
            roomInfoPresenter.transformRoom(id, SharedPreferencesUtil.getInteger("current_store_id", 0), change_room_id,
                    arrive_time, leave_time, 0);
        });
        tvCancel.setOnClickListener(v -> {
            changeRoomDialog.dismiss();
        });
        // The room picker is made only once a non-empty change-room list has arrived.
        rlChangeRoom.setOnClickListener(v -> {
            if (roomItemPickerView != null) roomItemPickerView.show();
        });
    }

    /**
     * Built on each conflict so the message carries the type and room names picked last.
     */
    private void initOrderExistDialog() {
        orderExistDialog = new CommonDialog(this);
        orderExistDialog.setTitleText("房间冲突提示");
        orderExistDialog.setHintText("【" + currentRoomTypeName + "】【" + currentRoomName + "】当天已有入住订单， 是否继续互换房间？");
        orderExistDialog.setLeftButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                orderExistDialog.dismiss();
            }
        });

        orderExistDialog.setRightButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Same arguments as the popup's confirm, with 1 in the last position.
                roomInfoPresenter.transformRoom(id, SharedPreferencesUtil.getInteger("current_store_id", 0), change_room_id,
                        arrive_time, leave_time, 1);
                orderExistDialog.dismiss();
            }
        });
    }

    private void initConfirmCheckInDialog() {
        checkInDialog = new CommonDialog(this);
        checkInDialog.setTitleText("温馨提示");
        checkInDialog.setHintText("是否确认入住？");
        checkInDialog.setLeftButton("取消", (dialog, which) -> checkInDialog.dismiss());
        checkInDialog.setRightButton("确定", (dialog, which) -> {
            // Code 1 is check-in; on success checkInAndOutSuccess reloads the detail and notifies
            // the main screen.
            roomInfoPresenter.checkInAndOut(id, 1);
            checkInDialog.dismiss();
        });

    }

    private void initConfirmCheckOutDialog() {
        checkOutDialog = new CommonDialog(this);
        checkOutDialog.setTitleText("温馨提示");
        checkOutDialog.setHintText("是否确认退房？");
        checkOutDialog.setLeftButton("取消", (dialog, which) -> checkOutDialog.dismiss());
        checkOutDialog.setRightButton("确定", (dialog, which) -> {
            // Code 2 is check-out, with the same success path as check-in.
            roomInfoPresenter.checkInAndOut(id, 2);
            checkOutDialog.dismiss();
        });
    }

    private void initConfirmCompleteDialog() {
        completeDialog = new CommonDialog(this);
        completeDialog.setTitleText("确认完成");
        completeDialog.setHintText("是否确认完成？");
        completeDialog.setLeftButton("取消", (dialog, which) -> completeDialog.dismiss());
        completeDialog.setRightButton("确定", (dialog, which) -> {
            roomInfoPresenter.checkInAndOut(id, 3);//完成
            completeDialog.dismiss();
        });
    }

    @Override
    public void getOrderDetailViewSuccess(OrderDetailBean orderDetailBean) {
        // A null result only hides the loading indicator; the screen keeps the previous order.
        hideLoading();
        if (orderDetailBean != null) {
            // Lists and the room total are reset first, because reloads come from the RxBus event
            // and from status changes and would otherwise add duplicate rows and inflate the
            // total.
            consumeList.clear();
            roomFeeList.clear();
            financeList.clear();
            room_total = 0;
            this.orderDetailBean = orderDetailBean;
            pay_id = orderDetailBean.getData().getId();
            // Taken from the order on each load.
            arrive_time = orderDetailBean.getData().getArrive_time();
            leave_time = orderDetailBean.getData().getLeave_time();
            //获取可换房间列表
            initRoomListData();
            // Type 0 sub-orders are room fees added into room_total, type 1 are consumption, and
            // any other type is dropped. Room fees of 10000 and 12000 plus a consumption of 3000
            // give room_total 22000, shown as "¥220.0".
            for (int i = 0; i < orderDetailBean.getData().getSub_order().size(); i++) {
                if (orderDetailBean.getData().getSub_order().get(i).getType() == 0) {
                    roomFeeList.add(orderDetailBean.getData().getSub_order().get(i));
                    room_total += orderDetailBean.getData().getSub_order().get(i).getPrice();
                } else if (orderDetailBean.getData().getSub_order().get(i).getType() == 1) {
                    consumeList.add(orderDetailBean.getData().getSub_order().get(i));
                }
            }
            financeList.addAll(orderDetailBean.getData().getBill());
            // Must follow the loop, because initDataView shows room_total.
            initDataView(orderDetailBean.getData().getStatus());
            tvCurrentRoom.setText(orderDetailBean.getData().getRoom().getR_type_name() + "  " + orderDetailBean.getData().getRoom().getR_name());

            // The adapters are notified only after all three lists are refilled.
            roomFeeAdapter.notifyDataSetChanged();
            consumeAdapter.notifyDataSetChanged();
            financeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getOrderDetailViewFailed(int status, String msg) {
        hideLoading();
        ToastUtils.showShort(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the subscription registered under this activity in initSubscription.
        RxBus.getInstance().unSubscribe(OrderDetailActivity.this);
    }

    @Override
    public void getStayDaysViewSuccess(StayDayBean stayDayBean) {
        if (stayDayBean != null && stayDayBean.getData() != null) {
            if (stayDayBean.getData().getList() != null && stayDayBean.getData().getList().size() > 0) {
                // Adds without clearing; the stay-day request is made once, in init. With an empty
                // list no picker is made and the extend button does nothing.
                daysList.addAll(stayDayBean.getData().getList());
                initContinueLivePicker();
            }
        }
    }

    @Override
    public void getStayDaysViewFailed(int status, String msg) {
        ToastUtils.showShort(msg);

    }

    @Override
    public void continueToLiveSuccess(BaseResult baseResult) {
        // Shows a toast only; the detail is not reloaded here.
        ToastUtils.showShort("续住成功");
    }

    @Override
    public void continueToLiveFailed(int status, String msg) {
        ToastUtils.showShort(msg);
    }


    @Override
    public void getChangeRoomListViewSuccess(ChangeRoomListBean changeRoomListBean) {
        if (changeRoomListBean != null && changeRoomListBean.getData() != null) {
            if (changeRoomListBean.getData().getList() != null && changeRoomListBean.getData().getList().size() > 0) {
                // Only a non-empty list replaces the stored rooms and rebuilds the picker; an
                // empty or missing list keeps the earlier picker.
                roomBeanList.clear();
                roomBeanList.addAll(changeRoomListBean.getData().getList());
                initRoomPicker();
            }
        }
    }

    @Override
    public void getChangeRoomListViewFailed(int status, String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void transformRoomViewSuccess(TransformRoomBean transformRoomBean) {
        if (transformRoomBean != null && transformRoomBean.getData() != null) {
            //is_check true表示有冲突的订单
            if (transformRoomBean.getData().isIs_check()) {
                initOrderExistDialog();
                orderExistDialog.show();
            } else {
                RxBus.getInstance().post(new RefreshMainFragmentDataBean("roomInfo"));
                finish();
            }
        }
    }

    @Override
    public void transformRoomViewFailed(int status, String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void checkInAndOutSuccess(BaseResult baseResult) {
        // Reloads this order so the status button and time rows follow the new status, and tells
        // the main screen to refresh its room data.
        roomInfoPresenter.getOrderDetail(id);
        RxBus.getInstance().post(new RefreshMainFragmentDataBean("roomInfo"));
    }

    @Override
    public void checkInAndOutFailed(int status, String msg) {
        hideLoading();
        ToastUtils.showShort(msg);

    }

    @Override
    public void getRoomStatusViewSuccess(RoomStatusBean roomStatusBean) {
        statusList.clear();
        statusStringList.clear();
        // Rebuilds both parallel lists in the same order so picker indexes keep matching
        // statusList.
        for (RoomStatusBean.DataBean bean : roomStatusBean.getData()) {
            statusList.add(bean);
            statusStringList.add(bean.getStatus_name());
        }
    }

    @Override
    public void getRoomStatusViewFailed(int code, String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void updateOrderStatusViewSuccess(BaseResult baseResult) {
        // Same follow-up as check-in: reload the detail and refresh the main screen.
        roomInfoPresenter.getOrderDetail(id);
        RxBus.getInstance().post(new RefreshMainFragmentDataBean("roomInfo"));
    }

    @Override
    public void updateOrderStatusViewFailed(int code, String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void deleteOrderViewSuccess(BaseResult baseResult) {
        hideLoading();
        // The order is gone, so the main screen is refreshed and this screen closes without
        // reloading.
        RxBus.getInstance().post(new RefreshMainFragmentDataBean("roomInfo"));
        finish();
    }

    @Override
    public void deleteOrderViewFailed(int status, String msg) {
        hideLoading();
        ToastUtils.showShort(msg);
    }
}
