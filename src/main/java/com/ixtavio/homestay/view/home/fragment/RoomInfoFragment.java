/*
 * Shows one store's room occupancy in two views that the title toggles: a three-column grid of
 * today's room cards, and a room-by-date grid in a ScrollablePanel for a date range. init() wires
 * both presenters, the RxBus subscriptions, popups and dialogs, then requests the data. The
 * presenters call back into the view-interface methods, which refill the shared lists and
 * adapters. A tap on a cell or card stores its target in fields (clickRow/clickColumn, the today_*
 * fields, remote_r_id, repair_id). Dialog buttons read those fields later to open order screens or
 * to send repair, cancel-repair and cleaning requests, and each successful change reloads both
 * grids.
 */
package com.ixtavio.homestay.view.home.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArraySet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.ixtavio.homestay.adapter.ScrollablePanelAdapter;
import com.ixtavio.homestay.adapter.recyclerView.ViewHolder;
import com.ixtavio.homestay.model.BusBean.ModeChangeBean;
import com.ixtavio.homestay.model.BusBean.RefreshMainFragmentDataBean;
import com.ixtavio.homestay.model.base.BaseResult;
import com.ixtavio.homestay.model.common.SelectBean;
import com.ixtavio.homestay.model.roominfo.CleanIdBean;
import com.ixtavio.homestay.model.roominfo.DateInfo;
import com.ixtavio.homestay.model.roominfo.OrderInfo;
import com.ixtavio.homestay.model.roominfo.RoomInfo;
import com.ixtavio.homestay.model.roominfo.RoomInfoManagerBean;
import com.ixtavio.homestay.model.roominfo.RoomInfoSortBean;
import com.ixtavio.homestay.model.roominfo.RoomTodayScreenBean;
import com.ixtavio.homestay.model.roominfo.RoomTodayStateBean;
import com.ixtavio.homestay.model.workbench.StoreListBean;
import com.ixtavio.homestay.presenter.RoomInfoContract;
import com.ixtavio.homestay.presenter.RoomInfoPresenter;
import com.ixtavio.homestay.presenter.WorkBenchContract;
import com.ixtavio.homestay.presenter.WorkBenchPresenter;
import com.ixtavio.homestay.utils.ActivityUtil;
import com.ixtavio.homestay.utils.DialogUtil;
import com.ixtavio.homestay.utils.PickerViewUtil;
import com.ixtavio.homestay.utils.PopupWindowUtil;
import com.ixtavio.homestay.utils.RxBus;
import com.ixtavio.homestay.utils.SharedPreferencesUtil;
import com.ixtavio.homestay.utils.StatusBarUtil;
import com.ixtavio.homestay.utils.TimeUtil;
import com.ixtavio.homestay.view.base.BaseFragment;
import com.ixtavio.homestay.view.roominfo.InputOrderActivity;
import com.ixtavio.homestay.view.workbench.OrderDetailActivity;
import com.ixtavio.homestay.view.workbench.OrderManagerActivity;
import com.ixtavio.homestay.widget.CommonDialog;
import com.ixtavio.homestay.widget.RoomRepairDialog;
import com.ixtavio.homestay.widget.scrollPanel.ScrollablePanel;
import com.ixtavio.homestay.widget.wheelView.MTimePickerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * One instance serves as the view for ten presenter contracts, attached to both presenters in
 * onInitPresenters. Each contract here has a success and a failure callback. Every failure
 * callback hides the loading indicator and toasts the server message. The success callbacks either
 * refill the lists behind the two grids or trigger a reload of them.
 */
