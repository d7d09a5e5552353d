/*
 * Edits one room type, with its name, weekday, weekend and holiday prices and its list of room
 * names, and saves it through RoomPresenter. init reads room_type_id, where a nonzero id requests
 * the details and getRoomTypeDetailSuccess fills the fields and replaces the rooms list. The rows
 * of the list share the rooms and unsetIds state with save(), because deleting a room that came
 * from the server records its id. Create sends only names, while update sends the rooms and the
 * removed ids. Either success posts two refresh events and closes the screen, and failures only
 * show a toast.
 */
package com.ixtavio.homestay.view.room;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.ixtavio.homestay.model.base.BaseResult;
import com.ixtavio.homestay.model.room.RoomBean;
import com.ixtavio.homestay.model.room.RoomTypeDetailBean;
import com.ixtavio.homestay.presenter.RoomContract;
import com.ixtavio.homestay.presenter.RoomPresenter;
import com.ixtavio.homestay.utils.RxBus;
import com.ixtavio.homestay.utils.SharedPreferencesUtil;
import com.ixtavio.homestay.view.base.BaseActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 添加/编辑房型: name, prices in yuan (sent as cents) and the type's rooms. Opened with a
 * room_type_id to edit, without one to create.
 */
public class CreateRoomActivity extends BaseActivity implements RoomContract.ICreateRoomTypeView, RoomContract.IGetRoomTypeDetailView,
        RoomContract.IUpdateRoomTypeView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.et_weekend_price)
    EditText etWeekendPrice;
    @BindView(R.id.et_holiday_price)
    EditText etHolidayPrice;
    @BindView(R.id.et_room)
    EditText etRoom;
    @BindView(R.id.rv_room)
    RecyclerView rvRoom;

    private RoomPresenter presenter;
    /**
     * 0 means create mode: it picks the title, skips the detail request and sends save() down the
     * create branch.
     */
    private int room_type_id;
    /**
     * The rooms shown; room_id 0 for those added here.
     */
    private final List<RoomBean> rooms = new ArrayList<>();
    /**
     * Ids of the loaded rooms removed here, sent as unset_ids.
     */
    private final Set<Integer> unsetIds = new HashSet<>();
    private CommonAdapter<RoomBean> adapter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_create_room;
    }

    @Override
    protected void onInitPresenters() {
        presenter = new RoomPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        room_type_id = getIntent().getIntExtra("room_type_id", 0);
        tvTitle.setText(room_type_id == 0 ? "添加房型" : "编辑房型");
        adapter = new CommonAdapter<RoomBean>(this, R.layout.item_room_name, rooms) {
            @Override
            protected void convert(ViewHolder holder, RoomBean room, int position) {
                holder.setText(R.id.tv_room, room.getR_name());
                holder.setOnClickListener(R.id.tv_delete, v -> {
                    // Only rooms the server knows have a nonzero id, so a room added here and
                    // deleted again just leaves the list without being reported. The room is
                    // removed by object rather than by position, so the captured item goes even
                    // after earlier rows were deleted.
                    if (room.getRoom_id() != 0) unsetIds.add(room.getRoom_id());
                    rooms.remove(room);
                    notifyDataSetChanged();
                });
            }
        };
        rvRoom.setLayoutManager(new LinearLayoutManager(this));
        rvRoom.setAdapter(adapter);
        // In edit mode the fields stay empty until the detail response arrives.
        if (room_type_id != 0) presenter.getRoomTypeDetail(room_type_id);
    }

    /** Cents from a price typed in yuan; -1 if not a price. */
    private static int cents(EditText et) {
        String s = et.getText().toString().trim();
        // The pattern accepts up to seven whole digits and at most two decimals, so the result
        // stays within int (9999999.99 gives 999999999). For example, "12.5" gives 1250 and "12."
        // gives 1200, while "", "-3" or "1.234" give -1.
        return s.matches("\\d{1,7}(\\.\\d{0,2})?") ? new BigDecimal(s).movePointRight(2).intValue() : -1;
    }

    private static String yuan(int cents) {
        // Zero becomes an empty field, so an unset optional price shows blank. For example, 1250
        // becomes "12.5" and 1200 becomes "12" after trailing zeros are stripped.
        return cents == 0 ? "" : new BigDecimal(cents).movePointLeft(2).stripTrailingZeros().toPlainString();
    }

    @OnClick({R.id.iv_left, R.id.tv_add_room, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_add_room:
                String name = etRoom.getText().toString().trim();
                // Only empty names are rejected; the same room name can be added twice.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShort("请输入房间号");
                    return;
                }
                // room_id 0 marks a room created on this screen.
                rooms.add(new RoomBean(0, name));
                adapter.notifyDataSetChanged();
                etRoom.setText("");
                break;
            case R.id.tv_save:
                save();
                break;
        }
    }

    private void save() {
        String name = etName.getText().toString().trim();
        int price = cents(etPrice);
        // An empty weekend or holiday price counts as 0, while text that is not a price gives -1
        // and is rejected below. An empty main price also gives -1.
        int weekend = TextUtils.isEmpty(etWeekendPrice.getText().toString().trim()) ? 0 : cents(etWeekendPrice);
        int holiday = TextUtils.isEmpty(etHolidayPrice.getText().toString().trim()) ? 0 : cents(etHolidayPrice);
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort("请输入房型名称");
        } else if (price <= 0 || weekend < 0 || holiday < 0) {
            ToastUtils.showShort("请输入正确的房价");
        } else if (rooms.isEmpty()) {
            ToastUtils.showShort("请添加房间");
        } else if (room_type_id == 0) {
            List<String> names = new ArrayList<>();
            for (RoomBean room : rooms) names.add(room.getR_name());
            // Create sends the plain names and the store id saved in preferences, which is 0 when
            // none is stored.
            presenter.createRoomType(name, price, weekend, holiday, names, SharedPreferencesUtil.getInteger("current_store_id", 0));
        } else {
            // Update sends the whole RoomBean list, including the room_id 0 entries added here,
            // together with the ids removed.
            presenter.updateRoomType(room_type_id, name, price, weekend, holiday, rooms, unsetIds);
        }
    }

    private void saved() {
        hideLoading();
        // Both the "room" and "roomInfo" screens are told to reload before this one closes.
        RxBus.getInstance().post(new RefreshMainFragmentDataBean("room"));
        RxBus.getInstance().post(new RefreshMainFragmentDataBean("roomInfo"));
        finish();
    }

    @Override
    public void createRoomTypeSuccess(BaseResult baseResult) {
        saved();
    }

    @Override
    public void createRoomTypeFailed(int code, String msg) {
        hideLoading();
        ToastUtils.showShort(msg);
    }

    @Override
    public void getRoomTypeDetailSuccess(RoomTypeDetailBean bean) {
        RoomTypeDetailBean.DataBean d = bean.getData();
        etName.setText(d.getR_type_name());
        etPrice.setText(yuan(d.getPrice()));
        etWeekendPrice.setText(yuan(d.getWeekend_price()));
        etHolidayPrice.setText(yuan(d.getHoliday_price()));
        // Clearing first keeps a repeated detail load from duplicating rows; a null room list
        // leaves the list empty.
        rooms.clear();
        if (d.getRoom() != null) rooms.addAll(d.getRoom());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getRoomTypeDetailFailed(int code, String msg) {
        // On failure the fields stay empty but room_type_id is still set, so saving from here
        // takes the update branch.
        ToastUtils.showShort(msg);
    }

    @Override
    public void updateRoomTypeSuccess(BaseResult baseResult) {
        saved();
    }

    @Override
    public void updateRoomTypeFailed(int code, String msg) {
        hideLoading();
        ToastUtils.showShort(msg);
    }
}
