/*
 * Drives a two-axis scroll panel that lays out a room-by-date booking grid. The panel gets its
 * size from getRowCount and getColumnCount and each cell's kind from getItemViewType, then builds
 * and fills cells through onCreateViewHolder and onBindViewHolder. Cell (0,0) is the corner title,
 * column 0 lists rooms, row 0 lists dates, and any other cell (r, c) shows
 * ordersList.get(r-1).get(c-1). Data setters must supply lists whose sizes agree, and listeners
 * must be set before any tap. Each bind reads the "current_room_info_mode" preference (default
 * true) to pick one of two colour sets.
 */
package com.ixtavio.homestay.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtavio.homestay.R;
import com.ixtavio.homestay.model.roominfo.DateInfo;
import com.ixtavio.homestay.model.roominfo.OrderInfo;
import com.ixtavio.homestay.model.roominfo.RoomInfo;
import com.ixtavio.homestay.utils.SharedPreferencesUtil;
import com.ixtavio.homestay.widget.scrollPanel.PanelAdapter;

import java.util.ArrayList;
import java.util.List;

public class ScrollablePanelAdapter extends PanelAdapter {

    /**
     * 第一列 房间列
     */
    private static final int ROOM_TYPE = 0;

    /**
     * 第一行 日期列
     */
    private static final int DATE_TYPE = 1;

    /**
     * 订单列
     */
    private static final int ORDER_TYPE = 2;
    /**
     * 左上头部
     */
    private static final int TITLE_TYPE = 4;
    /**
     * Must come from the Context constructor before any room, date or order cell is bound, since
     * those binds read resources through it.
     */
    private Context mContext;
    /**
     * The lists start empty, so before any data arrives the counts are 1 and 1 and the grid holds
     * only the corner cell.
     */
    private List<RoomInfo> roomInfoList = new ArrayList<>();
    private List<DateInfo> dateInfoList = new ArrayList<>();
    /**
     * The outer index is the room (grid row minus 1) and the inner index is the date (grid column
     * minus 1). Each inner list needs at least dateInfoList.size() entries.
     */
    private List<List<OrderInfo>> ordersList = new ArrayList<>();
    private IOrderClickListener orderClickListener;
    private IOrderLongClickListener orderLongClickListener;
    private IRoomClickListener roomClickListener;

    public ScrollablePanelAdapter() {

    }

    public ScrollablePanelAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getRowCount() {
        // Row 0 is the date header, so row r ≥ 1 shows roomInfoList.get(r-1); three rooms give
        // four rows.
        return roomInfoList.size() + 1;
    }

