/*
 * Collects a room booking (guest name, phone, channel, room, arrive and leave times, per-night
 * prices and consumption items) and submits it as a new order or as an edit of an existing one,
 * depending on the intent's tag extra. The activity is the view for every RoomInfoPresenter call
 * it makes, and those callbacks chain: a time or room pick calls checkOrderExist, its success
 * calls getRoomFee, and the fee result rebuilds the per-night rows through changeRoomFeeAdapter.
 * Confirming sends updateOrder in edit mode, and otherwise checks for a same-name order today
 * before inputOrder, possibly after a confirm dialog. Both submit successes post
 * RefreshMainFragmentDataBean on RxBus and finish. Text watchers and an adapter observer keep the
 * confirm button enabled only while checkInput passes.
 */
package com.ixtavio.homestay.view.roominfo;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixtavio.homestay.R;
import com.ixtavio.homestay.adapter.CommonAdapter;
import com.ixtavio.homestay.adapter.recyclerView.ViewHolder;
import com.ixtavio.homestay.model.BusBean.RefreshMainFragmentDataBean;
import com.ixtavio.homestay.model.BusBean.RefreshOrderDetailBean;
import com.ixtavio.homestay.model.base.BaseResult;
import com.ixtavio.homestay.model.roominfo.ConsumeBean;
import com.ixtavio.homestay.model.roominfo.OrderDetailBean;
import com.ixtavio.homestay.model.roominfo.RoomFeeBean;
import com.ixtavio.homestay.model.roominfo.RoomPriceBean;
import com.ixtavio.homestay.model.roominfo.RoomStatusBean;
import com.ixtavio.homestay.model.roominfo.RoomTodayOrderNameExistBean;
import com.ixtavio.homestay.presenter.RoomInfoContract;
import com.ixtavio.homestay.presenter.RoomInfoPresenter;
import com.ixtavio.homestay.utils.ActivityUtil;
import com.ixtavio.homestay.utils.PickerViewUtil;
import com.ixtavio.homestay.utils.RxBus;
import com.ixtavio.homestay.utils.SharedPreferencesUtil;
import com.ixtavio.homestay.utils.TimeUtil;
import com.ixtavio.homestay.view.base.BaseActivity;
import com.ixtavio.homestay.view.workbench.AddConsumptionActivity;
import com.ixtavio.homestay.widget.CommonDialog;
import com.ixtavio.homestay.widget.Switch;
import com.ixtavio.homestay.widget.wheelView.MTimePickerView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class InputOrderActivity extends BaseActivity implements RoomInfoContract.IInputOrderView, RoomInfoContract.ICheckOrderExistView, RoomInfoContract.IUpdateOrderView, RoomInfoContract.IGetRoomStatusView, RoomInfoContract.IGetRoomFeeView, RoomInfoContract.IRoomTodayOrderNameExistView {


    /**
     * Request codes passed to go2ActivityForResult; onActivityResult routes each returned result
     * by them.
     */
    private static final int REQUEST_CLIENT_CHANNEL = 1;
    private static final int REQUEST_CHOOSE_ROOM = 2;
    private static final int REQUEST_CONSUME = 3;


    /**
     * ButterKnife fills these bound views, which is why they are package-private rather than
     * private.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_client_source)
    TextView tvClientSource;
    @BindView(R.id.iv_color)
    RoundedImageView ivColor;
    @BindView(R.id.et_mark)
    EditText etMark;
    @BindView(R.id.tv_room)
    TextView tvRoom;
    @BindView(R.id.tv_arrive)
    TextView tvArrive;
    @BindView(R.id.tv_leave)
    TextView tvLeave;
    @BindView(R.id.rv_room_fee)
    RecyclerView rvRoomFee;
    @BindView(R.id.rv_room_consume)
    RecyclerView rvRoomConsume;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_live_and_sum)
    TextView tvLiveAndSum;
    @BindView(R.id.et_total_room_price)
    EditText etTotalRoomPrice;
    @BindView(R.id.sw_is_hour)
    Switch swIsHour;
    @BindView(R.id.et_channel_order_number)
    EditText etChannelOrderNumber;

    /**
     * Form values that inputOrder and updateOrder send. Name, phone, remark and the channel order
     * number are copied from the inputs by checkInput and confirmInput; the channel and room
     * values come from the chooser results or from the edited order.
     */
    private String name;
    private String phone;
    private int channel_id;
    private String channel_name;
    private String channel_color;
    private String room_name;
    /**
     * Arrive and leave times are held twice: as yyyy-MM-dd HH:mm text for the labels and
     * checkInput, and as epoch milliseconds in the long fields, which every presenter call divides
     * by 1000 to send seconds.
     */
    private String arriveTime;
    private String leaveTime;
    private String remark;
    private int room_id;
    /**
     * Per-night price rows backing roomPriceAdapter, one per day from arrival to departure. Prices
     * are in hundredths of the shown amount, so 12800 displays as 128.0.
     */
    private List<RoomPriceBean> roomPriceBeanList = new ArrayList<>();
    /**
     * Consumption items backing consumeAdapter. In edit mode the list starts with the order's type
     * 1 sub-orders, and the add and edit screens append to it.
     */
    private List<ConsumeBean> consumeBeanList = new ArrayList<>();
    private MTimePickerView arriveTimePicker;
    private MTimePickerView leaveTimePicker;
    private long leaveTimeLong;
    private long arriveTimeLong;
    private RoomInfoPresenter presenter;
    private CommonAdapter<RoomPriceBean> roomPriceAdapter;
    private CommonAdapter<ConsumeBean> consumeAdapter;
    /**
     * The order being edited; set only when tag is modify.
     */
    private OrderDetailBean.DataBean orderDetailBean;

    /**
     * Room price items that confirmInput compares with the current list to build the id list
     * sent with an update. Nothing fills it, so it stays empty.
     */
    private List<RoomPriceBean> afterModifyRoomPriceBeanList = new ArrayList<>();
    /**
     * Consumption items the edited order had on load. confirmInput treats any id here that is no
     * longer in consumeBeanList as one to send in ids.
     */
    private List<ConsumeBean> afterModifyConsumeBeanList = new ArrayList<>();

    /**
     * Stays 0 for a new order. In edit mode it is the edited order's id, passed to both
     * checkOrderExist and updateOrder.
     */
    private int order_id = 0;
    /**
     * Room type id from the room chooser or the edited order; getRoomFee prices by it together
     * with the store id kept in shared preferences.
     */
    private int r_type_id;
    /**
     * Mode from the intent extra: selected opens with a room and arrival given, modify edits
     * orderDetailBean, and anything else, null included, starts a blank new order.
     */
    private String tag = "";
    /**
     * Status picker whose selection callback does nothing; its names arrive from getRoomStatus
     * into statusStringList.
     */
    private OptionsPickerView pvStatus;
    private List<RoomStatusBean.DataBean> statusList = new ArrayList<>();
    private List<String> statusStringList = new ArrayList<>();
    /**
     * Nightly prices, in hundredths, from the last fee response, matched by index to the rows that
     * changeRoomFeeAdapter builds.
     */
    private List<Integer> roomPriceList = new ArrayList<>();
    /**
     * Sum of the nightly prices in hundredths, shown divided by 100 in the total field.
     */
    private int total_num;
    private int room_price;
    /**
     * Night count from the last fee response, shown in the total label.
     */
    private int live_sum;
    DecimalFormat df = new DecimalFormat("######0.00");
    private CommonDialog sameNameOrderDialog;
    private String third_order_sn;
    /**
     * 1 when the hourly switch is on, else 0. It is read only in confirmInput, which runs before
     * any submit, so the later inputOrder calls see the value.
     */
    private int isHour;
    /**
     * Ids sent with updateOrder. The list is created only in the modify branch of initData, the
     * only mode in which confirmInput adds to it.
     */
    private List<Integer> ids;
    /**
     * Row opened for editing in the consumption list; the edited result replaces that row.
     */
    private int wantModifyPos;


    /**
     * Caps decimals at two by looking at the text already in the field. '12.' splits into one part
     * and is accepted; '12.3' gives diff 0 and the typed key is kept; '12.34' gives diff 1, so a
     * single typed character is cut to nothing.
     */
    private InputFilter lendFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            //删除等特殊字符，直接返回
            if ("".equals(source.toString())) {
                // Returning null tells the framework to accept source as typed.
                return null;
            }
            String dValue = dest.toString();
            // The dot is escaped because split takes a regular expression. Trailing empty parts
            // are dropped, so '12.' yields one element.
            String[] splitArray = dValue.split("\\.");
            if (splitArray.length > 1) {
                String dotValue = splitArray[1];
                int diff = dotValue.length() + 1 - 2;
                if (diff > 0) {
                    return source.subSequence(start, end - diff);
                }
            }
            return null;
        }
    };
    /**
     * Shown when checkOrderExist fails, with the server's error as its hint.
     */
    private CommonDialog orderExistDialog;


    /**
     * One presenter serves all six view interfaces this activity implements, so attachView gets
     * this for every callback below.
     */
    @Override
    protected void onInitPresenters() {
        presenter = new RoomInfoPresenter();
        presenter.attachView(this);
    }

    /**
     * Adapters are created before initData, which fills consumeAdapter in edit mode, and before
     * initListener, which observes roomPriceAdapter. The presenter calls made here rely on
     * onInitPresenters having already created presenter.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.setText("录入订单");
        initTimePicker();
        initStatusPicker();
        initConsumeAdapter2();
        initRoomFeeAdapter();
        initData();
        initOrderExistDialog();
        initListener();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_input_order;
    }

    /**
     * Builds the arrive and leave pickers. Each pick is checked against the other time, and when
     * both are set the room is rechecked for an existing order, which leads on to a fee refresh.
     */
    private void initTimePicker() {
        arriveTimePicker = PickerViewUtil.getTimePicker(InputOrderActivity.this, true, true, true, true, true, false,
                (date, v) -> {
                    // A rejected pick puts back the time that the label still shows.
                    String shownTime = arriveTime;
                    long shownTimeLong = arriveTimeLong;
                    arriveTime = TimeUtil.getDateStr(date, "yyyy-MM-dd HH:mm");
                    arriveTimeLong = TimeUtil.dateToStamp(arriveTime, "yyyy-MM-dd HH:mm");
                    LogUtils.e("arriveTimeLong:" + arriveTimeLong);
                    // With no leave time yet there is nothing to compare, so the pick is shown
                    // without a server check. Equal times pass, since only a negative gap is
                    // refused.
                    if (!TextUtils.isEmpty(tvLeave.getText().toString().trim())) {
                        if ((leaveTimeLong - arriveTimeLong) < 0) {
                            arriveTime = shownTime;
                            arriveTimeLong = shownTimeLong;
                            ToastUtils.showShort("到达日期不得大于离开日期");
                            return;
                        }
                        // The label is set right after this call without waiting for the answer; a
                        // failing check later clears both times.
                        presenter.checkOrderExist(room_id, arriveTimeLong / 1000, leaveTimeLong / 1000, order_id);
                    }
                    // arriveTime is already assigned, so the label's watcher and checkInput see
                    // the new value.
                    tvArrive.setText(arriveTime);
                }, view -> {
                    // Confirm asks the picker to hand back its selection, which reaches the first
                    // lambda, then closes the picker; cancel only closes it.
                    arriveTimePicker.returnData();
                    arriveTimePicker.dismiss();

                }, view -> {
                    arriveTimePicker.dismiss();

                }).build();
        leaveTimePicker = PickerViewUtil.getTimePicker(InputOrderActivity.this, true, true, true, true, true, false,
                (date, v) -> {
                    String shownTime = leaveTime;
                    long shownTimeLong = leaveTimeLong;
                    leaveTime = TimeUtil.getDateStr(date, "yyyy-MM-dd HH:mm");
                    leaveTimeLong = TimeUtil.dateToStamp(leaveTime, "yyyy-MM-dd HH:mm");
                    LogUtils.e("leaveTimeLong:" + leaveTimeLong);
                    // Same rules as the arrive picker, mirrored: a leave time earlier than arrival
                    // restores the previous value.
                    if (!TextUtils.isEmpty(tvArrive.getText().toString().trim())) {
                        if ((leaveTimeLong - arriveTimeLong) < 0) {
                            leaveTime = shownTime;
                            leaveTimeLong = shownTimeLong;
                            ToastUtils.showShort("离开日期不得小于到达日期");
                            return;
                        }
                        presenter.checkOrderExist(room_id, arriveTimeLong / 1000, leaveTimeLong / 1000, order_id);
                    }
                    tvLeave.setText(leaveTime);


                }, view -> {
                    leaveTimePicker.returnData();
                    leaveTimePicker.dismiss();

                }, view -> {
                    leaveTimePicker.dismiss();
                }).build();
    }

    private void initStatusPicker() {
        // The selection callback is empty, so picking a status changes nothing on the order.
        pvStatus = PickerViewUtil.getOptionsPickerBuilder(this,
                (options1, option2, options3, v) -> {

                }, view -> {
                    pvStatus.returnData();
                    pvStatus.dismiss();

                }, view -> {
                    pvStatus.dismiss();
                }).setDecorView((ViewGroup) getWindow().findViewById(android.R.id.content)).build();
        pvStatus.setPicker(statusStringList);
        // Fills statusStringList through getRoomStatusViewSuccess.
        presenter.getRoomStatus();
    }


    @OnClick({R.id.iv_consume_add, R.id.iv_left, R.id.rl_status, R.id.rl_arrive, R.id.rl_client, R.id.rl_leave, R.id.rl_room, R.id.tv_confirm})
    public void onViewClicked(View view) {
        // Routes the bound clicks; the chooser screens report back through onActivityResult.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.rl_status:
                pvStatus.show();
                break;
            case R.id.rl_arrive:
                // Times need a room first, because each accepted pick calls checkOrderExist with
                // room_id.
                if (TextUtils.isEmpty(room_name)) {
                    ToastUtils.showShort("请选择房间");
                    return;
                }
                arriveTimePicker.show();
                break;
            case R.id.rl_client:
                Bundle bundle = new Bundle();
                // The channel screen is opened with type set to choose; its result arrives under
                // REQUEST_CLIENT_CHANNEL.
                bundle.putString("type", "choose");
                ActivityUtil.go2ActivityForResult(InputOrderActivity.this, ClientChannelActivity.class, bundle, REQUEST_CLIENT_CHANNEL);
                break;
            case R.id.rl_leave:
                if (TextUtils.isEmpty(room_name)) {
                    ToastUtils.showShort("请选择房间");
                    return;
                }
                leaveTimePicker.show();
                break;
            case R.id.rl_room:
                ActivityUtil.go2ActivityForResult(InputOrderActivity.this, ChooseRoomActivity.class, REQUEST_CHOOSE_ROOM);

                break;
            case R.id.tv_confirm:
                // confirmInput does not rerun checkInput; it relies on the button being enabled
                // only while checkInput passes.
                confirmInput();
                break;
            case R.id.iv_consume_add:
                Bundle bundle2 = new Bundle();
                // s_type add makes onActivityResult append the returned item rather than replace
                // the row at wantModifyPos.
                bundle2.putString("type", "modify");
                bundle2.putString("s_type", "add");
                ActivityUtil.go2ActivityForResult(InputOrderActivity.this, AddConsumptionActivity.class, bundle2, REQUEST_CONSUME);
                break;
            default:
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and null data are ignored, leaving the form as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CLIENT_CHANNEL:
                    if (data == null) {
                        return;
                    }
                    // channel_name is assigned before setText so that the client source watcher's
                    // checkInput sees it.
                    channel_id = data.getIntExtra("channel_id", 0);
                    channel_name = data.getStringExtra("channel_name");
                    channel_color = data.getStringExtra("channel_color");
                    tvClientSource.setText(channel_name);
                    // Color.parseColor throws IllegalArgumentException for text it cannot read;
                    // only an empty value is skipped here.
                    if (!TextUtils.isEmpty(channel_color)) {
                        ivColor.setBackgroundColor(Color.parseColor(channel_color));
                    }
                    ivColor.setVisibility(View.VISIBLE);
                    break;
                case REQUEST_CHOOSE_ROOM:
                    if (data == null) {
                        return;
                    }
                    r_type_id = data.getIntExtra("r_type_id", 0);
                    room_id = data.getIntExtra("room_id", 0);
                    room_name = data.getStringExtra("room_name");
                    room_price = data.getIntExtra("price", 0);
                    // With both times already chosen, a new room is rechecked for a clashing
                    // order, which on success refreshes the fees.
                    if (!TextUtils.isEmpty(tvLeave.getText().toString().trim()) && !TextUtils.isEmpty(tvArrive.getText().toString().trim())) {
                        presenter.checkOrderExist(room_id, arriveTimeLong / 1000, leaveTimeLong / 1000, order_id);
                    }
                    // Set after room_name so that the room watcher's checkInput sees the new name.
                    tvRoom.setText(room_name);

                    break;
                case REQUEST_CONSUME:
                    if (data == null) {
                        return;
                    }
                    ConsumeBean consumeBean = data.getParcelableExtra("consumeBean");
                    String stype = data.getStringExtra("s_type");
                    LogUtils.e(consumeBean.getConsume_time() + "  " + consumeBean.getPrice() + "  " + consumeBean.getContent());
                    // An edit removes the row at wantModifyPos and appends the result, so the item
                    // moves to the end: editing B in [A, B, C] gives [A, C, B'].
                    if (stype.equals("add")) {

                        consumeBeanList.add(consumeBean);
                        consumeAdapter.setData(consumeBeanList);
                    } else {
                        consumeBeanList.remove(wantModifyPos);
                        consumeBeanList.add(consumeBean);
                        consumeAdapter.setData(consumeBeanList);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Reads the mode and prefills the form. The arrive_time and leave_time extras are in seconds
     * and are multiplied by 1000 for the long fields.
     */
    private void initData() {
        tag = getIntent().getStringExtra("tag");
        if (!TextUtils.isEmpty(tag)) {
            if (tag.equals("selected")) {
                room_name = getIntent().getStringExtra("room_name");
                room_id = getIntent().getIntExtra("room_id", 0);
                arriveTimeLong = getIntent().getLongExtra("arrive_time", 0) * 1000;
                room_price = getIntent().getIntExtra("price", 0);
                r_type_id = getIntent().getIntExtra("r_type_id", 0);
                // Leave defaults to 22 hours after arrival (86400 - 7200 = 79200 seconds), so a
                // 14:00 arrival leaves at 12:00 the next day.
                leaveTimeLong = (getIntent().getLongExtra("arrive_time", 0) + 60 * 60 * 24 - 60 * 60 * 2) * 1000;
                arriveTime = TimeUtil.stampToDate(arriveTimeLong / 1000, "yyyy-MM-dd HH:mm");
                leaveTime = TimeUtil.stampToDate(leaveTimeLong / 1000, "yyyy-MM-dd HH:mm");
                LogUtils.e("leaveTimeLong :" + leaveTimeLong + "  arriveTimeLong:" + arriveTimeLong + "  arriveTime:" + arriveTime + "  leaveTime:" + leaveTime);
                tvRoom.setText(room_name);
                tvArrive.setText(arriveTime);
                tvLeave.setText(leaveTime);
                // This mode asks for fees directly, without the checkOrderExist step that picks go
                // through.
                presenter.getRoomFee(SharedPreferencesUtil.getInteger("current_store_id", 0), r_type_id, arriveTimeLong / 1000, leaveTimeLong / 1000);
            }
            if (tag.equals("modify")) {
                tvTitle.setText("编辑订单");
                orderDetailBean = getIntent().getParcelableExtra("orderDetailBean");
                order_id = orderDetailBean.getId();
                room_id = orderDetailBean.getR_id();
                name = orderDetailBean.getUser_name();
                phone = orderDetailBean.getPhone();
                channel_name = orderDetailBean.getChannel_name();
                remark = orderDetailBean.getRemark();
                room_name = orderDetailBean.getRoom().getR_name();
                channel_id = orderDetailBean.getChannel_id();
                r_type_id = orderDetailBean.getR_type_id();
                third_order_sn = orderDetailBean.getThird_order_no();
                if (orderDetailBean.getIs_hour() == 1) {
                    swIsHour.setChecked(true);
                } else {
                    swIsHour.setChecked(false);
                }
                etName.setText(name);
                etPhone.setText(phone);
                tvClientSource.setText(channel_name);
                etMark.setText(remark);
                tvRoom.setText(room_name);
                etChannelOrderNumber.setText(third_order_sn);
                // Nonzero arrive_time or leave_time extras, in seconds, override the order's
                // stored times, each independently of the other.
                if (getIntent().getLongExtra("arrive_time", 0) != 0) {
                    arriveTime = TimeUtil.stampToDate(getIntent().getLongExtra("arrive_time", 0), "yyyy-MM-dd HH:mm");
                } else {
                    arriveTime = TimeUtil.stampToDate(orderDetailBean.getArrive_time(), "yyyy-MM-dd HH:mm");
                }
                if (getIntent().getLongExtra("leave_time", 0) != 0) {
                    leaveTime = TimeUtil.stampToDate(getIntent().getLongExtra("leave_time", 0), "yyyy-MM-dd HH:mm");
                } else {
                    leaveTime = TimeUtil.stampToDate(orderDetailBean.getLeave_time(), "yyyy-MM-dd HH:mm");
                }
                LogUtils.e("leaveTime2:" + leaveTime);
                tvArrive.setText(arriveTime);
                tvLeave.setText(leaveTime);
                if (getIntent().getLongExtra("arrive_time", 0) != 0) {
                    arriveTimeLong = getIntent().getLongExtra("arrive_time", 0) * 1000;
                } else {
                    arriveTimeLong = orderDetailBean.getArrive_time() * 1000;
                }
                if (getIntent().getLongExtra("leave_time", 0) != 0) {
                    leaveTimeLong = getIntent().getLongExtra("leave_time", 0) * 1000;
                } else {
                    leaveTimeLong = orderDetailBean.getLeave_time() * 1000;
                }
                // Sub-orders load into the consumption lists only when neither time is overridden.
                // Only type 1 sub-orders become consumption items, and each list gets separate
                // objects, so replacing rows in consumeBeanList leaves the snapshot as loaded.
                if (getIntent().getLongExtra("leave_time", 0) == 0 && getIntent().getLongExtra("arrive_time", 0) == 0) {
                    for (int i = 0; i < orderDetailBean.getSub_order().size(); i++) {
                        if (orderDetailBean.getSub_order().get(i).getType() != 0) {
                            if (orderDetailBean.getSub_order().get(i).getType() == 1) {
                                afterModifyConsumeBeanList.add(new ConsumeBean(orderDetailBean.getSub_order().get(i).getPrice(), orderDetailBean.getSub_order().get(i).getPay_time(), orderDetailBean.getSub_order().get(i).getConsume(), orderDetailBean.getSub_order().get(i).getId()));
                                consumeBeanList.add(new ConsumeBean(orderDetailBean.getSub_order().get(i).getPrice(), orderDetailBean.getSub_order().get(i).getPay_time(), orderDetailBean.getSub_order().get(i).getConsume(), orderDetailBean.getSub_order().get(i).getId()));
                            }
                        }
                    }
                }
                // The fee request uses the extras only when both are nonzero, and otherwise the
                // order's stored times.
                if (getIntent().getLongExtra("leave_time", 0) != 0 && getIntent().getLongExtra("arrive_time", 0) != 0) {
                    presenter.getRoomFee(SharedPreferencesUtil.getInteger("current_store_id", 0), r_type_id, getIntent().getLongExtra("arrive_time", 0), getIntent().getLongExtra("leave_time", 0));
                } else {
                    presenter.getRoomFee(SharedPreferencesUtil.getInteger("current_store_id", 0), r_type_id, orderDetailBean.getArrive_time(), orderDetailBean.getLeave_time());
                }
                // ids exists only in edit mode, where confirmInput fills it.
                ids = new ArrayList<>();
                consumeAdapter.setData(consumeBeanList);
                consumeAdapter.notifyDataSetChanged();
            }
        }
        // Sets the confirm button's starting state; with the name field still empty, a new order
        // starts disabled.
        if (checkInput()) {
            tvConfirm.setEnabled(true);
        } else {
            tvConfirm.setEnabled(false);
        }

    }

    /**
     * Besides validating, this refreshes name, phone, remark and third_order_sn from the inputs;
     * confirmInput reads them again itself. Any night priced at 0 blocks confirming, and
     * an empty price list does not. Phone and remark are read but not required.
     */
    private boolean checkInput() {
        name = etName.getText().toString().trim();
        phone = etPhone.getText().toString().trim();
        remark = etMark.getText().toString().trim();
        third_order_sn = etChannelOrderNumber.getText().toString().trim();
        if (roomPriceBeanList.size() > 0) {
            for (int i = 0; i < roomPriceBeanList.size(); i++) {
                if (roomPriceBeanList.get(i).getPrice() == 0) {
                    return false;
                }
            }
        }
        // channel_name here is the field set by the channel result or the edit load, not the
        // label's text.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(channel_name) || TextUtils.isEmpty(room_name)
                || TextUtils.isEmpty(arriveTime) || TextUtils.isEmpty(leaveTime)) {
            return false;
        } else {
            return true;
        }
    }

    private void confirmInput() {
        name = etName.getText().toString().trim();
        phone = etPhone.getText().toString().trim();
        remark = etMark.getText().toString().trim();
        third_order_sn = etChannelOrderNumber.getText().toString().trim();
        // isHour is set here, before the name check, so the inputOrder calls that follow use this
        // value.
        isHour = swIsHour.isChecked() ? 1 : 0;
        if (!TextUtils.isEmpty(tag)) {
            if (tag.equals("modify")) {
                // Works out which saved price ids to send: ids from the loaded snapshot plus ids
                // from the current rows, minus those that appear in both.
                List<Integer> allRoomPriceIds = new ArrayList<>();
                List<Integer> afterModifyRoomPriceIds = new ArrayList<>();
                List<Integer> currentRoomPriceIds = new ArrayList<>();
                for (int i = 0; i < afterModifyRoomPriceBeanList.size(); i++) {
                    allRoomPriceIds.add(afterModifyRoomPriceBeanList.get(i).getId());
                    afterModifyRoomPriceIds.add(afterModifyRoomPriceBeanList.get(i).getId());
                }
                for (int i = 0; i < roomPriceBeanList.size(); i++) {
                    if (roomPriceBeanList.get(i).getId() != 0) {
                        allRoomPriceIds.add(roomPriceBeanList.get(i).getId());
                        currentRoomPriceIds.add(roomPriceBeanList.get(i).getId());
                    }
                }
                // Drops each id present in both lists; i-- stays on the index that the next
                // element shifts into. With the snapshot empty, every nonzero current id stays.
                for (int i = 0; i < allRoomPriceIds.size(); i++) {
                    if (afterModifyRoomPriceIds.contains(allRoomPriceIds.get(i)) && currentRoomPriceIds.contains(allRoomPriceIds.get(i))) {
                        allRoomPriceIds.remove(i);
                        i--;

                    }
                }

                List<Integer> allConsumeIds = new ArrayList<>();
                List<Integer> afterModifyConsumeIds = new ArrayList<>();
                List<Integer> currentConsumeIds = new ArrayList<>();
                for (int i = 0; i < afterModifyConsumeBeanList.size(); i++) {
                    allConsumeIds.add(afterModifyConsumeBeanList.get(i).getId());
                    afterModifyConsumeIds.add(afterModifyConsumeBeanList.get(i).getId());
                }
                for (int i = 0; i < consumeBeanList.size(); i++) {
                    if (consumeBeanList.get(i).getId() != 0) {
                        allConsumeIds.add(consumeBeanList.get(i).getId());
                        currentConsumeIds.add(consumeBeanList.get(i).getId());
                    }
                }
                // Example: snapshot [5, 7] and current ids [7] give [5, 7, 7]; both 7s are
                // removed, and [5], the item deleted during editing, remains. Rows with id 0 never
                // enter the comparison.
                for (int i = 0; i < allConsumeIds.size(); i++) {
                    if (afterModifyConsumeIds.contains(allConsumeIds.get(i)) && currentConsumeIds.contains(allConsumeIds.get(i))) {
                        allConsumeIds.remove(i);
                        i--;

                    }
                }
                // Price ids first, then consumption ids, in one list.
                ids.addAll(allRoomPriceIds);
                ids.addAll(allConsumeIds);
                // Edits go straight to updateOrder without the same-name check.
                presenter.updateOrder(name, phone, order_id, channel_id, room_id, arriveTimeLong / 1000, leaveTimeLong / 1000, remark, consumeBeanList, roomPriceBeanList, ids, isHour, third_order_sn);

            } else {
                // A new order first asks whether today already has an order under this name; the
                // answer decides between inputOrder and the duplicate dialog.
                presenter.roomTodayOrderNameExist(SharedPreferencesUtil.getInteger("current_store_id", 0), name);
            }
        } else {
            presenter.roomTodayOrderNameExist(SharedPreferencesUtil.getInteger("current_store_id", 0), name);
        }

    }

    /**
     * Each watcher reruns checkInput after its field changes; the phone field has no watcher,
     * since phone is not required.
     */
    private void initListener() {
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (checkInput()) {
                    tvConfirm.setEnabled(true);
                } else {
                    tvConfirm.setEnabled(false);
                }
            }
        });
        tvClientSource.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (checkInput()) {
                    tvConfirm.setEnabled(true);
                } else {
                    tvConfirm.setEnabled(false);
                }
            }
        });
        tvRoom.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (checkInput()) {
                    tvConfirm.setEnabled(true);
                } else {
                    tvConfirm.setEnabled(false);
                }
            }
        });
        tvArrive.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (checkInput()) {
                    tvConfirm.setEnabled(true);
                } else {
                    tvConfirm.setEnabled(false);
                }
            }
        });

        tvLeave.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (checkInput()) {
                    tvConfirm.setEnabled(true);
                } else {
                    tvConfirm.setEnabled(false);
                }
            }
        });
        etMark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (checkInput()) {
                    tvConfirm.setEnabled(true);
                } else {
                    tvConfirm.setEnabled(false);
                }
            }
        });
        // onChanged fires on notifyDataSetChanged, which changeRoomFeeAdapter and the total spread
        // both call, so newly loaded or spread prices re-evaluate the button too.
        roomPriceAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (checkInput()) {
                    tvConfirm.setEnabled(true);
                } else {
                    tvConfirm.setEnabled(false);
                }
            }
        });
        // Spreads only a total typed into the field (while it has focus), not one set from code
        // after fees load or after a per-night edit.
        etTotalRoomPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text and a lone dot are skipped, since parseDouble would throw on them.
                if (etTotalRoomPrice.hasFocus() && !TextUtils.isEmpty(etTotalRoomPrice.getText().toString().trim())
                        && !".".equals(etTotalRoomPrice.getText().toString().trim())) {
                    if (roomPriceBeanList.size() > 0) {
                        // Spread the total evenly over the nights; the last night takes the remainder
                        for (int i = 0; i < roomPriceBeanList.size(); i++) {
                            // Example: 100.01 becomes 10001 hundredths. Over 3 nights each gets
                            // 10001 / 3 = 3333, and the last gets 3333 + 10001 % 3 = 3335, summing
                            // back to 10001. Math.round absorbs binary error such as 0.29 * 100 =
                            // 28.999...
                            roomPriceBeanList.get(i).setPrice((int) (Math.round(Double.parseDouble(etTotalRoomPrice.getText().toString().trim()) * 100) / (roomPriceBeanList.size())));
                            if (i == roomPriceBeanList.size() - 1) {
                                roomPriceBeanList.get(i).setPrice((int) (Math.round(Double.parseDouble(etTotalRoomPrice.getText().toString().trim()) * 100) / roomPriceBeanList.size()) + (((int) Math.round(Double.parseDouble(etTotalRoomPrice.getText().toString().trim()) * 100)) % roomPriceBeanList.size()));
                            }
                        }
                        roomPriceAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Binds one editable price row per night; edits write back into roomPriceBeanList and
     * recompute the total field.
     */
    private void initRoomFeeAdapter() {
        roomPriceAdapter = new CommonAdapter<RoomPriceBean>(this, R.layout.item_room_fee_input, roomPriceBeanList) {
            @Override
            protected void convert(ViewHolder holder, final RoomPriceBean roomPriceBean, int position) {
                // check_time is in seconds, as changeRoomFeeAdapter builds it.
                holder.setText(R.id.tv_date, TimeUtil.stampToDate(roomPriceBean.getCheck_time(), "yyyy/MM/dd"));
                EditText etContent = holder.getView(R.id.et_content);
                // Every row uses the shared two-decimal filter.
                etContent.setFilters(new InputFilter[]{lendFilter});
                Double price = roomPriceBean.getPrice() / 100.0;
                df.format(price);
                // 12800 hundredths shows as 128.0, from the Double's own text.
                etContent.setText(price + "");
                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Only typing while the field is focused writes back, so the setText
                        // during binding does not overwrite the row.
                        if (etContent.hasFocus()) {
                            if (!TextUtils.isEmpty(etContent.getText().toString().trim()) && !".".equals(etContent.getText().toString().trim())) {
                                // Replaces the row at its bound position; typing 88.5 stores
                                // 8850.0. Empty text and a lone dot are skipped because
                                // parseDouble would throw on them.
                                roomPriceBeanList.set(position, new RoomPriceBean(roomPriceBean.getCheck_time(), Double.parseDouble(etContent.getText().toString().trim()) * 100));
                            }
                            if (!TextUtils.isEmpty(etContent.getText().toString())) {
                                // Sums all rows again, in hundredths, so the total field follows
                                // per-night edits.
                                total_num = 0;
                                for (int i = 0; i < roomPriceBeanList.size(); i++) {
                                    total_num += roomPriceBeanList.get(i).getPrice();
                                    if (checkInput()) {
                                        tvConfirm.setEnabled(true);
                                    } else {
                                        tvConfirm.setEnabled(false);
                                    }
                                }
                                tvLiveAndSum.setText("共" + live_sum + "晚 总额￥");
                                // The total field's watcher leaves this total as it is, since
                                // that field has no focus.
                                etTotalRoomPrice.setText(total_num / 100f + "");
                            }
                        }
                    }
                };
                // A recycled field drops the watcher of its previous binding.
                etContent.removeTextChangedListener((TextWatcher) etContent.getTag(R.id.et_content));
                etContent.setTag(R.id.et_content, watcher);
                etContent.addTextChangedListener(watcher);
                // Focus adds the watcher and blur removes it, so a row listens only while being
                // edited.
                etContent.setOnFocusChangeListener((v, hasFocus) -> {
                    if (hasFocus) {
                        etContent.addTextChangedListener(watcher);
                    } else {
                        etContent.removeTextChangedListener(watcher);
                    }
                });

            }
        };
        rvRoomFee.setAdapter(roomPriceAdapter);
        rvRoomFee.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Binds editable consumption rows in which both watchers write back to index 0, the slot where
     * addConsumeItem inserts blank rows.
     */
    private void initConsumeAdapter() {
        consumeAdapter = new CommonAdapter<ConsumeBean>(this, R.layout.item_room_consume, consumeBeanList) {
            @Override
            protected void convert(ViewHolder holder, final ConsumeBean consumeBean, int position) {
                EditText etContent = holder.getView(R.id.et_content);
                EditText etPrice = holder.getView(R.id.et_price);
                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        if (etContent.hasFocus()) {
                            consumeBeanList.set(0, new ConsumeBean(etContent.getText().toString().trim(), Integer.parseInt(etPrice.getText().toString().trim())));
                        }
                    }
                };
                etContent.addTextChangedListener(watcher);
                etContent.setOnFocusChangeListener((v, hasFocus) -> {
                    if (hasFocus) {
                        etContent.addTextChangedListener(watcher);
                    } else {
                        etContent.removeTextChangedListener(watcher);
                    }
                });
                etContent.setText(consumeBean.getContent());
                TextWatcher priceWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        if (etPrice.hasFocus()) {
                            if (!TextUtils.isEmpty(etPrice.getText().toString().trim())) {
                                // The price is typed as a whole number and stored times 100.
                                consumeBeanList.set(0, new ConsumeBean(etContent.getText().toString().trim(), Integer.parseInt(etPrice.getText().toString().trim()) * 100));
                            }

                        }
                    }
                };
                // Shown divided by 100, so 1250 appears as 12.5.
                etPrice.setText(consumeBean.getPrice() / 100f + "");
                etPrice.addTextChangedListener(priceWatcher);
                etPrice.setOnFocusChangeListener((v, hasFocus) -> {
                    if (hasFocus) {
                        etPrice.addTextChangedListener(priceWatcher);
                    } else {
                        etPrice.removeTextChangedListener(priceWatcher);
                    }
                });

                // String.valueOf of a number is never empty, so only empty content hides the
                // delete icon.
                if (TextUtils.isEmpty(consumeBean.getContent()) || TextUtils.isEmpty(String.valueOf(consumeBean.getPrice()))) {
                    holder.setVisible(R.id.iv_delete, false);
                } else {
                    holder.setVisible(R.id.iv_delete, true);
                }
            }
        };
        rvRoomConsume.setAdapter(consumeAdapter);
        rvRoomConsume.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Read-only consumption rows: the delete icon removes the row, and a tap opens the add screen
     * in modify mode with that item.
     */
    private void initConsumeAdapter2() {
        consumeAdapter = new CommonAdapter<ConsumeBean>(this, R.layout.item_room_consume2, consumeBeanList) {
            @Override
            protected void convert(ViewHolder holder, ConsumeBean consumeBean, int position) {
                holder.setOnClickListener(R.id.iv_delete, view -> {
                    // position is the one captured at bind time.
                    consumeBeanList.remove(position);
                    consumeAdapter.setData(consumeBeanList);
                });
                holder.setText(R.id.tv_consume_content, consumeBean.getContent());
                // The price in hundredths is shown divided by 100, and the time in seconds is
                // shown as a date.
                holder.setText(R.id.tv_price, consumeBean.getPrice() / 100f + "");
                holder.setText(R.id.tv_date, TimeUtil.stampToDate(consumeBean.getConsume_time(), "yyyy-MM-dd"));
                holder.itemView.setOnClickListener(view -> {
                    // Remembered so onActivityResult knows which row the edited item replaces.
                    wantModifyPos = position;
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("consumeBean", consumeBeanList.get(position));
                    bundle.putString("type", "modify");
                    bundle.putString("s_type", "modify");
                    ActivityUtil.go2ActivityForResult(InputOrderActivity.this, AddConsumptionActivity.class, bundle, REQUEST_CONSUME);
                });
            }
        };
        rvRoomConsume.setAdapter(consumeAdapter);
        rvRoomConsume.setLayoutManager(new LinearLayoutManager(this));
    }


    /**
     * Rebuilds one price row per day from start to end inclusive. Two days apart gives days = 2
     * and three rows, dated at start plus 0, 86400 and 172800 seconds. A row that roomPriceList
     * holds no price for starts at 0, which blocks confirming until a price is typed.
     */
    private void changeRoomFeeAdapter(String start, String end) {
        int days = TimeUtil.daysBetween(start, end);
        // A negative span is clamped to 0, so reversed dates still produce one row.
        days = days <= 0 ? 0 : days;
        long startTime = TimeUtil.dateToStamp(start, "yyyy-MM-dd");
        LogUtils.e("days：" + days);
        // Cleared in place, so the adapter keeps working on the same list object.
        roomPriceBeanList.clear();
        for (int i = 0; i <= days; i++) {
            // Each row is dated start plus i days, in seconds, and takes the i-th fetched price if
            // there is one.
            RoomPriceBean roomPriceBean = new RoomPriceBean(startTime / 1000 + 60 * 60 * 24 * i, i < roomPriceList.size() ? roomPriceList.get(i) : 0);
            roomPriceBeanList.add(roomPriceBean);
        }
        if (roomPriceBeanList.size() > 0) {
            roomPriceAdapter.setData(roomPriceBeanList);
            roomPriceAdapter.notifyDataSetChanged();
        }


    }

    /**
     * Adds a blank row at the top only when the current top row has content; an empty list always
     * gets one.
     */
    private void addConsumeItem() {
        KeyboardUtils.hideSoftInput(this);
        if (consumeBeanList.size() > 0) {
            String content = consumeBeanList.get(0).getContent();
            String price = String.valueOf(consumeBeanList.get(0).getPrice());
            // price comes from String.valueOf and is never empty, so only empty content blocks the
            // new row.
            if (TextUtils.isEmpty(content) || TextUtils.isEmpty(price)) {
                ToastUtils.showShort("请输入当前项房间名");
            } else {
                consumeBeanList.add(0, new ConsumeBean("", 0L));
                consumeAdapter.setData(consumeBeanList);
                consumeAdapter.notifyDataSetChanged();
            }

        } else {
            consumeBeanList.add(0, new ConsumeBean("", 0L));
            consumeAdapter.setData(consumeBeanList);
            consumeAdapter.notifyDataSetChanged();
        }

    }


    private void initOrderExistDialog() {
        // Built once and reused; only the right button shows, and the hint is set for each
        // failure.
        orderExistDialog = new CommonDialog(this);
        orderExistDialog.setLeftButtonVisible(false);
        orderExistDialog.setTitleText("注意!");
        orderExistDialog.setRightButton("知道了", (dialog, which) -> {
            dialog.dismiss();
        });
    }

    @Override
    public void inputOrderViewSuccess(BaseResult result) {
        hideLoading();
        // Posts a refresh event tagged roomInfo for RxBus listeners, then closes.
        RxBus.getInstance().post(new RefreshMainFragmentDataBean("roomInfo"));
        finish();
    }

    @Override
    public void inputOrderViewFailed(int code, String error) {
        hideLoading();
        ToastUtils.showShort(error);
    }

    @Override
    public void checkOrderExistViewSuccess(BaseResult result) {
        hideLoading();
        // A free room moves on to pricing the chosen span with the current times.
        presenter.getRoomFee(SharedPreferencesUtil.getInteger("current_store_id", 0), r_type_id, arriveTimeLong / 1000, leaveTimeLong / 1000);
    }

    @Override
    public void checkOrderExistViewFailed(int code, String error) {
        hideLoading();
        // The fields are cleared before the labels so that the watchers' checkInput sees empty
        // times and disables confirm; the dialog then shows the server's message.
        arriveTime = "";
        leaveTime = "";
        tvArrive.setText("");
        tvLeave.setText("");
        orderExistDialog.setHintText(error);
        orderExistDialog.show();
    }

    @Override
    public void updateOrderViewSuccess(BaseResult result) {
        hideLoading();
        RxBus.getInstance().post(new RefreshMainFragmentDataBean("roomInfo"));

        // Reached only from the modify branch of confirmInput, so tag is modify here and the
        // detail screen is also told to refresh.
        if (tag.equals("modify")) {
            RxBus.getInstance().post(new RefreshOrderDetailBean());

        }
        finish();
    }

    @Override
    public void updateOrderViewFailed(int code, String error) {
        hideLoading();
        ToastUtils.showShort(error);
    }

    @Override
    public void getRoomStatusViewSuccess(RoomStatusBean result) {
        hideLoading();
        statusStringList.clear();
        statusList.clear();
        // A null result leaves both lists empty. Names are added in the same order as statusList,
        // so indexes match.
        if (result != null) {
            statusList.addAll(result.getData());
            for (int i = 0; i < result.getData().size(); i++) {
                statusStringList.add(result.getData().get(i).getStatus_name());
            }
        }
    }

    @Override
    public void getRoomStatusViewFailed(int code, String error) {
        hideLoading();
        ToastUtils.showShort(error);
    }

    @Override
    public void getRoomFeeViewSuccess(RoomFeeBean result) {
        hideLoading();
        // Prices are cleared first, so an empty response gives zero-priced rows that block
        // confirming.
        roomPriceList.clear();
        total_num = 0;
        if (result != null && result.getData() != null) {
            if (result.getData().getList().size() > 0) {
                live_sum = result.getData().getList().size();
                for (int i = 0; i < result.getData().getList().size(); i++) {
                    roomPriceList.add(result.getData().getList().get(i).getRoom_price());
                    // Example: nightly prices 12800 and 9900 give live_sum 2 and total_num 22700,
                    // shown as 227.0.
                    total_num += result.getData().getList().get(i).getRoom_price();

                }
                tvLiveAndSum.setText("共" + live_sum + "晚 总额￥");
                // The field has no focus here, so its watcher does not spread this total over the
                // nights.
                etTotalRoomPrice.setText(total_num / 100f + "");
            }
        }
        // Rows are rebuilt even when the response is empty or null, from the current arrive and
        // leave text.
        changeRoomFeeAdapter(arriveTime, leaveTime);

    }

    @Override
    public void getRoomFeeViewFailed(int code, String error) {
        hideLoading();
        ToastUtils.showShort(error);
    }

    @Override
    public void roomTodayOrderNameExistViewSuccess(RoomTodayOrderNameExistBean result) {
        // With no data, nothing is submitted.
        if (result != null && result.getData() != null) {
            if (result.getData().isIs_repeat()) {
                initSameNameOrderDialog(result);
            } else {
                // No same-name order today, so the new order goes straight to inputOrder.
                presenter.inputOrder(name, phone, SharedPreferencesUtil.getInteger("current_store_id", 0), channel_id, room_id, arriveTimeLong / 1000, leaveTimeLong / 1000, remark, consumeBeanList, roomPriceBeanList, isHour,third_order_sn);
            }
        }
    }

    @Override
    public void roomTodayOrderNameExistViewFailed(int code, String error) {
        hideLoading();
        ToastUtils.showShort(error);
    }

    private void initSameNameOrderDialog(RoomTodayOrderNameExistBean result) {
        // A new dialog is built for each duplicate answer, with the server's message as its hint.
        sameNameOrderDialog = new CommonDialog(this);
        sameNameOrderDialog.setTitleText("重复提示");
        sameNameOrderDialog.setHintText(result.getData().getMsgX());
        sameNameOrderDialog.setLeftButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        sameNameOrderDialog.setRightButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming submits with the values gathered by confirmInput; cancel only closes.
                presenter.inputOrder(name, phone, SharedPreferencesUtil.getInteger("current_store_id", 0), channel_id, room_id, arriveTimeLong / 1000, leaveTimeLong / 1000, remark, consumeBeanList, roomPriceBeanList, isHour,third_order_sn);
                dialog.dismiss();
            }
        });
        sameNameOrderDialog.show();
    }
}
