/*
 * Shows an owner's room-status grid for one store: a horizontal store list, start and end date
 * labels backed by pickers, and a scrollable panel with rooms as rows and dates as columns. On
 * init it requests the store list and the room data for the store id kept in preferences over a
 * default range from three days back to twenty-seven days ahead. Tapping a store marks it,
 * requests its room data at once and calls changeStore. A successful store change saves the id and
 * name and posts refresh events to other screens. Each room-data response builds a fresh panel
 * adapter through generatePanelData.
 */
package com.ixtavio.homestay.view.home.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixtavio.homestay.R;
import com.ixtavio.homestay.adapter.CommonAdapter;
import com.ixtavio.homestay.adapter.DividerItemDecoration;
import com.ixtavio.homestay.adapter.ScrollablePanelAdapter;
import com.ixtavio.homestay.adapter.recyclerView.ViewHolder;
import com.ixtavio.homestay.model.BusBean.RefreshMainFragmentDataBean;
import com.ixtavio.homestay.model.base.BaseResult;
import com.ixtavio.homestay.model.roominfo.DateInfo;
import com.ixtavio.homestay.model.roominfo.OrderInfo;
import com.ixtavio.homestay.model.roominfo.RoomInfo;
import com.ixtavio.homestay.model.roominfo.RoomInfoManagerBean;
import com.ixtavio.homestay.model.workbench.StoreListBean;
import com.ixtavio.homestay.presenter.RoomInfoContract;
import com.ixtavio.homestay.presenter.RoomInfoPresenter;
import com.ixtavio.homestay.presenter.WorkBenchContract;
import com.ixtavio.homestay.presenter.WorkBenchPresenter;
import com.ixtavio.homestay.utils.PickerViewUtil;
import com.ixtavio.homestay.utils.RxBus;
import com.ixtavio.homestay.utils.SharedPreferencesUtil;
import com.ixtavio.homestay.utils.TimeUtil;
import com.ixtavio.homestay.view.base.BaseFragment;
import com.ixtavio.homestay.widget.scrollPanel.ScrollablePanel;
import com.ixtavio.homestay.widget.wheelView.MTimePickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 房东版　房态
 */