    @Override
    public int getColumnCount() {
        // The extra column is the room column. Column c shows dateInfoList.get(c-1).
        return dateInfoList.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int row, int column) {
        // The casts below rely on getItemViewType returning the same type that onCreateViewHolder
        // used to build this holder.
        final int itemViewType = getItemViewType(row, column);
        switch (itemViewType) {
            case ROOM_TYPE:
                setRoomView(row, (RoomViewHolder) holder);
                break;
            case DATE_TYPE:
                setDateView(column, (DateViewHolder) holder);
                break;
            case ORDER_TYPE:
                setOrderView(row, column, (OrderViewHolder) holder);
                break;
            case TITLE_TYPE:
                setTitleView((TitleViewHolder) holder);
                break;
            // Any unlisted type is bound as an order cell, mirroring the default in
            // onCreateViewHolder so the cast matches.
            default:
                setOrderView(row, column, (OrderViewHolder) holder);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ROOM_TYPE:
                return new RoomViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_room_info, parent, false));
            case DATE_TYPE:
                return new DateViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_date_info, parent, false));
            case ORDER_TYPE:
                return new OrderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_order_info, parent, false));
            case TITLE_TYPE:
                return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_title, parent, false));

            default:
                return new OrderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_order_info, parent, false));
        }
    }

    /**
     * 设置房间数据
     *
     * @param pos
     * @param roomViewHolder
     */
    private void setRoomView(int pos, RoomViewHolder roomViewHolder) {
        // Row 0 is never a room cell, so pos is at least 1 here and pos - 1 indexes the room list.
        RoomInfo model = roomInfoList.get(pos - 1);
        if (model == null || pos <= 0) {
            return;
        }

        roomViewHolder.roomTypeTextView.setText(model.getR_type_name());
        roomViewHolder.roomNameTextView.setText(model.getR_name());
        // Both outcomes are set because holders are recycled between rooms.
        if (model.isIs_dirty()) {
            roomViewHolder.ivDirty.setVisibility(View.VISIBLE);
        } else {
            roomViewHolder.ivDirty.setVisibility(View.GONE);
        }

        roomViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the grid row, so roomInfoList.get(pos - 1) is the tapped room.
                roomClickListener.roomClick(pos);
            }
        });

        // False selects one colour set, and true (the default when the key is absent) selects the
        // other. Both branches set the same four views, so a recycled holder keeps nothing from
        // the other mode.
        if (!SharedPreferencesUtil.getBoolean("current_room_info_mode", true)) {
            roomViewHolder.clRoom.setBackgroundResource(R.drawable.solid_f5f8fa_radius0);
            roomViewHolder.roomTypeTextView.setTextColor(mContext.getResources().getColor(R.color.c_515154));
            roomViewHolder.roomNameTextView.setTextColor(mContext.getResources().getColor(R.color.c_515154));
            roomViewHolder.ivDirty.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_dirty_light));
        } else {
            roomViewHolder.clRoom.setBackgroundResource(R.drawable.solid_1c1c1d_stroke_eaeaea);
            roomViewHolder.roomTypeTextView.setTextColor(mContext.getResources().getColor(R.color.c_8f8f94));
            roomViewHolder.roomNameTextView.setTextColor(mContext.getResources().getColor(R.color.c_8f8f94));
            roomViewHolder.ivDirty.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_room_dirty));

        }

    }

    /**
     * 设置日期数据
     */
    private void setDateView(int positon, DateViewHolder dateViewHolder) {
        // As with rooms, column 0 is never a date cell, so positon - 1 indexes dateInfoList.
        DateInfo model = dateInfoList.get(positon - 1);
        if (model == null || positon <= 0) {
            return;
        }

        // Today uses its own layout, and the other one is hidden so a recycled holder shows
        // exactly one. Both show the date, the weekday and holiday name joined by a space, and the
        // remaining rooms as 剩N间, e.g. 剩3间 for 3.
        if (model.isToday()) {
            dateViewHolder.llDate.setVisibility(View.GONE);
            dateViewHolder.llDateToday.setVisibility(View.VISIBLE);

            dateViewHolder.dateTextTodayView.setText(model.getDate());
            dateViewHolder.weekTextTodayView.setText(model.getWeek() + " " + model.getHoliday_name());
            dateViewHolder.leaveRoomTextTodayView.setText("剩" + model.getRemain_num() + "间");
        } else {

            dateViewHolder.llDate.setVisibility(View.VISIBLE);
            dateViewHolder.llDateToday.setVisibility(View.GONE);

            dateViewHolder.dateTextView.setText(model.getDate());
            dateViewHolder.weekTextView.setText(model.getWeek() + " " + model.getHoliday_name());
            dateViewHolder.leaveRoomTextView.setText("剩" + model.getRemain_num() + "间");
        }

        // Both the today and ordinary views are recoloured whichever one is visible, so a mode
        // switch leaves no stale colours. The ordinary texts get c_8f8f94 in both modes.
        if (!SharedPreferencesUtil.getBoolean("current_room_info_mode", true)) {
            dateViewHolder.llDate.setBackgroundResource(R.drawable.solid_f5f8fa_radius0);
            dateViewHolder.llDateToday.setBackgroundResource(R.drawable.solid_1890ff_radius0);
            dateViewHolder.dateTextTodayView.setTextColor(mContext.getResources().getColor(R.color.c_ffffff));
            dateViewHolder.weekTextTodayView.setTextColor(mContext.getResources().getColor(R.color.c_ffffff));
            dateViewHolder.leaveRoomTextTodayView.setTextColor(mContext.getResources().getColor(R.color.c_ffffff));

            dateViewHolder.dateTextView.setTextColor(mContext.getResources().getColor(R.color.c_8f8f94));
            dateViewHolder.weekTextView.setTextColor(mContext.getResources().getColor(R.color.c_8f8f94));
            dateViewHolder.leaveRoomTextView.setTextColor(mContext.getResources().getColor(R.color.c_8f8f94));
        } else {
            dateViewHolder.llDate.setBackgroundResource(R.drawable.solid_1c1c1d_stroke_eaeaea);
            dateViewHolder.llDateToday.setBackgroundResource(R.drawable.solid_ffffff_radius0);
            dateViewHolder.dateTextTodayView.setTextColor(mContext.getResources().getColor(R.color.c_000000));
            dateViewHolder.weekTextTodayView.setTextColor(mContext.getResources().getColor(R.color.c_000000));
            dateViewHolder.leaveRoomTextTodayView.setTextColor(mContext.getResources().getColor(R.color.c_000000));

            dateViewHolder.dateTextView.setTextColor(mContext.getResources().getColor(R.color.c_8f8f94));
            dateViewHolder.weekTextView.setTextColor(mContext.getResources().getColor(R.color.c_8f8f94));
            dateViewHolder.leaveRoomTextView.setTextColor(mContext.getResources().getColor(R.color.c_8f8f94));
        }
    }


    /**
     * 设置订单数据
     *
     * @param row
     * @param column
     * @param viewHolder
     */
    private void setOrderView(int row, int column, OrderViewHolder viewHolder) {

        // Grid cell (row, column) maps to [row-1][column-1]; e.g. cell (2, 5) reads
        // ordersList.get(1).get(4). A null entry leaves the holder as last bound and attaches no
        // listeners.
        OrderInfo orderInfo = ordersList.get(row - 1).get(column - 1);
        if (orderInfo == null) {
            return;
        }

        // Each of the four handled statuses sets the visibility of all four overlay panels,
        // because a recycled holder may still show another status's panel.
        if (orderInfo.getStatus() == OrderInfo.Status.BLANK) {
            viewHolder.llCheckIn.setVisibility(View.GONE);
            viewHolder.llRepair.setVisibility(View.GONE);
            viewHolder.clClose.setVisibility(View.GONE);

            // A blank cell shows only the selection overlay, and only when the entry is marked
            // selected.
            if (orderInfo.isSelected()) {
                viewHolder.llSelected.setVisibility(View.VISIBLE);
            } else {
                viewHolder.llSelected.setVisibility(View.GONE);
            }

        } else if (orderInfo.getStatus() == OrderInfo.Status.CHECK_IN) {

            viewHolder.llCheckIn.setVisibility(View.VISIBLE);
            viewHolder.llRepair.setVisibility(View.GONE);
            viewHolder.llSelected.setVisibility(View.GONE);
            viewHolder.clClose.setVisibility(View.GONE);

            viewHolder.tvChannel.setText(orderInfo.getChannel_name());
            viewHolder.tvName.setText(orderInfo.getUser_name());
            // The price is divided by 100 as a float, so 12850 shows as ¥128.5 and 10000 as
            // ¥100.0.
            viewHolder.tvPrice.setText("¥" + orderInfo.getPrice() / 100F);
            // Colours are parsed only when present, and a present value must be a format
            // Color.parseColor accepts, such as #RRGGBB, or it throws.
            if (!TextUtils.isEmpty(orderInfo.getChannel_color())) {
                viewHolder.tvChannelColor.setBackgroundColor(Color.parseColor(orderInfo.getChannel_color()));
            }
            if (!TextUtils.isEmpty(orderInfo.getStatus_color())) {
                viewHolder.tvStatusColor.setBackgroundColor(Color.parseColor(orderInfo.getStatus_color()));
            }

            if (orderInfo.isIs_multi()) {
                viewHolder.ivMulti.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivMulti.setVisibility(View.GONE);
            }

            //透明度设置为0.5f
            viewHolder.tvStatusColor.setAlpha(0.5f);

        } else if (orderInfo.getStatus() == OrderInfo.Status.REVERSE) {
            // REVERSE cells show llRepair, tinted with the status colour when one is given.
            viewHolder.llCheckIn.setVisibility(View.GONE);
            viewHolder.llRepair.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(orderInfo.getStatus_color())) {
                viewHolder.llRepair.setBackgroundColor(Color.parseColor(orderInfo.getStatus_color()));
            }
            viewHolder.llSelected.setVisibility(View.GONE);
            viewHolder.clClose.setVisibility(View.GONE);
        } else if (orderInfo.getStatus() == OrderInfo.Status.CLOSE) {
            viewHolder.llCheckIn.setVisibility(View.GONE);
            viewHolder.llRepair.setVisibility(View.GONE);
            viewHolder.llSelected.setVisibility(View.GONE);
            viewHolder.clClose.setVisibility(View.VISIBLE);
        }
        // Both listeners pass grid coordinates, so the receivers subtract 1 from row and column to
        // reach ordersList. They are rebound on every bind so they follow the holder's current
        // cell.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderClickListener.orderClick(row, column);
            }
        });

        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // Returning true consumes the long press, so the click listener does not also fire
                // for it.
                orderLongClickListener.orderLongClick(row, column);
                return true;
            }
        });

        // From grid column 2 on, a cell whose order id equals the previous date's (and is
        // non-zero) hides its channel, name and price. A multi-day order then shows its text only
        // on its first day. Column 1 has no predecessor and always shows them.
        OrderInfo preOrderInfo = column - 2 >= 0 ? ordersList.get(row - 1).get(column - 2) : null;
        // For example, order id 7 on grid columns 3, 4 and 5 of one row shows its channel, name
        // and price at column 3, while columns 4 and 5 hide them.
        if (preOrderInfo != null && (preOrderInfo.getOrder_id() == orderInfo.getOrder_id()) && orderInfo.getOrder_id() != 0) {
            viewHolder.tvChannelColor.setVisibility(View.GONE);
            viewHolder.tvChannel.setVisibility(View.GONE);
            viewHolder.tvName.setVisibility(View.GONE);
            viewHolder.tvPrice.setVisibility(View.GONE);
        } else {
            // These are restored explicitly because the holder may have been a hidden continuation
            // cell before.
            viewHolder.tvChannelColor.setVisibility(View.VISIBLE);
            viewHolder.tvChannel.setVisibility(View.VISIBLE);
            viewHolder.tvName.setVisibility(View.VISIBLE);
            viewHolder.tvPrice.setVisibility(View.VISIBLE);
        }

        // Sets the guest_layout background: c_ffffff when the mode flag is false, c_000000
        // otherwise.
        if(!SharedPreferencesUtil.getBoolean("current_room_info_mode", true)){
            viewHolder.llOrder.setBackgroundColor(mContext.getResources().getColor(R.color.c_ffffff));
        }else {
            viewHolder.llOrder.setBackgroundColor(mContext.getResources().getColor(R.color.c_000000));
        }

    }

    private void setTitleView(TitleViewHolder viewHolder) {
        // Only the false mode recolours the corner cell; the true mode keeps the background the
        // view already has.
        if(!SharedPreferencesUtil.getBoolean("current_room_info_mode", true)){
            viewHolder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.c_008000));
        }

    }

    /**
     * The checks run in this order so that (0,0) becomes the title rather than a room or date
     * cell. For example, (0,3) is a date, (2,0) a room and (2,3) an order.
     */
    @Override
    public int getItemViewType(int row, int column) {
        // 左上角头部
        if (column == 0 && row == 0) {
            return TITLE_TYPE;
        }
        //第一列显示【房间号】作为标题
        if (column == 0) {
            return ROOM_TYPE;
        }
        //第一行日历
        if (row == 0) {
            return DATE_TYPE;
        }
        //其它显示订单信息的样式
        return ORDER_TYPE;
    }

    /**
     * Each setter only swaps the reference and triggers no redraw, so the panel must be refreshed
     * after new data is set. The three lists must agree in size, as the cell mapping assumes.
     */
    public void setRoomInfoList(List<RoomInfo> roomInfoList) {
        this.roomInfoList = roomInfoList;
    }

    public void setDateInfoList(List<DateInfo> dateInfoList) {
        this.dateInfoList = dateInfoList;
    }

    public void setOrdersList(List<List<OrderInfo>> ordersList) {
        this.ordersList = ordersList;
    }

    /**
     * The order click and long-click listeners are invoked directly from the cells, so both must
     * be set before order cells are tapped.
     */
    public void setOnOrderClickListener(IOrderClickListener orderClickListener) {
        this.orderClickListener = orderClickListener;
    }

    public void setOnOrderLongClickListener(IOrderLongClickListener orderLongClickListener) {
        this.orderLongClickListener = orderLongClickListener;
    }

    public void setRoomClickListener(IRoomClickListener roomClickListener) {
        this.roomClickListener = roomClickListener;
    }

    /**
     * Holds both the ordinary and the today date layouts, and setDateView keeps one of them
     * visible at a time.
     */
    private static class DateViewHolder extends RecyclerView.ViewHolder {
        public TextView dateTextView;
        public TextView weekTextView;
        public TextView leaveRoomTextView;
        public TextView dateTextTodayView;
        public TextView weekTextTodayView;
        public TextView leaveRoomTextTodayView;

        public LinearLayout llDate;
        public LinearLayout llDateToday;


        public DateViewHolder(View itemView) {
            super(itemView);
            dateTextView = itemView.findViewById(R.id.date);
            weekTextView = itemView.findViewById(R.id.week);
            leaveRoomTextView = itemView.findViewById(R.id.leave_room);
            llDate = itemView.findViewById(R.id.ll_date);

            dateTextTodayView = itemView.findViewById(R.id.date_today);
            weekTextTodayView = itemView.findViewById(R.id.week_today);
            leaveRoomTextTodayView = itemView.findViewById(R.id.leave_room_today);
            llDateToday = itemView.findViewById(R.id.ll_date_today);
        }
    }

    private static class RoomViewHolder extends RecyclerView.ViewHolder {

        public TextView roomTypeTextView;
        public TextView roomNameTextView;
        public ConstraintLayout clRoom;
        public ImageView ivDirty;


        public RoomViewHolder(View itemView) {
            super(itemView);
            roomTypeTextView = itemView.findViewById(R.id.room_type);
            roomNameTextView = itemView.findViewById(R.id.room_name);
            ivDirty = itemView.findViewById(R.id.iv_dirty);
            clRoom = itemView.findViewById(R.id.cl_room);
        }
    }

    /**
     * Every order cell uses this holder; setOrderView toggles the status panels, text views and
     * colour strips on each bind.
     */
    private static class OrderViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout llSelected;
        public LinearLayout llRepair;
        public ConstraintLayout llCheckIn;
        public ConstraintLayout llOrder;
        public ImageView ivMulti;

        public View view;
        public TextView tvChannel;
        public TextView tvName;
        public TextView tvPrice;
        public TextView tvChannelColor;
        public TextView tvStatusColor;
        public ConstraintLayout clClose;

        public OrderViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            llSelected = itemView.findViewById(R.id.ll_selected);
            llRepair = itemView.findViewById(R.id.ll_repair);
            llCheckIn = itemView.findViewById(R.id.ll_check_in);
            tvName = itemView.findViewById(R.id.tv_name);
            tvChannel = itemView.findViewById(R.id.tv_channel);
            tvPrice = itemView.findViewById(R.id.tv_price);
            llOrder = itemView.findViewById(R.id.guest_layout);
            tvChannelColor = itemView.findViewById(R.id.tv_channel_color);
            tvStatusColor = itemView.findViewById(R.id.tv_status_color);
            ivMulti = itemView.findViewById(R.id.iv_multi);
            clClose = itemView.findViewById(R.id.cl_close);
        }
    }

    /**
     * 左上角头部
     */
    private static class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleTextView;

        public TitleViewHolder(View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.title);
        }

    }


    /**
     * Row and column are grid coordinates, both at least 1 for order cells.
     */
    public interface IOrderClickListener {
        /**
         * @param row    当前行
         * @param column 当前列
         */
        void orderClick(int row, int column);
    }

    public interface IOrderLongClickListener {
        /**
         * @param row    当前行
         * @param column 当前列
         */
        void orderLongClick(int row, int column);
    }

    /**
     * position is the grid row, at least 1 and one more than the roomInfoList index.
     */
    public interface IRoomClickListener {
        /**
         * @param position 当前行
         */
        void roomClick(int position);
    }
}
