/*
 * Models one cell of the room-status grid, built on the client by copying values from the
 * room/state response through setters. The Status enum is what decides how the cell is drawn,
 * while the remaining fields carry the ids, names, colours, prices and repair details the grid
 * shows or passes on when the cell is tapped. order_id ties neighbouring cells into one bar, and
 * selected is client-only state set on tap.
 */
package com.ixtavio.homestay.model.roominfo;

/**
 * A cell of the room-status grid: one room on one day, copied from the room/state response.
 * Made on the client.
 */
public class OrderInfo {

    /**
     * How a cell is drawn. REVERSE is a room under repair.
     */
    public enum Status {
        /**
         * A cell holds one of these four, or null until setStatus is called.
         */
        BLANK, CHECK_IN, REVERSE, CLOSE
    }

    /**
     * Set separately from the check_in, is_repair and is_close flags; nothing here keeps them in
     * agreement.
     */
    private Status status;
    /**
     * Set on the client when a blank cell is tapped.
     */
    private boolean selected;
    /**
     * Has a setter only; it is set alongside the other per-cell values.
     */
    private boolean begin;
    /**
     * 0 when no order covers the cell. Neighbouring cells with the same id are drawn as one bar.
     */
    private long order_id;
    /**
     * The room and room type ids, which the order form needs with room_price.
     */
    private int r_id;
    private int r_type_id;
    /**
     * Cents, shown on the cell.
     */
    private int price;
    /**
     * Cents per night, handed to the order form.
     */
    private int room_price;
    /**
     * Numeric status with status_name and status_color as its display text.
     */
    private int status_id;
    /**
     * Identifies the repair this cell belongs to; repair_time and repair_remark describe it.
     */
    private int repair_id;
    private String r_name;
    private String r_type_name;
    private String user_name;
    private String channel_name;
    private String channel_color;
    private String status_color;
    private String repair_remark;
    /**
     * Set when several orders share this cell; MultiOrderBean is the response that lists the
     * orders sharing one room on one day.
     */
    private boolean is_multi;
    private boolean check_in;
    private boolean is_repair;
    private boolean is_dirty;
    private boolean is_close;
    /**
     * Seconds.
     */
    private long pay_time;
    /**
     * Seconds.
     */
    private long repair_time;
    private String status_name;
    private String remark;
    /**
     * An int flag, unlike the boolean flags above.
     */
    private int is_overtime;

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setBegin(boolean begin) {
        this.begin = begin;
    }

    public long getOrder_id() {
        return order_id;
    }

    public void setOrder_id(long order_id) {
        this.order_id = order_id;
    }

    public int getR_id() {
        return r_id;
    }

    public void setR_id(int r_id) {
        this.r_id = r_id;
    }

    public int getR_type_id() {
        return r_type_id;
    }

    public void setR_type_id(int r_type_id) {
        this.r_type_id = r_type_id;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getRoom_price() {
        return room_price;
    }

    public void setRoom_price(int room_price) {
        this.room_price = room_price;
    }

    public int getStatus_id() {
        return status_id;
    }

    public void setStatus_id(int status_id) {
        this.status_id = status_id;
    }

    public int getRepair_id() {
        return repair_id;
    }

    public void setRepair_id(int repair_id) {
        this.repair_id = repair_id;
    }

    public String getR_name() {
        return r_name;
    }

    public void setR_name(String r_name) {
        this.r_name = r_name;
    }

    public String getR_type_name() {
        return r_type_name;
    }

    public void setR_type_name(String r_type_name) {
        this.r_type_name = r_type_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public String getChannel_color() {
        return channel_color;
    }

    public void setChannel_color(String channel_color) {
        this.channel_color = channel_color;
    }

    public String getStatus_color() {
        return status_color;
    }

    public void setStatus_color(String status_color) {
        this.status_color = status_color;
    }

    public String getRepair_remark() {
        return repair_remark;
    }

    public void setRepair_remark(String repair_remark) {
        this.repair_remark = repair_remark;
    }

    public boolean isIs_multi() {
        return is_multi;
    }

    public void setIs_multi(boolean is_multi) {
        this.is_multi = is_multi;
    }

    public void setCheck_in(boolean check_in) {
        this.check_in = check_in;
    }

    public void setIs_repair(boolean is_repair) {
        this.is_repair = is_repair;
    }

    public void setIs_dirty(boolean is_dirty) {
        this.is_dirty = is_dirty;
    }

    public void setIs_close(boolean is_close) {
        this.is_close = is_close;
    }

    public void setPay_time(long pay_time) {
        this.pay_time = pay_time;
    }

    public void setRepair_time(long repair_time) {
        this.repair_time = repair_time;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setIs_overtime(int is_overtime) {
        this.is_overtime = is_overtime;
    }
}