public class OwnerRoomInfoFragment extends BaseFragment implements RoomInfoContract.IGetRoomInfoManagerView, WorkBenchContract.IChangeStoreView, WorkBenchContract.IGetStoreListView {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_store)
    RecyclerView rvStore;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.scrollable_panel)
    ScrollablePanel scrollablePanel;
    private RoomInfoPresenter roomInfoPresenter;
    private ScrollablePanelAdapter scrollablePanelAdapter;
    private List<StoreListBean.DataBean.ListBean> storeLists = new ArrayList<>();
    private CommonAdapter<StoreListBean.DataBean.ListBean> storeAdapter;
    private WorkBenchPresenter workBenchPresenter;
    /**
     * Set by a store tap and copied into preferences only in changeStoreViewSuccess, so until then
     * the preference still holds the previous store.
     */
    private int current_store_id;
    private String current_store_name;
    /**
     * Both defaults work in seconds: 3 × 24 × 60 × 60 = 259200 back and 27 × 24 × 60 × 60 =
     * 2332800 ahead, giving a 30-day window as yyyy-MM-dd strings.
     */
    private String start_date = TimeUtil.stampToDate((System.currentTimeMillis() / 1000) - (3 * 24 * 60 * 60), "yyyy-MM-dd");//以今天为基准，往前三天
    private String end_date = TimeUtil.stampToDate((System.currentTimeMillis() / 1000) + (27 * 24 * 60 * 60), "yyyy-MM-dd");//以今天为基准，往后二十七天
    private MTimePickerView startTimePicker;
    private MTimePickerView endTimePicker;
    /**
     * Field initializers run in declaration order, so start_date and end_date are already set
     * here. Parsing the formatted string back gives a stamp for the day itself, with the time of
     * day dropped; the pickers compare these stamps.
     */
    private long start_date_long = TimeUtil.dateToStamp(start_date, "yyyy-MM-dd");
    private long end_date_long = TimeUtil.dateToStamp(end_date, "yyyy-MM-dd");

    //表格中间数据
    private List<List<OrderInfo>> ordersList;
    //时间信息(有日期，无年)
    private List<DateInfo> dateInfoList;
    //时间信息(有日期，有年)
    private List<String> dateInfoWithYearList;
    //房间信息
    private List<RoomInfo> roomInfoList;
    //一条时间信息与订单的绑定的实体
    private OrderInfo orderInfo;
    /**
     * Formats the month/day label shown in the header and is also used for the "today" match.
     */
    public static final SimpleDateFormat DAY_UI_MONTH_DAY_FORMAT = new SimpleDateFormat("MM/dd");

    /**
     * "EEE" with the Chinese locale yields the short weekday name shown under each date.
     */
    public static final SimpleDateFormat WEEK_FORMAT = new SimpleDateFormat("EEE", Locale.CHINESE);

    /**
     * Both presenters attach this fragment as their view before init, which already calls them
     * through initData.
     */
    @Override
    protected void onInitPresenters() {
        roomInfoPresenter = new RoomInfoPresenter();
        roomInfoPresenter.attachView(this);
        workBenchPresenter = new WorkBenchPresenter();
        workBenchPresenter.attachView(this);
    }

    @Override
    protected void init() {
        tvTitle.setText("房态");
        ivLeft.setVisibility(View.GONE);
        tvStartTime.setText(start_date);
        tvEndTime.setText(end_date);
        initData();
        initAdapter();
        initTimePicker();
        initSubscription();
    }

    /**
     * Unsubscribing from RxBus stops refresh events from reaching a destroyed fragment; detaching
     * keeps late presenter callbacks off the views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().unSubscribe(this);
        if (workBenchPresenter != null) {
            workBenchPresenter.detachView(this);
        }
        if (roomInfoPresenter != null) {
            roomInfoPresenter.detachView(this);
        }
    }

    @OnClick({R.id.rl_start_time, R.id.rl_end_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_start_time:
                startTimePicker.show();
                break;
            case R.id.rl_end_time:
                endTimePicker.show();
                break;
        }
    }

    private void initData() {
        // Both requests start together; the store list fills the strip, while the grid uses the
        // store id from preferences (0 if none is stored).
        workBenchPresenter.getStoreList(1, 999);
        roomInfoPresenter.getRoomInfoManager(SharedPreferencesUtil.getInteger("current_store_id", 0), start_date, end_date, 0);
    }

    private void initAdapter() {
        // The selected flag lives on the list beans themselves, so convert reads it on every bind
        // to choose the text color.
        storeAdapter = new CommonAdapter<StoreListBean.DataBean.ListBean>(getActivity(), R.layout.item_owner_store, storeLists) {
            @Override
            protected void convert(ViewHolder holder, StoreListBean.DataBean.ListBean bean, int position) {
                TextView tvStore = holder.getView(R.id.tv_store);
                holder.setText(R.id.tv_store, bean.getStore_name());
                // Clears every flag first so only the tapped store stays marked, then
                // notifyDataSetChanged repaints all items with the new colors.
                holder.itemView.setOnClickListener(v -> {
                    for (StoreListBean.DataBean.ListBean store : storeLists) {
                        store.setSelected(false);
                    }
                    current_store_id = bean.getId();
                    current_store_name = bean.getStore_name();
                    storeLists.get(position).setSelected(true);
                    notifyDataSetChanged();
                    // Uses the tapped id directly because the preference is only updated after
                    // changeStore succeeds; picker and RxBus refreshes read the preference
                    // instead.
                    roomInfoPresenter.getRoomInfoManager(bean.getId(), start_date, end_date, 0);
                    workBenchPresenter.changeStore(bean.getId());
                });
                if (storeLists.get(position).isSelected()) {
                    tvStore.setTextColor(getActivity().getResources().getColor(R.color.c_ffffff));
                } else {
                    tvStore.setTextColor(getActivity().getResources().getColor(R.color.c_555555));
                }
            }
        };
        // Lays the stores out in one horizontal row, with a divider of height 15 between items.
        rvStore.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        rvStore.addItemDecoration(new DividerItemDecoration().setDividerHeight(15).setDividerColor(R.color.c_000000));
        rvStore.setAdapter(storeAdapter);
    }

    private void initTimePicker() {
        //选择到达时间
        startTimePicker = PickerViewUtil.getTimePicker(getActivity(), true, true, true, false, false, false, (date, v) -> {
            // start_date and its stamp are overwritten before the range check and put back from the
            // label when the range is rejected.
            start_date = TimeUtil.getDateStr(date, "yyyy-MM-dd");
            // Example: if the start label is earlier than the end label and a start after the end
            // is picked, end_date_long − start_date_long is negative, the toast shows and both
            // values are restored from the still-unchanged start label. Equal dates give 0 and are
            // accepted.
            start_date_long = TimeUtil.dateToStamp(start_date, "yyyy-MM-dd");
            if (!TextUtils.isEmpty(tvEndTime.getText().toString().trim())) {
                long difference = end_date_long - start_date_long;
                if (difference < 0) {
                    ToastUtils.showShort("到达日期不得大于离开日期");
                    start_date = tvStartTime.getText().toString();
                    start_date_long = TimeUtil.dateToStamp(start_date, "yyyy-MM-dd");
                    return;
                }
                // The request is only sent when the end label has text; either way the label is
                // updated below once the range passes.
                roomInfoPresenter.getRoomInfoManager(SharedPreferencesUtil.getInteger("current_store_id", 0), start_date, end_date, 0);
            }
            // The label changes only on this path, which is why it can serve as the fallback when
            // a pick is rejected.
            tvStartTime.setText(start_date);
        }, v -> {
            // returnData hands the current wheel values to the select callback above before the
            // dialog closes.
            startTimePicker.returnData();
            startTimePicker.dismiss();
        }, v -> startTimePicker.dismiss()).build();

        //选择离开时间
        endTimePicker = PickerViewUtil.getTimePicker(getActivity(), true, true, true, false, false, false, (date, v) -> {
            // end_date and its stamp are overwritten before the range check and put back when it
            // is rejected, in the same way as the start picker.
            end_date = TimeUtil.getDateStr(date, "yyyy-MM-dd");
            // Mirrors the start picker: same difference, but a rejection restores end_date from
            // the end label.
            end_date_long = TimeUtil.dateToStamp(end_date, "yyyy-MM-dd");
            if (!TextUtils.isEmpty(tvStartTime.getText().toString().trim())) {
                long difference = end_date_long - start_date_long;
                if (difference < 0) {
                    ToastUtils.showShort("离开日期不得小于到达日期");
                    end_date = tvEndTime.getText().toString();
                    end_date_long = TimeUtil.dateToStamp(end_date, "yyyy-MM-dd");
                    return;
                }
                roomInfoPresenter.getRoomInfoManager(SharedPreferencesUtil.getInteger("current_store_id", 0), start_date, end_date, 0);
            }
            tvEndTime.setText(end_date);
        }, v -> {
            // Same confirm flow as the start picker: deliver the date, then close.
            endTimePicker.returnData();
            endTimePicker.dismiss();
        }, v -> endTimePicker.dismiss()).build();
    }

    /**
     * Fills the adapter's three inputs in order: room rows from room_type, date columns from list,
     * then a rooms × dates grid of OrderInfo. Each date's room list must hold at least as many
     * entries as room_type, in the same order, because cell (i, j) reads list[j].room[i]. An empty
     * or null room_type gives no rows, and an empty list gives rows with no cells.
     */
    private void generatePanelData(ScrollablePanelAdapter scrollablePanelAdapter, RoomInfoManagerBean bean) {
        roomInfoList = new ArrayList<>();
        if (bean.getData() != null && bean.getData().getRoom_type() != null && bean.getData().getRoom_type().size() > 0) {
            for (int i = 0; i < bean.getData().getRoom_type().size(); i++) {
                RoomInfo info = new RoomInfo();
                info.setR_name(bean.getData().getRoom_type().get(i).getR_name());
                info.setR_id(bean.getData().getRoom_type().get(i).getR_id());
                info.setR_type_name(bean.getData().getRoom_type().get(i).getR_type_name());
                roomInfoList.add(info);
            }
        }

        scrollablePanelAdapter.setRoomInfoList(roomInfoList);

        // The date lists are cleared rather than replaced when they already exist, keeping the
        // same list objects across responses.
        if (dateInfoWithYearList != null && dateInfoList != null) {
            dateInfoWithYearList.clear();
            dateInfoList.clear();
        } else {
            dateInfoWithYearList = new ArrayList<>();
            dateInfoList = new ArrayList<>();
        }

        Calendar calendar = Calendar.getInstance();
        if (bean.getData() != null && bean.getData().getList() != null && bean.getData().getList().size() > 0) {
            for (int i = 0; i < bean.getData().getList().size(); i++) {
                final DateInfo dateInfo = new DateInfo();
                // Server dates use slashes ("yyyy/MM/dd"), unlike the dash format used for
                // requests.
                long timeLong = TimeUtil.dateToStamp(bean.getData().getList().get(i).getDate(), "yyyy/MM/dd");
                Date date = new Date(timeLong);
                String day = DAY_UI_MONTH_DAY_FORMAT.format(date);
                String week = WEEK_FORMAT.format(date);
                // Today is matched by month/day only, e.g. "03/15" against the formatted cell
                // date.
                String today = TimeUtils.millis2String(System.currentTimeMillis(), "MM/dd");
                if (day.equals(today)) {
                    dateInfo.setToday(true);
                } else {
                    dateInfo.setToday(false);
                }
                dateInfo.setDate(day);
                dateInfo.setWeek(week);
                dateInfo.setRemain_num(bean.getData().getList().get(i).getRemain_num());
                dateInfo.setHoliday_name(bean.getData().getList().get(i).getHoliday_name());

                dateInfoList.add(dateInfo);

                calendar.add(Calendar.DAY_OF_MONTH, 1);
                // Keeps the raw server date string with its year, in the same order as
                // dateInfoList.
                dateInfoWithYearList.add(bean.getData().getList().get(i).getDate());
            }
        }

        scrollablePanelAdapter.setDateInfoList(dateInfoList);

        if (ordersList != null) {
            ordersList.clear();
        } else {
            ordersList = new ArrayList<>();
        }

        // Row count comes from roomInfoList and column count from dateInfoList, so a cell exists
        // only when both a room type and a date were returned.
        for (int i = 0; i < roomInfoList.size(); i++) {
            List<OrderInfo> orderList = new ArrayList<>();
            for (int j = 0; j < dateInfoList.size(); j++) {
                orderInfo = new OrderInfo();
                orderInfo.setOrder_id(bean.getData().getList().get(j).getRoom().get(i).getOrder_id());
                orderInfo.setR_name(bean.getData().getList().get(j).getRoom().get(i).getR_name());
                orderInfo.setR_id(bean.getData().getList().get(j).getRoom().get(i).getR_id());
                orderInfo.setR_type_id(bean.getData().getList().get(j).getRoom().get(i).getR_type_id());
                orderInfo.setPrice(bean.getData().getList().get(j).getRoom().get(i).getPrice());
                orderInfo.setRoom_price(bean.getData().getList().get(j).getRoom().get(i).getRoom_price());
                orderInfo.setR_type_name(bean.getData().getList().get(j).getRoom().get(i).getR_type_name());
                orderInfo.setCheck_in(bean.getData().getList().get(j).getRoom().get(i).isCheck_in());
                orderInfo.setUser_name(bean.getData().getList().get(j).getRoom().get(i).getUser_name());
                orderInfo.setChannel_color(bean.getData().getList().get(j).getRoom().get(i).getChannel_color());
                orderInfo.setChannel_name(bean.getData().getList().get(j).getRoom().get(i).getChannel_name());
                orderInfo.setPay_time(bean.getData().getList().get(j).getRoom().get(i).getPay_time());
                orderInfo.setIs_repair(bean.getData().getList().get(j).getRoom().get(i).isIs_repair());
                orderInfo.setRepair_time(bean.getData().getList().get(j).getRoom().get(i).getRepair_time());
                orderInfo.setRepair_id(bean.getData().getList().get(j).getRoom().get(i).getRepair_id());
                orderInfo.setStatus_id(bean.getData().getList().get(j).getRoom().get(i).getStatus());
                orderInfo.setStatus_color(bean.getData().getList().get(j).getRoom().get(i).getStatus_color());
                orderInfo.setStatus_name(bean.getData().getList().get(j).getRoom().get(i).getStatus_name());
                orderInfo.setIs_multi(bean.getData().getList().get(j).getRoom().get(i).isIs_multi());
                orderInfo.setIs_dirty(bean.getData().getList().get(j).getRoom().get(i).isIs_dirty());
                orderInfo.setRemark(bean.getData().getList().get(j).getRoom().get(i).getRemark());
                orderInfo.setRepair_remark(bean.getData().getList().get(j).getRoom().get(i).getRepair_remark());
                orderInfo.setIs_overtime(bean.getData().getList().get(j).getRoom().get(i).getIs_overtime());
                orderInfo.setIs_close(bean.getData().getList().get(j).getRoom().get(i).isIs_close());
                orderInfo.setBegin(true);
                // Repair takes precedence: a cell flagged both repair and check-in is shown as
                // REVERSE; neither flag gives BLANK.
                if (bean.getData().getList().get(j).getRoom().get(i).isIs_repair()) {
                    orderInfo.setStatus(OrderInfo.Status.REVERSE);
                } else if (bean.getData().getList().get(j).getRoom().get(i).isCheck_in()) {
                    orderInfo.setStatus(OrderInfo.Status.CHECK_IN);
                } else {
                    orderInfo.setStatus(OrderInfo.Status.BLANK);
                }
                orderList.add(orderInfo);
            }
            ordersList.add(orderList);
        }

        scrollablePanelAdapter.setOnOrderLongClickListener((row, column) -> {

        });

        scrollablePanelAdapter.setOnOrderClickListener((row, column) -> {

        });

        scrollablePanelAdapter.setRoomClickListener(row -> {
        });

        // Back click scrolls the header row to position 5.
        scrollablePanel.setOnBackClickListener(() -> scrollablePanel.headerRecyclerView.scrollToPosition(5));

        // The grid is handed over last, after the row and column lists and listeners are already
        // on the adapter.
        scrollablePanelAdapter.setOrdersList(ordersList);
    }

    private void initSubscription() {
        // Only events whose index is "roomInfo" cause a reload, using the stored store id and the
        // current date range; other indexes are for other screens.
        RxBus.getInstance().addSubscription(this, RxBus.getInstance().toObservable(RefreshMainFragmentDataBean.class).subscribe(event -> {
            if (event.getIndex().equals("roomInfo")) {
                roomInfoPresenter.getRoomInfoManager(SharedPreferencesUtil.getInteger("current_store_id", 0), start_date, end_date, 0);
            }
        }));
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_owner_room_info;
    }

    @Override
    public void getRoomInfoManagerViewSuccess(RoomInfoManagerBean bean) {
        hideLoading();
        if (bean != null) {
            // A new adapter per response, filled completely before setPanelAdapter attaches it; a
            // null bean leaves the current panel as it is.
            scrollablePanelAdapter = new ScrollablePanelAdapter(getActivity());
            generatePanelData(scrollablePanelAdapter, bean);
            scrollablePanel.setPanelAdapter(scrollablePanelAdapter);
        }
    }

    @Override
    public void getRoomInfoManagerViewFailed(int code, String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void changeStoreViewSuccess(BaseResult result) {
        hideLoading();
        // The preferences are written only now, after the server accepted the change, from the
        // values the store tap left in current_store_id and current_store_name.
        SharedPreferencesUtil.putString("current_store_name", current_store_name);
        SharedPreferencesUtil.putInteger("current_store_id", current_store_id);
        // Four refresh events go out here; no "roomInfo" event is posted, since the tap already
        // requested this store's grid.
        RxBus.getInstance().post(new RefreshMainFragmentDataBean("workBench"));
        RxBus.getInstance().post(new RefreshMainFragmentDataBean("statistics"));
        RxBus.getInstance().post(new RefreshMainFragmentDataBean("message"));
        RxBus.getInstance().post(new RefreshMainFragmentDataBean("mine"));
    }

    @Override
    public void changeStoreViewFailed(int code, String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void getStoreListViewSuccess(StoreListBean bean) {
        // Stores are appended without clearing storeLists, so each successful response adds its
        // entries to the strip.
        if (bean.getData() != null && bean.getData().getList() != null) {
            for (int i = 0; i < bean.getData().getList().size(); i++) {//为了在初次进入时，判断并记录当前门店
                // A store is marked when its id equals the stored preference id, so the saved
                // store starts highlighted.
                if (bean.getData().getList().get(i).getId() == SharedPreferencesUtil.getInteger("current_store_id", 0)) {
                    bean.getData().getList().get(i).setSelected(true);
                }
                storeLists.add(bean.getData().getList().get(i));
            }
            // Only called when data is present; an empty or failed response leaves the strip
            // unchanged.
            storeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getStoreListViewFailed(int code, String msg) {
        ToastUtils.showShort(msg);
    }
}