public class RoomInfoFragment extends BaseFragment implements RoomInfoContract.IGetRoomInfoManagerView
        , WorkBenchContract.IChangeStoreView, WorkBenchContract.IGetStoreListView,
        RoomInfoContract.IRepairView, RoomInfoContract.ICancelRepairView, RoomInfoContract.IUpdateOrderStatusView,
        RoomInfoContract.IGetRoomInfoSortView, RoomInfoContract.IGetTodayRoomStatusView,
        RoomInfoContract.IGetTodayScreenView, RoomInfoContract.IUpdateCleanStatusView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_choose_date)
    TextView tvChooseDate;
    @BindView(R.id.scrollable_panel)
    ScrollablePanel scrollablePanel;
    @BindView(R.id.tv_registration_service)
    TextView tvRegistrationService;
    @BindView(R.id.tv_input_order)
    TextView tvInputOrder;
    @BindView(R.id.iv_sort)
    ImageView ivSort;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    /**
     * Pull-to-refresh wrapper around the today card grid. It only re-requests today's room status,
     * and getTodayRoomStatusViewSuccess and getTodayRoomStatusViewFailed both stop its spinner.
     */
    @BindView(R.id.sm_today)
    SmartRefreshLayout smToday;
    @BindView(R.id.rl_choose_date)
    RelativeLayout rlChooseDate;
    /**
     * Views of the date-range popup built in initDateDialog. The two time pickers write their
     * choice into start_date/end_date and echo it into tvStart/tvEnd before the popup's confirm
     * sends the request.
     */
    private View dateChooseView;
    private PopupWindow dateChooseDialog;
    private RelativeLayout rlStart, rlEnd;
    private TextView tvEnd, tvStart;
    private MTimePickerView startTimePicker, endTimePicker;
    private TextView tvCancel, tvConfirm;
    /**
     * Replaced by a new instance on every successful room-manager response, so any state it holds
     * lives only until the next reload.
     */
    private ScrollablePanelAdapter scrollablePanelAdapter;
    /**
     * roomInfoList holds one entry per grid row (room). dateInfoWithYearList and dateInfoList hold
     * one entry per column (date) at the same index. The raw "yyyy/MM/dd" string is kept alongside
     * the "MM/dd" label because repair and order-entry stamps need the year.
     */
    private List<RoomInfo> roomInfoList;
    private List<String> dateInfoWithYearList;
    /**
     * Column labels: the day as "MM/dd" and the weekday as a short name in the Chinese locale.
     * DAY_UI_MONTH_DAY_FORMAT has no locale argument, so it uses the default one.
     */
    public static final SimpleDateFormat DAY_UI_MONTH_DAY_FORMAT = new SimpleDateFormat("MM/dd");
    public static final SimpleDateFormat WEEK_FORMAT = new SimpleDateFormat("EEE", Locale.CHINESE);
    private List<DateInfo> dateInfoList;
    /**
     * ordersList.get(row).get(column) is the cell for room row and date column, both 0-based here.
     * The adapter reports taps 1-based, hence the "- 1" wherever it is indexed with
     * clickRow/clickColumn.
     */
    private List<List<OrderInfo>> ordersList;
    /**
     * Only written as the per-cell temporary in generatePanelData's loop.
     */
    private OrderInfo orderInfo;
    private RoomInfoPresenter roomInfoPresenter;
    /**
     * True while a BLANK cell in the long-range grid is selected. While it is true, tv_input_order
     * pre-fills the order form from ordersList at clickRow/clickColumn. generatePanelData resets
     * it on every reload.
     */
    private boolean hasClicked;
    /**
     * Grid positions are 1-based; 0 means no cell has been tapped since the grid was last built.
     */
    private int clickRow, clickColumn, lastClickRow, lastClickColumn;
    private CommonDialog cancelDialog;
    private RoomRepairDialog repairDialog;
    /**
     * Repair record targeted by the cancel dialog. It is set by a REVERSE cell tap or a today card
     * tap, and the cancel confirm skips the request while it is 0.
     */
    private int repair_id;
    /**
     * storeLists and storeStringLists are filled in parallel by getStoreListViewSuccess, so the
     * index the picker returns for a name also indexes the matching store bean.
     */
    private List<StoreListBean.DataBean.ListBean> storeLists = new ArrayList<>();
    private List<String> storeStringLists = new ArrayList<>();
    private WorkBenchPresenter workBenchPresenter;
    private OptionsPickerView pvStore;
    /**
     * Store picked in pvStore. It is sent to changeStore and written to SharedPreferences only
     * after changeStoreViewSuccess.
     */
    private String store_name;
    private int store_id;
    /**
     * Lets getStoreListViewSuccess rebuild the picker once, on the first successful store list.
     * init() already built it over an empty name list.
     */
    private boolean initPicker = false;
    /**
     * Only page 1 with page_size 30 is ever requested for the store list.
     */
    private int page = 1;
    private int page_size = 30;
    /**
     * Default range: the current epoch seconds minus 259200 (three days) to plus 2332800 (27
     * days), a 30-day span, formatted as "yyyy-MM-dd". It is computed once when the fragment
     * object is created and changes only through the time pickers.
     */
    private String start_date = TimeUtil.stampToDate(System.currentTimeMillis() / 1000 - 259200, "yyyy-MM-dd");
    private String end_date = TimeUtil.stampToDate(System.currentTimeMillis() / 1000 + 2332800, "yyyy-MM-dd");
    private PopupWindow sortPopupWindow;
    private View sortView;
    private boolean isScreening = false;
    /**
     * Sort options from getRoomInfoSort. sort_id is the chosen option's sort value, and every
     * getRoomInfoManager call sends it. It stays 0 until the sort response sets it from the user's
     * saved sort.
     */
    private List<RoomInfoSortBean.DataBean.ListBean> sortList = new ArrayList<>();
    private int sort_id;
    private CommonAdapter<RoomInfoSortBean.DataBean.ListBean> sortAdapter;
    /**
     * Room id of the row header last tapped in the long-range grid. Only the bottom-dialog types 5
     * and 6 read it.
     */
    private int remote_r_id;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_room_type)
    RelativeLayout rlRoomType;
    @BindView(R.id.tv_room_type)
    TextView tvRoomType;
    @BindView(R.id.rl_room_status)
    RelativeLayout rlRoomStatus;
    @BindView(R.id.tv_room_status)
    TextView tvRoomStatus;
    @BindView(R.id.rl_room_floor)
    RelativeLayout rlRoomFloor;
    @BindView(R.id.tv_room_floor)
    TextView tvRoomFloor;
    @BindView(R.id.cl_today)
    ConstraintLayout clToday;
    @BindView(R.id.cl_all)
    ConstraintLayout clAll;

    /**
     * Both presenters attach this fragment as their view, so every request issued below reports
     * back through the interface methods of this class.
     */
    @Override
    protected void onInitPresenters() {
        roomInfoPresenter = new RoomInfoPresenter();
        roomInfoPresenter.attachView(this);
        workBenchPresenter = new WorkBenchPresenter();
        workBenchPresenter.attachView(this);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_room_info;
    }

    /**
     * Content views of the four filter popups. All four are inflated from the same screen-dialog
     * layout in initScreenDialog and differ only in the adapter they host.
     */
    private View roomTypeView, statusView, storeyView, displayView;

    private PopupWindow roomTypePopupWindow, statusScreenPopupWindow, storeyPopupWindow, displayPopupWindow;
    private CommonAdapter<RoomTodayScreenBean.DataBean.RTypeBean> rTypeBeanCommonAdapter;
    private CommonAdapter<RoomTodayScreenBean.DataBean.StatusListBean> statusListBeanCommonAdapter;
    private CommonAdapter<RoomTodayScreenBean.DataBean.StoreyBean> storeyBeanCommonAdapter;
    private CommonAdapter<SelectBean> displayAdapter;
    /**
     * todayList backs the today card grid and is replaced wholesale by each today-status response.
     * The three lists below it back the room-type, status and storey filter popups.
     */
    private List<RoomTodayStateBean.DataBean.ListBean> todayList = new ArrayList<>();
    private List<RoomTodayScreenBean.DataBean.RTypeBean> rTypeBeanList = new ArrayList<>();
    private List<RoomTodayScreenBean.DataBean.StatusListBean> statusListBeanList = new ArrayList<>();
    private List<RoomTodayScreenBean.DataBean.StoreyBean> storeyBeanList = new ArrayList<>();
    private List<SelectBean> displayList = new ArrayList<>();
    private CommonAdapter<RoomTodayStateBean.DataBean.ListBean> todayAdapter;
    /**
     * Active filters: screenList1 holds room-type ids, screenList2 status values and screenList3
     * storey numbers. Every getTodayRoomStatus call passes them in the order storey, type, status.
     */
    private Set<Integer> screenList1 = new ArraySet<>();
    private Set<Integer> screenList2 = new ArraySet<>();
    private Set<Integer> screenList3 = new ArraySet<>();
    /**
     * Closed-room filter sent as-is to getTodayRoomStatus. It stays null until the display popup
     * is confirmed with an entry selected, and then becomes "0" or "1".
     */
    private String is_close;
    /**
     * False while the today grid (clToday) is shown, true while the long-range grid (clAll) is
     * shown. The title tap flips it.
     */
    private boolean isToday = false;

    /**
     * Single ButterKnife click handler for the title, the store selector, the sort icon, the
     * bottom buttons, the date icon and the four filter chips. The popups it opens must already
     * exist, so it relies on init() or the sort callback having run first.
     */
    @OnClick({R.id.ll_left, R.id.iv_sort, R.id.tv_registration_service,
            R.id.tv_input_order, R.id.rl_room_type, R.id.rl_room_status, R.id.rl_room_floor,
            R.id.rl_room_display, R.id.iv_choose_date, R.id.tv_title})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_choose_date:
                // The date popup is centred over the activity's decor view. It does not close on
                // outside touches (see initDateDialog).
                dateChooseDialog.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                break;
            case R.id.ll_left:
                // An empty store list means there is nothing to pick, so the picker stays hidden.
                if (storeLists.size() > 0) {
                    pvStore.show();
                }
                break;
            case R.id.iv_sort:
                // sortList is only filled in getRoomInfoSortViewSuccess, right before
                // initSortDialog creates sortView and sortPopupWindow. A non-empty list therefore
                // guarantees both exist.
                if (sortList.size() > 0) {
                    // Measure the content first so showAsDropDown knows its size; see
                    // makeDropDownMeasureSpec.
                    sortView.measure(makeDropDownMeasureSpec(sortPopupWindow.getWidth()),
                            makeDropDownMeasureSpec(sortPopupWindow.getHeight()));
                    sortPopupWindow.showAsDropDown(ivSort);
                }
                break;
            case R.id.tv_registration_service:
                // Needs a tapped long-range cell, whatever its status. The repair confirm then
                // reads clickRow/clickColumn when the long-range grid is visible.
                if (clickColumn != 0 && clickRow != 0) {
                    repairDialog.show();
                }
                break;
            case R.id.tv_input_order:
                // With a selected blank cell, the order form receives that cell's room, price,
                // type and status plus an arrival stamp. The stamp is the column's "yyyy/MM/dd"
                // date converted to epoch seconds, plus 50400 seconds (14 hours) after that date's
                // stamp. Without a selection the form opens empty.
                if (hasClicked) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("price", ordersList.get(clickRow - 1).get(clickColumn - 1).getRoom_price());
                    bundle.putString("room_name", ordersList.get(clickRow - 1).get(clickColumn - 1).getR_name());
                    bundle.putInt("room_id", ordersList.get(clickRow - 1).get(clickColumn - 1).getR_id());
                    bundle.putString("tag", "selected");
                    bundle.putInt("status_id", ordersList.get(clickRow - 1).get(clickColumn - 1).getStatus_id());
                    bundle.putInt("r_type_id", ordersList.get(clickRow - 1).get(clickColumn - 1).getR_type_id());
                    bundle.putLong("arrive_time", (TimeUtil.dateToStamp(dateInfoWithYearList.get(clickColumn - 1), "yyyy/MM/dd") / 1000) + 50400);
                    ActivityUtil.go2Activity(getActivity(), InputOrderActivity.class, bundle);
                } else {
                    ActivityUtil.go2Activity(getActivity(), InputOrderActivity.class);
                }
                break;
            case R.id.rl_room_type:
                // Each filter chip toggles its own popup. All four popups drop down under
                // rlRoomType with a 3-pixel vertical offset, so they open at the same place.
                if (roomTypePopupWindow.isShowing()) {
                    roomTypePopupWindow.dismiss();
                } else {
                    roomTypeView.measure(makeDropDownMeasureSpec(roomTypePopupWindow.getWidth()),
                            makeDropDownMeasureSpec(roomTypePopupWindow.getHeight()));
                    roomTypePopupWindow.showAsDropDown(rlRoomType, 0, 3);
                }
                break;
            case R.id.rl_room_status:
                if (statusScreenPopupWindow.isShowing()) {
                    statusScreenPopupWindow.dismiss();
                } else {
                    statusView.measure(makeDropDownMeasureSpec(statusScreenPopupWindow.getWidth()),
                            makeDropDownMeasureSpec(statusScreenPopupWindow.getHeight()));
                    statusScreenPopupWindow.showAsDropDown(rlRoomType, 0, 3);
                }
                break;
            case R.id.rl_room_floor:
                if (storeyPopupWindow.isShowing()) {
                    storeyPopupWindow.dismiss();
                } else {
                    storeyView.measure(makeDropDownMeasureSpec(storeyPopupWindow.getWidth()),
                            makeDropDownMeasureSpec(storeyPopupWindow.getHeight()));
                    storeyPopupWindow.showAsDropDown(rlRoomType, 0, 3);
                }
                break;
            case R.id.rl_room_display:
                if (displayPopupWindow.isShowing()) {
                    displayPopupWindow.dismiss();
                } else {
                    displayView.measure(makeDropDownMeasureSpec(displayPopupWindow.getWidth()),
                            makeDropDownMeasureSpec(displayPopupWindow.getHeight()));
                    displayPopupWindow.showAsDropDown(rlRoomType, 0, 3);
                }
                break;
            case R.id.tv_title:
                // Switches between the two grids by visibility only. Both keep their data, so
                // switching back shows the last loaded state without a new request.
                if (!isToday) {
                    tvTitle.setText("远期房态");
                    clToday.setVisibility(View.GONE);
                    clAll.setVisibility(View.VISIBLE);
                    isToday = true;
                } else {
                    tvTitle.setText("当天房态");
                    clToday.setVisibility(View.VISIBLE);
                    clAll.setVisibility(View.GONE);
                    isToday = false;
                }
                break;
        }
    }

    @Override
    protected void init() {
        // The preference "current_room_info_mode" defaults to true, the dark scheme in
        // changeModeMethod. When it is false (light scheme), the status bar mode is switched on
        // API 23 and above.
        if (!SharedPreferencesUtil.getBoolean("current_room_info_mode", true)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                StatusBarUtil.setStatusBarMode(getActivity(), false,
                        R.color.c_ffffff);
            }
        }
        changeModeMethod();
        tvTitle.setText("当天房态");
        tvStoreName.setText(SharedPreferencesUtil.getString("current_store_name", ""));
        initStorePicker();
        // initData issues the network requests before initAdapter, initDialogs and
        // initScreenDialog create the adapters and popups that their callbacks touch. Those
        // callbacks therefore depend on arriving after init() has finished.
        initData();
        initSubscription();
        initAdapter();
        initCancelDialog();
        initRepairDialog();
        initDateDialog();
        initTimePicker();
        initScreenDialog();
    }

    /**
     * First load. getTodayRoomStatus gets fresh empty sets and the still-null is_close, meaning no
     * filters, and getRoomInfoManager goes out with sort_id still 0. The filter, sort and
     * store-list data it requests feed the popups.
     */
    private void initData() {
        workBenchPresenter.getStoreList(page, page_size);
        roomInfoPresenter.getRoomInfoManager(SharedPreferencesUtil.getInteger("current_store_id", 0), start_date, end_date, sort_id);
        roomInfoPresenter.getRoomInfoSort(SharedPreferencesUtil.getInteger("current_store_id", 0));
        roomInfoPresenter.getTodayRoomStatus(SharedPreferencesUtil.getInteger("current_store_id", 0), new ArraySet<>(), new ArraySet<>(),
                new ArraySet<>(), is_close);
        roomInfoPresenter.getTodayScreen(SharedPreferencesUtil.getInteger("current_store_id", 0));
        initDisplayData();
    }

    /**
     * Options of the display popup. Their ids 0 and 1 become the is_close string when that popup
     * is confirmed. Neither option starts selected.
     */
    private void initDisplayData() {
        SelectBean selectBean1 = new SelectBean(0, "不显示已关闭房间", false);
        SelectBean selectBean2 = new SelectBean(1, "显示已关闭房间", false);
        displayList.add(selectBean1);
        displayList.add(selectBean2);
    }

    /**
     * Builds the long-range grid from one response. Rows come from data.room_type and columns from
     * data.list (one entry per date). Each cell is taken from list[column].room[row], so the
     * server's per-date room lists must follow room_type's order and be at least as long. With 2
     * rooms and 3 dates, ordersList.get(1).get(2) comes from list.get(2).getRoom().get(1).
     */
    private void generatePanelData(ScrollablePanelAdapter adapter, RoomInfoManagerBean roomInfoManagerBean) {
        roomInfoList = new ArrayList<>();
        if (roomInfoManagerBean.getData() != null && roomInfoManagerBean.getData().getRoom_type() != null) {
            int size = roomInfoManagerBean.getData().getRoom_type().size();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    RoomInfo roomInfo = new RoomInfo();
                    roomInfo.setR_name(roomInfoManagerBean.getData().getRoom_type().get(i).getR_name());
                    roomInfo.setR_id(roomInfoManagerBean.getData().getRoom_type().get(i).getR_id());
                    roomInfo.setR_type_name(roomInfoManagerBean.getData().getRoom_type().get(i).getR_type_name());
                    roomInfo.setIs_dirty(roomInfoManagerBean.getData().getRoom_type().get(i).isIs_dirty());
                    roomInfoList.add(roomInfo);
                }
            }
        }
        adapter.setRoomInfoList(roomInfoList);

        // Reuses the two column lists once they exist, so a reload empties them before appending.
        if (dateInfoWithYearList != null && dateInfoList != null) {
            dateInfoWithYearList.clear();
            dateInfoList.clear();
        } else {
            dateInfoWithYearList = new ArrayList<>();
            dateInfoList = new ArrayList<>();
        }
        Calendar calendar = Calendar.getInstance();
        if (roomInfoManagerBean.getData() != null && roomInfoManagerBean.getData().getList() != null) {
            int size = roomInfoManagerBean.getData().getList().size();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    DateInfo dateInfo = new DateInfo();
                    // The server date "yyyy/MM/dd" is turned into milliseconds for the two label
                    // formats and kept verbatim in dateInfoWithYearList.
                    long stamp = TimeUtil.dateToStamp(roomInfoManagerBean.getData().getList().get(i).getDate(), "yyyy/MM/dd");
                    Date date = new Date(stamp);
                    String dayStr = DAY_UI_MONTH_DAY_FORMAT.format(date);
                    String weekStr = WEEK_FORMAT.format(date);
                    // The today marker compares month and day only, against the device clock.
                    if (dayStr.equals(TimeUtils.millis2String(System.currentTimeMillis(), "MM/dd"))) {
                        dateInfo.setToday(true);
                    } else {
                        dateInfo.setToday(false);
                    }
                    dateInfo.setDate(dayStr);
                    dateInfo.setWeek(weekStr);
                    dateInfo.setRemain_num(roomInfoManagerBean.getData().getList().get(i).getRemain_num());
                    dateInfo.setHoliday_name(roomInfoManagerBean.getData().getList().get(i).getHoliday_name());
                    dateInfoList.add(dateInfo);
                    calendar.add(Calendar.DATE, 1);
                    dateInfoWithYearList.add(roomInfoManagerBean.getData().getList().get(i).getDate());
                }
            }
        }

        adapter.setDateInfoList(dateInfoList);
        // ordersList is reused like the column lists. The click lambdas read the field, not a
        // captured copy, so they always see the current rows.
        if (ordersList != null) {
            ordersList.clear();
        } else {
            ordersList = new ArrayList<>();
        }
        // The cells are built anew, none of them selected.
        hasClicked = false;
        clickRow = clickColumn = lastClickRow = lastClickColumn = 0;

        for (int i = 0; i < roomInfoList.size(); i++) {
            List<OrderInfo> orderRowInfos = new ArrayList<>();
            for (int j = 0; j < dateInfoList.size(); j++) {
                orderInfo = new OrderInfo();
                orderInfo.setOrder_id(roomInfoManagerBean.getData().getList().get(j).getRoom().get(i).getOrder_id());
                orderInfo.setR_name(roomInfoManagerBean.getData().getList().get(j).getRoom().get(i).getR_name());
                orderInfo.setR_id(roomInfoManagerBean.getData().getList().get(j).getRoom().get(i).getR_id());
                orderInfo.setR_type_id(roomInfoManagerBean.getData().getList().get(j).getRoom().get(i).getR_type_id());
                orderInfo.setPrice(roomInfoManagerBean.getData().getList().get(j).getRoom().get(i).getPrice());
                orderInfo.setRoom_price(roomInfoManagerBean.getData().getList().get(j).getRoom().get(i).getRoom_price());
                orderInfo.setR_type_name(roomInfoManagerBean.getData().getList().get(j).getRoom().get(i).getR_type_name());
                orderInfo.setCheck_in(roomInfoManagerBean.getData().getList().get(j).getRoom().get(i).isCheck_in());
                orderInfo.setUser_name(roomInfoManagerBean.getData().getList().get(j).getRoom().get(i).getUser_name());
                orderInfo.setChannel_color(roomInfoManagerBean.getData().getList().get(j).getRoom().get(i).getChannel_color());
                orderInfo.setChannel_name(roomInfoManagerBean.getData().getList().get(j).getRoom().get(i).getChannel_name());
                orderInfo.setPay_time(roomInfoManagerBean.getData().getList().get(j).getRoom().get(i).getPay_time());
                orderInfo.setIs_repair(roomInfoManagerBean.getData().getList().get(j).getRoom().get(i).isIs_repair());
                orderInfo.setRepair_time(roomInfoManagerBean.getData().getList().get(j).getRoom().get(i).getRepair_time());
                orderInfo.setRepair_id(roomInfoManagerBean.getData().getList().get(j).getRoom().get(i).getRepair_id());
                orderInfo.setStatus_id(roomInfoManagerBean.getData().getList().get(j).getRoom().get(i).getStatus());
                orderInfo.setStatus_color(roomInfoManagerBean.getData().getList().get(j).getRoom().get(i).getStatus_color());
                orderInfo.setStatus_name(roomInfoManagerBean.getData().getList().get(j).getRoom().get(i).getStatus_name());
                orderInfo.setIs_multi(roomInfoManagerBean.getData().getList().get(j).getRoom().get(i).isIs_multi());
                orderInfo.setIs_dirty(roomInfoManagerBean.getData().getList().get(j).getRoom().get(i).isIs_dirty());
                orderInfo.setRemark(roomInfoManagerBean.getData().getList().get(j).getRoom().get(i).getRemark());
                orderInfo.setRepair_remark(roomInfoManagerBean.getData().getList().get(j).getRoom().get(i).getRepair_remark());
                orderInfo.setIs_overtime(roomInfoManagerBean.getData().getList().get(j).getRoom().get(i).getIs_overtime());
                orderInfo.setIs_close(roomInfoManagerBean.getData().getList().get(j).getRoom().get(i).isIs_close());

                // Status precedence is closed, then repair, then check-in, else blank. A room that
                // is both closed and in repair on a date becomes CLOSE. Only BLANK, REVERSE and
                // CHECK_IN have tap actions below.
                orderInfo.setBegin(true);
                if (roomInfoManagerBean.getData().getList().get(j).getRoom().get(i).isIs_close()) {
                    orderInfo.setStatus(OrderInfo.Status.CLOSE);
                } else if (roomInfoManagerBean.getData().getList().get(j).getRoom().get(i).isIs_repair()) {//维修
                    orderInfo.setStatus(OrderInfo.Status.REVERSE);
                } else if (roomInfoManagerBean.getData().getList().get(j).getRoom().get(i).isCheck_in()) {
                    orderInfo.setStatus(OrderInfo.Status.CHECK_IN);
                } else {
                    orderInfo.setStatus(OrderInfo.Status.BLANK);
                }
                orderRowInfos.add(orderInfo);
            }
            ordersList.add(orderRowInfos);
        }
        adapter.setOrdersList(ordersList);
        // The lambda parameters shadow the fields, hence the explicit RoomInfoFragment.this. The
        // previous tap moves into lastClickRow/lastClickColumn before the new position is stored,
        // whatever the status of either cell.
        adapter.setOnOrderClickListener((clickRow, clickColumn) -> {
            RoomInfoFragment.this.lastClickRow = RoomInfoFragment.this.clickRow;
            RoomInfoFragment.this.lastClickColumn = RoomInfoFragment.this.clickColumn;
            RoomInfoFragment.this.clickRow = clickRow;
            RoomInfoFragment.this.clickColumn = clickColumn;

            // A CLOSE cell matches no case, so tapping it only moves the click positions. Those
            // positions still enable tv_registration_service.
            OrderInfo.Status status = ordersList.get(RoomInfoFragment.this.clickRow - 1).get(RoomInfoFragment.this.clickColumn - 1).getStatus();
            switch (status) {
                case BLANK:
                    // Blank cells toggle. Tapping the selected cell again clears it and
                    // hasClicked. Tapping another blank cell selects it and clears the previously
                    // tapped cell. For example, after a tap on (2,3), a tap on (4,1) selects (4,1)
                    // and deselects (2,3).
                    if (ordersList.get(RoomInfoFragment.this.clickRow - 1).get(RoomInfoFragment.this.clickColumn - 1).isSelected()) {//点击之前被选中了，则当前设置未选中
                        ordersList.get(RoomInfoFragment.this.clickRow - 1).get(RoomInfoFragment.this.clickColumn - 1).setSelected(false);
                        hasClicked = false;
                    } else {
                        ordersList.get(RoomInfoFragment.this.clickRow - 1).get(RoomInfoFragment.this.clickColumn - 1).setSelected(true);
                        if (RoomInfoFragment.this.lastClickColumn != 0 && RoomInfoFragment.this.lastClickRow != 0) {
                            ordersList.get(RoomInfoFragment.this.lastClickRow - 1).get(RoomInfoFragment.this.lastClickColumn - 1).setSelected(false);
                        }
                        hasClicked = true;
                    }
                    // The same list is handed back and the whole panel redrawn so the selection
                    // highlight moves.
                    adapter.setOrdersList(ordersList);
                    scrollablePanel.notifyDataSetChanged();
                    break;
                case REVERSE:
                    // Keeps the repair id and shows its remark in the cancel dialog. The dialog's
                    // confirm sends cancelRepair for that id.
                    repair_id = ordersList.get(RoomInfoFragment.this.clickRow - 1).get(
                            RoomInfoFragment.this.clickColumn - 1).getRepair_id();
                    cancelDialog.setHintText("备注：" + ordersList.get(RoomInfoFragment.this.clickRow - 1).get(RoomInfoFragment.this.clickColumn
                            - 1).getRepair_remark());
                    cancelDialog.show();
                    break;
                case CHECK_IN:
                    // A multi-order cell opens the order list for that room and date. It passes
                    // both the full date and its "MM/dd" label. A single order opens its detail
                    // page, with the order id narrowed to int.
                    if (ordersList.get(RoomInfoFragment.this.clickRow - 1).get(RoomInfoFragment.this.clickColumn - 1).isIs_multi()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("tag", "multi");
                        bundle.putInt("r_id", ordersList.get(RoomInfoFragment.this.clickRow - 1).get(RoomInfoFragment.this.clickColumn - 1).getR_id());
                        bundle.putString("room_type_name", ordersList.get(RoomInfoFragment.this.clickRow - 1).get(RoomInfoFragment.this.clickColumn - 1).getR_type_name());
                        bundle.putString("room_name", ordersList.get(RoomInfoFragment.this.clickRow - 1).get(RoomInfoFragment.this.clickColumn - 1).getR_name());
                        bundle.putString("date", dateInfoWithYearList.get(RoomInfoFragment.this.clickColumn - 1));
                        bundle.putString("date2", dateInfoList.get(RoomInfoFragment.this.clickColumn - 1).getDate());
                        ActivityUtil.go2Activity(getActivity(), OrderManagerActivity.class, bundle);
                    } else {
                        Bundle bundle1 = new Bundle();
                        bundle1.putInt("id", (int) ordersList.get(RoomInfoFragment.this.clickRow - 1).get(RoomInfoFragment.this.clickColumn - 1).getOrder_id());
                        ActivityUtil.go2Activity(getActivity(), OrderDetailActivity.class, bundle1);
                    }
                    break;
            }
        });
        adapter.setOnOrderLongClickListener((lastRow, lastColumn) -> {
        });
        // Row headers are 1-based like the cells. The tapped room's dirty flag chooses the bottom
        // dialog that offers the opposite cleaning state, and remote_r_id tells that dialog which
        // room to update.
        adapter.setRoomClickListener((row) -> {
            LogUtils.e("pos:" + row);
            remote_r_id = roomInfoList.get(row - 1).getR_id();
            if (roomInfoList.get(row - 1).isIs_dirty()) {
                initAndShowTodayBottomDialog(6);
            } else {
                initAndShowTodayBottomDialog(5);
            }
        });
        scrollablePanel.setOnBackClickListener(() -> scrollablePanel.headerRecyclerView.scrollToPosition(5));
    }

    /**
     * options1 indexes storeLists because storeStringLists is built in the same order. Selecting
     * only updates the label and asks the server to switch stores. The confirm handler calls
     * returnData, which fires the select callback, and then dismisses.
     */
    private void initStorePicker() {
        pvStore = PickerViewUtil.getOptionsPickerBuilder(this.getActivity(), (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            store_id = storeLists.get(options1).getId();
            store_name = storeLists.get(options1).getStore_name();
            tvStoreName.setText(store_name);
            workBenchPresenter.changeStore(store_id);
        }, (v) -> {
            pvStore.returnData();
            pvStore.dismiss();
        }, (v) -> {
            pvStore.dismiss();
        }).setDecorView((ViewGroup) getActivity().getWindow().findViewById(android.R.id.content)).build();
        pvStore.setPicker(storeStringLists);
    }

    /**
     * Both subscriptions are registered under this fragment and removed in onDestroy. A refresh
     * event is acted on only for the index "roomInfo". It reloads both grids with the current
     * filters, sort and range, and reloads the store list. A mode change reloads the grids and
     * repaints the scheme.
     */
    private void initSubscription() {
        RxBus.getInstance().addSubscription(this, RxBus.getInstance().toObservable(RefreshMainFragmentDataBean.class).subscribe(refreshMainFragmentDataBean -> {
            if (refreshMainFragmentDataBean.getIndex().equals("roomInfo")) {
                showLoading();
                roomInfoPresenter.getTodayRoomStatus(SharedPreferencesUtil.getInteger("current_store_id", 0), screenList3,
                        screenList1, screenList2, is_close);
                roomInfoPresenter.getRoomInfoManager(SharedPreferencesUtil.getInteger("current_store_id", 0),
                        start_date, end_date, sort_id);
                workBenchPresenter.getStoreList(page, page_size);
                // The event can arrive while the bound view is gone, so the label is only set when
                // tvStoreName is not null.
                if (tvStoreName != null) {
                    tvStoreName.setText(SharedPreferencesUtil.getString("current_store_name", ""));
                }
            }
        }));
        RxBus.getInstance().addSubscription(this, RxBus.getInstance().toObservable(ModeChangeBean.class).subscribe(modeChangeBean -> {
            roomInfoPresenter.getTodayRoomStatus(SharedPreferencesUtil.getInteger("current_store_id", 0), screenList3,
                    screenList1, screenList2, is_close);
            roomInfoPresenter.getRoomInfoManager(SharedPreferencesUtil.getInteger("current_store_id", 0),
                    start_date, end_date, sort_id);
            changeModeMethod();
        }));
    }

    /**
     * Outside touches do not close this popup, so it closes only through cancel or confirm. Cancel
     * leaves start_date/end_date as the pickers set them, so those picks still apply to the next
     * grid request. Confirm reloads the grid with the current range, sort and store.
     */
    private void initDateDialog() {
        dateChooseView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_date_dialog, null);
        dateChooseDialog = PopupWindowUtil.initPopupWindow(dateChooseView);
        dateChooseDialog.setOutsideTouchable(false);

        rlStart = dateChooseView.findViewById(R.id.rl_start);
        rlEnd = dateChooseView.findViewById(R.id.rl_end);
        tvEnd = dateChooseView.findViewById(R.id.tv_end);
        tvStart = dateChooseView.findViewById(R.id.tv_start);
        tvConfirm = dateChooseView.findViewById(R.id.tv_confirm);
        tvCancel = dateChooseView.findViewById(R.id.tv_cancel);
        rlEnd.setOnClickListener((v) -> {
            endTimePicker.show();
        });
        rlStart.setOnClickListener((v) -> {
            startTimePicker.show();
        });
        tvCancel.setOnClickListener((v) -> {
            dateChooseDialog.dismiss();
        });
        tvConfirm.setOnClickListener((v) -> {
            roomInfoPresenter.getRoomInfoManager(SharedPreferencesUtil.getInteger("current_store_id", 0),
                    start_date, end_date, sort_id);
            dateChooseDialog.dismiss();
        });
    }

    /**
     * Each picker writes its date into the shared range field as "yyyy-MM-dd" when its confirm
     * calls returnData. Nothing is sent until the date popup's confirm.
     */
    private void initTimePicker() {
        startTimePicker = PickerViewUtil.getTimePicker(this.getActivity(), true, true,
                true, false, false, false, (date, v) -> {
                    start_date = TimeUtil.getDateStr(date, "yyyy-MM-dd");
                    tvStart.setText(start_date);
                }, (v) -> {
                    startTimePicker.returnData();
                    startTimePicker.dismiss();
                }, (v) -> {
                    startTimePicker.dismiss();
                }).build();
        endTimePicker = PickerViewUtil.getTimePicker(this.getActivity(), true, true,
                true, false, false, false, (date, v) -> {
                    end_date = TimeUtil.getDateStr(date, "yyyy-MM-dd");
                    tvEnd.setText(end_date);
                }, (v) -> {
                    endTimePicker.returnData();
                    endTimePicker.dismiss();
                }, (v) -> {
                    endTimePicker.dismiss();
                }).build();
    }

    private void initCancelDialog() {
        cancelDialog = new CommonDialog(getActivity());
        cancelDialog.setTitleText("是否取消维修");
        cancelDialog.setLeftButton("取消", (v, which) -> {
            cancelDialog.dismiss();
        });
        // repair_id comes from the last REVERSE cell or today card tapped. At 0 the request is
        // skipped and the dialog just closes.
        cancelDialog.setRightButton("确定", (v, which) -> {
            LogUtils.e("repair_id:" + repair_id);
            if (repair_id != 0) {
                roomInfoPresenter.cancelRepair(repair_id);
            }
            cancelDialog.dismiss();
        });
    }

    private void initRepairDialog() {
        repairDialog = new RoomRepairDialog(getActivity());
        repairDialog.setTitleText("房间维修");
        repairDialog.setLeftButton("取消", (v, which) -> {
            repairDialog.dismiss();
        });
        // The visible grid decides the target. The today grid uses the last tapped card's room and
        // today's date, formatted and parsed back so the time of day drops out, in epoch seconds.
        // The long-range grid uses the tapped cell's room and its column date in seconds. The
        // content is cleared only in repairViewSuccess, so a failed request keeps the typed text.
        repairDialog.setRightButton("确定", (v, which) -> {
            if (clToday.getVisibility() == View.VISIBLE) {
                roomInfoPresenter.repair(today_r_id, String.valueOf((TimeUtil.dateToStamp(TimeUtil.stampToDate(System.currentTimeMillis() / 1000, "yyyy/MM/dd"), "yyyy/MM/dd") / 1000)), repairDialog.getContent());
            } else {
                Long startStamp = TimeUtil.dateToStamp(dateInfoWithYearList.get(clickColumn - 1), "yyyy/MM/dd") / 1000;
                roomInfoPresenter.repair(ordersList.get(clickRow - 1).get(clickColumn - 1).getR_id(), String.valueOf(startStamp), repairDialog.getContent());
            }
            repairDialog.dismiss();
        });
    }

    /**
     * Runs once per sort response and builds a fresh popup over the shared sortList. An option
     * shows the selected icon when its sort value equals sort_id. A tap stores the new sort_id,
     * reloads the long-range grid, redraws the icons and closes the popup.
     */
    private void initSortDialog() {
        sortView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_room_info_sort, null);
        sortPopupWindow = PopupWindowUtil.initPopupWindow(sortView);
        sortPopupWindow.setOutsideTouchable(true);
        RecyclerView rv_sort = sortView.findViewById(R.id.rv_sort);
        rv_sort.setLayoutManager(new LinearLayoutManager(getActivity()));
        sortAdapter = new CommonAdapter<RoomInfoSortBean.DataBean.ListBean>(getActivity(),
                R.layout.item_room_info_sort, sortList) {
            @Override
            protected void convert(ViewHolder holder, RoomInfoSortBean.DataBean.ListBean listBean, int position) {
                holder.setText(R.id.tv_sort, listBean.getName());
                if (listBean.getSort() == sort_id) {
                    holder.setImageResource(R.id.iv_sort, R.drawable.ic_sort_selected);
                } else {
                    holder.setImageResource(R.id.iv_sort, R.drawable.ic_sort_unselected);
                }
                holder.setOnClickListener(R.id.cl_sort, v -> {
                    sort_id = listBean.getSort();
                    roomInfoPresenter.getRoomInfoManager(SharedPreferencesUtil.getInteger("current_store_id", 0),
                            start_date, end_date, sort_id);
                    sortAdapter.notifyDataSetChanged();
                    sortPopupWindow.dismiss();
                });
            }
        };
        rv_sort.setAdapter(sortAdapter);
    }

    /**
     * Pull-to-refresh re-requests only today's status with the current storey, type, status and
     * closed filters. Load-more is off because the response replaces the whole list. The grid
     * shows three cards per row.
     */
    private void initAdapter() {
        smToday.setRefreshHeader(new ClassicsHeader(getActivity()));
        smToday.setEnableLoadMore(false);
        smToday.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                roomInfoPresenter.getTodayRoomStatus(SharedPreferencesUtil.getInteger("current_store_id", 0), screenList3,
                        screenList1, screenList2, is_close);
            }
        });

        todayAdapter = new CommonAdapter<RoomTodayStateBean.DataBean.ListBean>(getActivity(),
                R.layout.item_room_info, todayList) {


            @Override
            protected void convert(ViewHolder holder, RoomTodayStateBean.DataBean.ListBean listBean, int position) {
                CardView cardView = holder.getView(R.id.cardView);
                // Card colours follow the same preference as changeModeMethod: light cards with
                // dark text when it is false, dark cards with white text otherwise. Because the
                // preference is read at bind time, the cards follow a mode change as soon as the
                // adapter rebinds them.
                if (!SharedPreferencesUtil.getBoolean("current_room_info_mode", true)) {
                    cardView.setCardBackgroundColor(getResources().getColor(R.color.c_ebebeb));
                    holder.setTextColor(R.id.tv_room_type_name, getResources().getColor(R.color.c_1c1c1d));
                    holder.setTextColor(R.id.tv_room_name, getResources().getColor(R.color.c_1c1c1d));
                    holder.setTextColor(R.id.tv_client_name, getResources().getColor(R.color.c_1c1c1d));
                    holder.setTextColor(R.id.tv_channel, getResources().getColor(R.color.c_1c1c1d));
                } else {
                    cardView.setCardBackgroundColor(getResources().getColor(R.color.c_1c1c1d));
                    holder.setTextColor(R.id.tv_room_type_name, getResources().getColor(R.color.c_ffffff));
                    holder.setTextColor(R.id.tv_room_name, getResources().getColor(R.color.c_ffffff));
                    holder.setTextColor(R.id.tv_client_name, getResources().getColor(R.color.c_ffffff));
                    holder.setTextColor(R.id.tv_channel, getResources().getColor(R.color.c_ffffff));
                }
                holder.setText(R.id.tv_room_type_name, listBean.getR_type_name());
                holder.setText(R.id.tv_room_name, listBean.getR_name());
                if (!TextUtils.isEmpty(listBean.getUser_name())) {
                    holder.setText(R.id.tv_client_name, listBean.getUser_name());
                }
                if (!TextUtils.isEmpty(listBean.getChannel_name())) {
                    holder.setText(R.id.tv_channel, listBean.getChannel_name());
                }
                // Status -1 is a free room. Occupied or booked cards show guest and channel. A
                // free closed card shows a fixed text in the guest slot, and a free open card
                // hides both lines.
                if (listBean.getStatus() != -1) {
                    holder.setVisible(R.id.tv_client_name, true);
                    holder.setVisible(R.id.tv_channel, true);
                } else {
                    if (listBean.isIs_close()) {
                        holder.setVisible(R.id.tv_client_name, true);
                        holder.setText(R.id.tv_client_name, "关闭");
                    } else {
                        holder.setVisible(R.id.tv_client_name, false);
                        holder.setVisible(R.id.tv_channel, false);
                    }
                }
                CardView cvBgAlpha = holder.getView(R.id.cv_bg_alpha);
                // The overlay takes status_color when it is present, which Color.parseColor must
                // be able to parse. The block below then decides the final visibility and alpha:
                // occupied or closed cards show it at half opacity, and free open cards hide it
                // even when a colour was given.
                if (!TextUtils.isEmpty(listBean.getStatus_color())) {
                    //自定义
                    if (listBean.getStatus_color() != null || !TextUtils.isEmpty(listBean.getStatus_color())) {
                        cvBgAlpha.setBackgroundColor(Color.parseColor(listBean.getStatus_color()));
                    }
                    cvBgAlpha.setVisibility(View.VISIBLE);
                } else {
                    //默认
                    cvBgAlpha.setBackgroundColor(getResources().getColor(R.color.c_1c1c1d));
                    cvBgAlpha.setVisibility(View.GONE);
                }
                if (listBean.getStatus() != -1) {
                    cvBgAlpha.setAlpha(0.5f);
                    cvBgAlpha.setVisibility(View.VISIBLE);
                } else {
                    if (listBean.isIs_close()) {
                        cvBgAlpha.setAlpha(0.5f);
                        cvBgAlpha.setVisibility(View.VISIBLE);
                    } else {
                        cvBgAlpha.setAlpha(1f);
                        cvBgAlpha.setVisibility(View.GONE);
                    }
                }

                if (listBean.isIs_repair()) {
                    holder.setVisible(R.id.iv_repair, true);
                    holder.setImageDrawable(R.id.iv_repair, getResources().getDrawable(R.drawable.ic_room_info_today_repair));
                } else {
                    holder.setVisible(R.id.iv_repair, false);
                }
                if (listBean.isIs_dirty()) {
                    holder.setVisible(R.id.iv_clean, true);
                    holder.setImageDrawable(R.id.iv_clean, getResources().getDrawable(R.drawable.ic_room_info_item));
                } else {
                    holder.setVisible(R.id.iv_clean, false);
                }
                if (listBean.getIs_overtime() == 0) {
                    holder.setVisible(R.id.iv_overtime, false);
                } else {
                    holder.setVisible(R.id.iv_overtime, true);
                }

                // In the light scheme the three status icons switch to their black variants after
                // the blocks above have set them.
                if (!SharedPreferencesUtil.getBoolean("current_room_info_mode", true)) {
                    holder.setImageDrawable(R.id.iv_overtime, getResources().getDrawable(R.drawable.ic_overtime_black));
                    holder.setImageDrawable(R.id.iv_repair, getResources().getDrawable(R.drawable.ic_room_info_today_repair_black));
                    holder.setImageDrawable(R.id.iv_clean, getResources().getDrawable(R.drawable.ic_room_clean_black));
                }
                // The tapped card's data is copied into the today_* fields, and the bottom-dialog
                // buttons read them later. The arrival stamp is today's date in epoch seconds plus
                // 50400 (14 hours). today_price keeps its previous value when the card has no
                // price.
                holder.itemView.setOnClickListener(v -> {
                    today_r_id = listBean.getR_id();
                    today_order_id = listBean.getOrder_id();
                    repair_id = listBean.getRepair_id();
                    today_clean_id = listBean.getClean_id();
                    today_room_name = listBean.getR_name();
                    today_room_id = listBean.getR_id();
                    today_status_id = listBean.getStatus();
                    today_r_id_type = listBean.getR_type_id();
                    today_arrive_time = (TimeUtil.dateToStamp(TimeUtil.stampToDate(System.currentTimeMillis() / 1000, "yyyy/MM/dd"), "yyyy/MM/dd") / 1000) + 50400;
                    today_remark = listBean.getRepair_remark();
                    // A room price that is not numeric makes parseInt throw.
                    if (listBean.getRoom_price() != null && !TextUtils.isEmpty(listBean.getRoom_price())) {
                        today_price = Integer.parseInt(listBean.getRoom_price());
                    }
                    // Closed cards open no dialog, although the fields above are still
                    // overwritten. Free cards pick a dialog from their repair and dirty flags;
                    // occupied or booked cards only from the dirty flag. The codes are listed on
                    // initAndShowTodayBottomDialog.
                    if (listBean.isIs_close()) {
                        return;
                    } else {
                        if (listBean.getStatus() == -1) {//空闲
                            if (listBean.isIs_repair() && listBean.isIs_dirty()) {//维修和未清洁
                                initAndShowTodayBottomDialog(4);
                            } else if (listBean.isIs_repair() && !listBean.isIs_dirty()) {
                                initAndShowTodayBottomDialog(2);
                            } else if (!listBean.isIs_repair() && listBean.isIs_dirty()) {
                                initAndShowTodayBottomDialog(3);
                            } else {
                                initAndShowTodayBottomDialog(-1);
                            }
                        } else {//入住和预定
                            if (listBean.isIs_dirty()) {
                                initAndShowTodayBottomDialog(1);
                            } else {
                                initAndShowTodayBottomDialog(0);
                            }
                        }
                    }
                });
            }

        };
        recyclerView.setAdapter(todayAdapter);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
    }

    /**
     * State of the last tapped today card, written only by that card's click listener. The bottom
     * dialog, the repair dialog and the order form read it afterwards.
     */
    private int today_order_id;//订单id

    private int today_r_id;

    private int today_status_id;

    private int today_r_id_type;//房型

    private Long today_arrive_time;//时间

    private int today_price;//房费

    private int today_room_id;

    private int today_clean_id;//清洁id

    private String today_room_name;

    private String today_remark;
    /**
     * Rebuilt with a new content view on every initAndShowTodayBottomDialog call, so visibility
     * changes from one type never carry over to the next.
     */
    private Dialog todayBottomDialog;
    private View todayBottomView;

    /**
     * -1：空闲
     * 0：入住和预定
     * 1：入住和预定，脏
     * 2：空闲，维修
     * 3：空闲，脏
     * 4：空闲，维修和脏
     * 5：非脏
     * 6：脏
     */
    private void initAndShowTodayBottomDialog(int type) {
        todayBottomView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_room_info_today_bottom_dialog, null);
        todayBottomDialog = DialogUtil.initBottomDialog(getActivity(), todayBottomView);
        todayBottomDialog.setCanceledOnTouchOutside(true);
        TextView tvFirst = todayBottomView.findViewById(R.id.tv_first);
        TextView tvSecond = todayBottomView.findViewById(R.id.tv_second);
        TextView tvThird = todayBottomView.findViewById(R.id.tv_third);
        TextView cancelView = todayBottomView.findViewById(R.id.tv_cancel);
        switch (type) {
            case -1://空闲
                tvFirst.setText("录入订单");
                tvSecond.setText("房间维修");
                tvThird.setText("房间置脏");
                tvFirst.setTextColor(getResources().getColor(R.color.c_0A84FF));
                tvSecond.setTextColor(getResources().getColor(R.color.c_ff453a));
                tvThird.setTextColor(getResources().getColor(R.color.c_757575));
                // Opens the order form with the same bundle keys as tv_input_order's pre-filled
                // branch, but built from the tapped today card.
                tvFirst.setOnClickListener((v) -> {
                    todayBottomDialog.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putInt("price", today_price);
                    bundle.putString("room_name", today_room_name);
                    bundle.putInt("room_id", today_r_id);
                    bundle.putString("tag", "selected");
                    bundle.putInt("status_id", today_status_id);
                    bundle.putInt("r_type_id", today_r_id_type);
                    bundle.putLong("arrive_time", today_arrive_time);
                    ActivityUtil.go2Activity(getActivity(), InputOrderActivity.class, bundle);
                });
                // Shows the repair dialog and closes this one. The repair confirm then targets
                // today_r_id because the today grid is visible.
                tvSecond.setOnClickListener((v) -> {
                    repairDialog.show();
                    todayBottomDialog.dismiss();
                });
                tvThird.setOnClickListener((v) -> {
                    roomInfoPresenter.updateCleanStatus(1, SharedPreferencesUtil.getInteger("current_store_id", 0),
                            String.valueOf(today_r_id));
                    todayBottomDialog.dismiss();
                });
                break;
            case 0://入住和预定
                tvFirst.setVisibility(View.GONE);
                tvSecond.setText("查看详情");
                tvSecond.setTextColor(getResources().getColor(R.color.c_0A84FF));
                tvThird.setText("房间置脏");
                tvThird.setTextColor(getResources().getColor(R.color.c_757575));
                // Opens the detail page for the order of the tapped card.
                tvSecond.setOnClickListener((v) -> {
                    todayBottomDialog.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", today_order_id);
                    ActivityUtil.go2Activity(getActivity(), OrderDetailActivity.class, bundle);
                });
                tvThird.setOnClickListener((v) -> {
                    roomInfoPresenter.updateCleanStatus(1, SharedPreferencesUtil.getInteger("current_store_id", 0),
                            String.valueOf(today_r_id));
                    todayBottomDialog.dismiss();
                });
                break;
            case 1://入住和预定，脏
                tvFirst.setVisibility(View.GONE);
                tvSecond.setText("查看详情");
                tvSecond.setTextColor(getResources().getColor(R.color.c_0A84FF));
                tvThird.setText("房间置净");
                tvThird.setTextColor(getResources().getColor(R.color.c_757575));
                tvSecond.setOnClickListener((v) -> {
                    todayBottomDialog.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", today_order_id);
                    ActivityUtil.go2Activity(getActivity(), OrderDetailActivity.class, bundle);
                });
                tvThird.setOnClickListener((v) -> {
                    roomInfoPresenter.updateCleanStatus(2, SharedPreferencesUtil.getInteger("current_store_id", 0),
                            String.valueOf(today_r_id));
                    todayBottomDialog.dismiss();
                });
                break;
            case 2:
                tvFirst.setVisibility(View.GONE);
                tvSecond.setText("取消维修");
                tvSecond.setTextColor(getResources().getColor(R.color.c_ff453a));
                tvThird.setText("房间置脏");
                tvThird.setTextColor(getResources().getColor(R.color.c_757575));
                // Cancelling a repair goes through the confirmation dialog. It shows the card's
                // repair remark, and its confirm uses repair_id captured at the card tap.
                tvSecond.setOnClickListener((v) -> {
                    todayBottomDialog.dismiss();
                    cancelDialog.setHintText("备注：" + today_remark);
                    LogUtils.e("today_remark:" + today_remark);
                    cancelDialog.show();
                });
                tvThird.setOnClickListener((v) -> {
                    roomInfoPresenter.updateCleanStatus(1, SharedPreferencesUtil.getInteger("current_store_id", 0),
                            String.valueOf(today_r_id));
                    todayBottomDialog.dismiss();
                });
                break;
            case 3:
                // The view is freshly inflated, so this only makes explicit that the first row
                // stays visible for a free dirty room.
                tvFirst.setVisibility(View.VISIBLE);
                tvFirst.setText("录入订单");
                tvFirst.setTextColor(getResources().getColor(R.color.c_0A84FF));
                tvFirst.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        todayBottomDialog.dismiss();
                        Bundle bundle = new Bundle();
                        bundle.putInt("price", today_price);
                        bundle.putString("room_name", today_room_name);
                        bundle.putInt("room_id", today_r_id);
                        bundle.putString("tag", "selected");
                        bundle.putInt("status_id", today_status_id);
                        bundle.putInt("r_type_id", today_r_id_type);
                        bundle.putLong("arrive_time", today_arrive_time);
                        ActivityUtil.go2Activity(getActivity(), InputOrderActivity.class, bundle);
                    }
                });
                tvSecond.setText("房间置净");
                tvSecond.setTextColor(getResources().getColor(R.color.c_757575));
                tvThird.setText("房间维修");
                tvThird.setTextColor(getResources().getColor(R.color.c_ff453a));

                tvSecond.setOnClickListener((v) -> {
                    roomInfoPresenter.updateCleanStatus(2, SharedPreferencesUtil.getInteger("current_store_id", 0),
                            String.valueOf(today_r_id));
                    todayBottomDialog.dismiss();
                });
                tvThird.setOnClickListener((v) -> {
                    repairDialog.show();
                    todayBottomDialog.dismiss();
                });
                break;
            case 4://维修和脏
                tvFirst.setVisibility(View.GONE);
                tvSecond.setText("房间置净");
                tvSecond.setTextColor(getResources().getColor(R.color.c_757575));
                tvThird.setText("取消维修");
                tvThird.setTextColor(getResources().getColor(R.color.c_ff453a));

                tvSecond.setOnClickListener((v) -> {
                    roomInfoPresenter.updateCleanStatus(2, SharedPreferencesUtil.getInteger("current_store_id", 0),
                            String.valueOf(today_r_id));
                    todayBottomDialog.dismiss();
                });
                tvThird.setOnClickListener((v) -> {
                    cancelDialog.setHintText("备注：" + today_remark);
                    cancelDialog.show();
                    todayBottomDialog.dismiss();
                });
                break;
            case 5://非脏
                tvFirst.setVisibility(View.GONE);
                tvSecond.setVisibility(View.GONE);
                tvThird.setVisibility(View.VISIBLE);
                tvThird.setTextColor(getResources().getColor(R.color.c_757575));
                tvThird.setText("房间置脏");

                tvThird.setOnClickListener((v) -> {
                    roomInfoPresenter.updateCleanStatus(1, SharedPreferencesUtil.getInteger("current_store_id", 0),
                            String.valueOf(remote_r_id));
                    todayBottomDialog.dismiss();
                });
                break;
            case 6://脏
                tvFirst.setVisibility(View.GONE);
                tvSecond.setVisibility(View.GONE);
                tvThird.setVisibility(View.VISIBLE);
                tvThird.setTextColor(getResources().getColor(R.color.c_757575));
                tvThird.setText("房间置净");

                tvThird.setOnClickListener((v) -> {
                    roomInfoPresenter.updateCleanStatus(2, SharedPreferencesUtil.getInteger("current_store_id", 0),
                            String.valueOf(remote_r_id));
                    todayBottomDialog.dismiss();
                });
                break;
        }
        cancelView.setOnClickListener((v) -> {
            todayBottomDialog.dismiss();
        });
        todayBottomDialog.show();
    }

    /**
     * Four selectable lists back the filter popups; their data arrives in
     * getTodayScreenViewSuccess. Room type, status and storey are multi-select, with the choice
     * stored on each bean. The display list behaves as single-select. Each popup's reset only
     * clears the visible choices. Its confirm rebuilds the matching filter set from the selected
     * beans and reloads the today grid.
     */
    private void initScreenDialog() {
        rTypeBeanCommonAdapter = new CommonAdapter<RoomTodayScreenBean.DataBean.RTypeBean>(getActivity(),
                R.layout.item_room_info_today_screen, rTypeBeanList) {
            @Override
            protected void convert(ViewHolder holder, RoomTodayScreenBean.DataBean.RTypeBean rTypeBean, int position) {
                TextView tvSelect = holder.getView(R.id.tv);
                tvSelect.setText(rTypeBean.getR_type_name());
                if (rTypeBean.isSelected()) {
                    tvSelect.setTextColor(getResources().getColor(R.color.c_ffffff));
                    holder.setVisible(R.id.iv_image, true);
                } else {
                    rTypeBean.setSelected(false);
                    tvSelect.setTextColor(getResources().getColor(R.color.c_979797));
                    holder.setVisible(R.id.iv_image, false);
                }
                // A tap flips the bean's flag and rebinds just that position, so the tick and text
                // colour follow it.
                holder.itemView.setOnClickListener((v) -> {
                    if (rTypeBean.isSelected()) {
                        rTypeBean.setSelected(false);
                        rTypeBeanList.get(position).setSelected(false);
                        rTypeBeanCommonAdapter.notifyItemChanged(position);
                    } else {
                        rTypeBean.setSelected(true);
                        rTypeBeanList.get(position).setSelected(true);
                        rTypeBeanCommonAdapter.notifyItemChanged(position);
                    }
                });
            }
        };
        statusListBeanCommonAdapter = new CommonAdapter<RoomTodayScreenBean.DataBean.StatusListBean>(getActivity(),
                R.layout.item_room_info_today_screen, statusListBeanList) {
            @Override
            protected void convert(ViewHolder holder, RoomTodayScreenBean.DataBean.StatusListBean statusListBean, int position) {
                TextView tvSelect = holder.getView(R.id.tv);
                tvSelect.setText(statusListBean.getStatus_name());
                if (statusListBean.isSelected()) {
                    tvSelect.setTextColor(getResources().getColor(R.color.c_ffffff));
                    holder.setVisible(R.id.iv_image, true);
                } else {
                    statusListBean.setSelected(false);
                    tvSelect.setTextColor(getResources().getColor(R.color.c_979797));
                    holder.setVisible(R.id.iv_image, false);
                }
                holder.itemView.setOnClickListener((v) -> {
                    if (statusListBean.isSelected()) {
                        statusListBean.setSelected(false);
                        statusListBeanCommonAdapter.notifyItemChanged(position);
                    } else {
                        statusListBean.setSelected(true);
                        statusListBeanCommonAdapter.notifyItemChanged(position);
                    }
                });
            }
        };
        storeyBeanCommonAdapter = new CommonAdapter<RoomTodayScreenBean.DataBean.StoreyBean>(getActivity(),
                R.layout.item_room_info_today_screen, storeyBeanList) {
            @Override
            protected void convert(ViewHolder holder, RoomTodayScreenBean.DataBean.StoreyBean storeyBean, int position) {
                TextView tvSelect = holder.getView(R.id.tv);
                tvSelect.setText(storeyBean.getR_name());
                if (storeyBean.isSelected()) {
                    tvSelect.setTextColor(getResources().getColor(R.color.c_ffffff));
                    holder.setVisible(R.id.iv_image, true);
                } else {
                    storeyBean.setSelected(false);
                    tvSelect.setTextColor(getResources().getColor(R.color.c_979797));
                    holder.setVisible(R.id.iv_image, false);
                }
                holder.itemView.setOnClickListener((v) -> {
                    if (storeyBean.isSelected()) {
                        storeyBean.setSelected(false);
                        storeyBeanCommonAdapter.notifyItemChanged(position);
                    } else {
                        storeyBean.setSelected(true);
                        storeyBeanCommonAdapter.notifyItemChanged(position);
                    }
                });
            }
        };

        displayAdapter = new CommonAdapter<SelectBean>(getActivity(),
                R.layout.item_room_info_today_screen, displayList) {
            @Override
            protected void convert(ViewHolder holder, SelectBean selectBean, int position) {
                TextView tvSelect = holder.getView(R.id.tv);
                tvSelect.setText(displayList.get(position).getName());
                if (selectBean.isIs_select()) {
                    tvSelect.setTextColor(getResources().getColor(R.color.c_ffffff));
                    holder.setVisible(R.id.iv_image, true);
                } else {
                    selectBean.setIs_select(false);
                    tvSelect.setTextColor(getResources().getColor(R.color.c_979797));
                    holder.setVisible(R.id.iv_image, false);
                }
                holder.itemView.setOnClickListener((v) -> {
                    // Selecting one display option clears the others, and tapping the selected one
                    // does nothing. Reset is the only way back to none selected.
                    if (!selectBean.isIs_select()) {
                        for (int i = 0; i < displayList.size(); i++) {
                            displayList.get(i).setIs_select(false);
                        }
                        displayList.get(position).setIs_select(true);
                        displayAdapter.notifyDataSetChanged();
                    }
                });
            }
        };

        roomTypeView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_room_info_today_screen_dialog, null);
        roomTypePopupWindow = PopupWindowUtil.initPopupWindow(roomTypeView);
        roomTypePopupWindow.setOutsideTouchable(true);
        RecyclerView recyclerView = roomTypeView.findViewById(R.id.rv_screen);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(rTypeBeanCommonAdapter);
        TextView tvReset = roomTypeView.findViewById(R.id.tv_reset);
        // Reset changes only the ticks. screenList1 and the grid stay as they were until confirm.
        tvReset.setOnClickListener((v) -> {
            for (int i = 0; i < rTypeBeanList.size(); i++) {
                rTypeBeanList.get(i).setSelected(false);
            }
            rTypeBeanCommonAdapter.notifyDataSetChanged();
        });
        TextView tvConfirmSubmit = roomTypeView.findViewById(R.id.tv_confirm);
        tvConfirmSubmit.setOnClickListener((v) -> {
            // The set is emptied first, so confirming with nothing ticked removes the room-type
            // filter.
            screenList1.clear();
            for (int i = 0; i < rTypeBeanList.size(); i++) {
                if (rTypeBeanList.get(i).isSelected()) {
                    screenList1.add(rTypeBeanList.get(i).getId());
                }
            }
            roomInfoPresenter.getTodayRoomStatus(SharedPreferencesUtil.getInteger("current_store_id", 0), screenList3,
                    screenList1, screenList2, is_close);
            roomTypePopupWindow.dismiss();
        });

        statusView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_room_info_today_screen_dialog, null);
        statusScreenPopupWindow = PopupWindowUtil.initPopupWindow(statusView);
        statusScreenPopupWindow.setOutsideTouchable(true);
        RecyclerView recyclerView1 = statusView.findViewById(R.id.rv_screen);
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(getActivity(), 3);
        recyclerView1.setLayoutManager(gridLayoutManager1);
        recyclerView1.setAdapter(statusListBeanCommonAdapter);
        TextView tvReset1 = statusView.findViewById(R.id.tv_reset);
        tvReset1.setOnClickListener((v) -> {
            for (int i = 0; i < statusListBeanList.size(); i++) {
                statusListBeanList.get(i).setSelected(false);
            }
            statusListBeanCommonAdapter.notifyDataSetChanged();
        });
        TextView tvConfirmSubmit1 = statusView.findViewById(R.id.tv_confirm);
        tvConfirmSubmit1.setOnClickListener((v) -> {
            screenList2.clear();
            for (int i = 0; i < statusListBeanList.size(); i++) {
                if (statusListBeanList.get(i).isSelected()) {
                    screenList2.add(statusListBeanList.get(i).getStatus());
                }
            }
            roomInfoPresenter.getTodayRoomStatus(SharedPreferencesUtil.getInteger("current_store_id", 0), screenList3,
                    screenList1, screenList2, is_close);
            statusScreenPopupWindow.dismiss();
        });

        storeyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_room_info_today_screen_dialog, null);
        storeyPopupWindow = PopupWindowUtil.initPopupWindow(storeyView);
        storeyPopupWindow.setOutsideTouchable(true);
        RecyclerView recyclerView2 = storeyView.findViewById(R.id.rv_screen);
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(getActivity(), 3);
        recyclerView2.setLayoutManager(gridLayoutManager2);
        recyclerView2.setAdapter(storeyBeanCommonAdapter);
        TextView tvReset2 = storeyView.findViewById(R.id.tv_reset);
        tvReset2.setOnClickListener((v) -> {
            for (int i = 0; i < storeyBeanList.size(); i++) {
                storeyBeanList.get(i).setSelected(false);
            }
            storeyBeanCommonAdapter.notifyDataSetChanged();
        });
        TextView tvConfirmSubmit2 = storeyView.findViewById(R.id.tv_confirm);
        tvConfirmSubmit2.setOnClickListener((v) -> {
            // Each selected storey's name is parsed as an integer, so storey names must be numeric
            // or parseInt throws.
            screenList3.clear();
            for (int i = 0; i < storeyBeanList.size(); i++) {
                if (storeyBeanList.get(i).isSelected()) {
                    screenList3.add(Integer.parseInt(storeyBeanList.get(i).getR_name()));
                }
            }
            roomInfoPresenter.getTodayRoomStatus(SharedPreferencesUtil.getInteger("current_store_id", 0), screenList3,
                    screenList1, screenList2, is_close);
            storeyPopupWindow.dismiss();
        });

        displayView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_room_info_today_screen_dialog, null);
        displayPopupWindow = PopupWindowUtil.initPopupWindow(displayView);
        displayPopupWindow.setOutsideTouchable(true);
        RecyclerView recyclerView3 = displayView.findViewById(R.id.rv_screen);
        GridLayoutManager gridLayoutManager3 = new GridLayoutManager(getActivity(), 3);
        recyclerView3.setLayoutManager(gridLayoutManager3);
        recyclerView3.setAdapter(displayAdapter);
        TextView tvReset3 = displayView.findViewById(R.id.tv_reset);
        tvReset3.setOnClickListener((v) -> {
            for (int i = 0; i < displayList.size(); i++) {
                displayList.get(i).setIs_select(false);
            }
            displayAdapter.notifyDataSetChanged();
        });
        TextView tvConfirmSubmit3 = displayView.findViewById(R.id.tv_confirm);
        // is_close is only overwritten when an option is selected. Confirming with none selected,
        // for example after reset, resends the previous value.
        tvConfirmSubmit3.setOnClickListener((v) -> {
            for (int i = 0; i < displayList.size(); i++) {
                if (displayList.get(i).isIs_select()) {
                    is_close = String.valueOf(displayList.get(i).getId());
                }
            }
            roomInfoPresenter.getTodayRoomStatus(SharedPreferencesUtil.getInteger("current_store_id", 0), screenList3,
                    screenList1, screenList2, is_close);
            displayPopupWindow.dismiss();
        });
    }

    /**
     * WRAP_CONTENT is measured unconstrained. Any other value is taken as an exact size. The
     * content is measured before showAsDropDown so the popup knows its size.
     */
    private static int makeDropDownMeasureSpec(int measureSpec) {
        // Example: a popup width of 300 becomes an EXACTLY spec of 300, while WRAP_CONTENT lets
        // the content choose its own size.
        int mode;
        if (measureSpec == ViewGroup.LayoutParams.WRAP_CONTENT) {
            mode = View.MeasureSpec.UNSPECIFIED;
        } else {
            mode = View.MeasureSpec.EXACTLY;
        }
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec), mode);
    }


    /**
     * Every response gets a new adapter, which is filled before it is attached to the panel.
     * generatePanelData also clears any cell selection and click positions, so a reload drops the
     * current selection. A null response leaves the panel unchanged.
     */
    @Override
    public void getRoomInfoManagerViewSuccess(RoomInfoManagerBean roomInfoManagerBean) {
        hideLoading();
        if (roomInfoManagerBean != null) {
            scrollablePanelAdapter = new ScrollablePanelAdapter(getActivity());
            generatePanelData(scrollablePanelAdapter, roomInfoManagerBean);
            scrollablePanel.setPanelAdapter(scrollablePanelAdapter);
        }
    }

    @Override
    public void getRoomInfoManagerViewFailed(int code, String message) {
        hideLoading();
        ToastUtils.showShort(message);
    }

    /**
     * The lists are cleared before the null check, so a null response leaves the picker with no
     * stores and disables the store selector.
     */
    @Override
    public void getStoreListViewSuccess(StoreListBean storeListBean) {
        hideLoading();
        storeLists.clear();
        storeStringLists.clear();
        if (storeListBean != null) {
            storeLists.addAll(storeListBean.getData().getList());
            for (int i = 0; i < storeListBean.getData().getList().size(); i++) {
                storeStringLists.add(storeListBean.getData().getList().get(i).getStore_name());
            }
            if (!initPicker) {
                initStorePicker();
                initPicker = true;
            }
        }
    }

    @Override
    public void getStoreListViewFailed(int code, String message) {
        hideLoading();
        ToastUtils.showShort(message);
    }

    /**
     * The reload uses store_id directly because the preferences still hold the old store until the
     * two writes below. The other main tabs are then told to refresh through RxBus.
     */
    @Override
    public void changeStoreViewSuccess(BaseResult baseResult) {
        hideLoading();
        roomInfoPresenter.getRoomInfoManager(store_id, start_date, end_date, sort_id);
        roomInfoPresenter.getTodayRoomStatus(store_id, screenList3,
                screenList1, screenList2, is_close);
        SharedPreferencesUtil.putString("current_store_name", store_name);
        SharedPreferencesUtil.putInteger("current_store_id", store_id);
        RxBus.getInstance().post(new RefreshMainFragmentDataBean("workBench"));
        RxBus.getInstance().post(new RefreshMainFragmentDataBean("room"));
        RxBus.getInstance().post(new RefreshMainFragmentDataBean("message"));
        RxBus.getInstance().post(new RefreshMainFragmentDataBean("mine"));
    }

    @Override
    public void changeStoreViewFailed(int code, String message) {
        hideLoading();
        ToastUtils.showShort(message);
    }

    /**
     * After a repair is recorded, both grids are reloaded and the dialog text is cleared for the
     * next use.
     */
    @Override
    public void repairViewSuccess(BaseResult baseResult) {
        hideLoading();
        roomInfoPresenter.getTodayRoomStatus(SharedPreferencesUtil.getInteger("current_store_id", 0), screenList3,
                screenList1, screenList2, is_close);
        roomInfoPresenter.getRoomInfoManager(SharedPreferencesUtil.getInteger("current_store_id", 0), start_date, end_date, sort_id);
        if (repairDialog != null) {
            repairDialog.clearContent();
        }
    }

    @Override
    public void repairViewFailed(int code, String message) {
        hideLoading();
        ToastUtils.showShort(message);
    }

    /**
     * Removes the RxBus subscriptions registered under this fragment in initSubscription.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().unSubscribe(this);
    }

    @Override
    public void cancelRepairViewSuccess(BaseResult baseResult) {
        hideLoading();
        roomInfoPresenter.getRoomInfoManager(SharedPreferencesUtil.getInteger("current_store_id", 0), start_date, end_date, sort_id);
        roomInfoPresenter.getTodayRoomStatus(SharedPreferencesUtil.getInteger("current_store_id", 0), screenList3,
                screenList1, screenList2, is_close);
    }

    @Override
    public void cancelRepairViewFailed(int code, String message) {
        hideLoading();
        ToastUtils.showShort(message);
    }

    @Override
    public void updateOrderStatusViewSuccess(BaseResult baseResult) {
        hideLoading();
    }

    @Override
    public void updateOrderStatusViewFailed(int code, String message) {
        hideLoading();
        ToastUtils.showShort(message);
    }

    /**
     * The server's saved sort becomes sort_id before the popup is built, so its tick starts on
     * that option. The long-range grid requested in initData already went out with the earlier
     * sort_id.
     */
    @Override
    public void getRoomInfoSortViewSuccess(RoomInfoSortBean roomInfoSortBean) {
        hideLoading();
        if (roomInfoSortBean != null) {
            if (roomInfoSortBean.getData() != null) {
                sort_id = roomInfoSortBean.getData().getUser_sort();
                sortList.addAll(roomInfoSortBean.getData().getList());
                initSortDialog();
            }
        }
    }

    @Override
    public void getRoomInfoSortViewFailed(int code, String message) {
        hideLoading();
        ToastUtils.showShort(message);
    }

    /**
     * Each list is appended to and its adapter refreshed. The adapters come from initScreenDialog,
     * and initData requests this data only once.
     */
    @Override
    public void getTodayScreenViewSuccess(RoomTodayScreenBean roomTodayScreenBean) {
        hideLoading();
        if (roomTodayScreenBean != null) {
            if (roomTodayScreenBean.getData() != null) {
                if (roomTodayScreenBean.getData().getR_type() != null) {
                    rTypeBeanList.addAll(roomTodayScreenBean.getData().getR_type());
                    rTypeBeanCommonAdapter.notifyDataSetChanged();
                }
                if (roomTodayScreenBean.getData().getStatus_list() != null) {
                    statusListBeanList.addAll(roomTodayScreenBean.getData().getStatus_list());
                    statusListBeanCommonAdapter.notifyDataSetChanged();
                }
                if (roomTodayScreenBean.getData().getStorey() != null) {
                    storeyBeanList.addAll(roomTodayScreenBean.getData().getStorey());
                    storeyBeanCommonAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void getTodayScreenViewFailed(int code, String message) {
        hideLoading();
        ToastUtils.showShort(message);
    }

    /**
     * Stops the pull-to-refresh spinner. todayList is replaced only when the response carries a
     * list, so a missing list keeps the previous cards on screen.
     */
    @Override
    public void getTodayRoomStatusViewSuccess(RoomTodayStateBean roomTodayStateBean) {
        smToday.finishRefresh();
        if (roomTodayStateBean != null) {
            if (roomTodayStateBean.getData() != null) {
                if (roomTodayStateBean.getData().getList() != null) {
                    if (todayList.size() >= 0) {
                        todayList.clear();
                    }
                    if (roomTodayStateBean.getData().getList().size() > 0) {
                        todayList.addAll(roomTodayStateBean.getData().getList());
                    }
                    todayAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void getTodayRoomStatusViewFailed(int code, String message) {
        hideLoading();
        smToday.finishRefresh();
        ToastUtils.showShort(message);
    }


    /**
     * A changed cleaning state affects both grids, so both are reloaded with the current filters,
     * range and sort.
     */
    @Override
    public void updateCleanStatusViewSuccess(CleanIdBean cleanIdBean) {
        hideLoading();
        roomInfoPresenter.getTodayRoomStatus(SharedPreferencesUtil.getInteger("current_store_id", 0), screenList3,
                screenList1, screenList2, is_close);
        roomInfoPresenter.getRoomInfoManager(SharedPreferencesUtil.getInteger("current_store_id", 0), start_date, end_date, sort_id);
    }

    @Override
    public void updateCleanStatusViewFailed(int code, String message) {
        hideLoading();
        ToastUtils.showShort(message);
    }

    /**
     * The preference defaults to true, which selects the dark colours. When it is false the light
     * colours are used. init() and the ModeChangeBean subscription call this method, and it
     * repaints only the fragment's own chrome; the today cards read the same preference when they
     * are bound.
     */
    private void changeModeMethod() {
        if (!SharedPreferencesUtil.getBoolean("current_room_info_mode", true)) {
            mFragmentView.setBackgroundColor(getResources().getColor(R.color.c_ffffff));
            tvTitle.setTextColor(getResources().getColor(R.color.c_1c1c1d));
            rlRoomType.setBackground(getResources().getDrawable(R.drawable.solid_f5f8fa_radius16));
            rlRoomStatus.setBackground(getResources().getDrawable(R.drawable.solid_f5f8fa_radius16));
            rlRoomFloor.setBackground(getResources().getDrawable(R.drawable.solid_f5f8fa_radius16));
            rlBottom.setBackgroundColor(getResources().getColor(R.color.c_ffffff));
            tvRegistrationService.setBackground(getResources().getDrawable(R.drawable.solid_1890ff_radius4));
            tvInputOrder.setBackground(getResources().getDrawable(R.drawable.solid_1890ff_radius4));
        } else {
            mFragmentView.setBackgroundColor(getResources().getColor(R.color.c_000000));
            tvTitle.setTextColor(getResources().getColor(R.color.c_ffffff));
            rlRoomType.setBackground(getResources().getDrawable(R.drawable.solid_1c1c1d_radius16));
            rlRoomStatus.setBackground(getResources().getDrawable(R.drawable.solid_1c1c1d_radius16));
            rlRoomFloor.setBackground(getResources().getDrawable(R.drawable.solid_1c1c1d_radius16));
            rlBottom.setBackgroundColor(getResources().getColor(R.color.c_000000));
            tvRegistrationService.setBackground(getResources().getDrawable(R.drawable.solid_1c1c1d_radius4));
            tvInputOrder.setBackground(getResources().getDrawable(R.drawable.solid_1c1c1d_radius4));
        }
    }
}
