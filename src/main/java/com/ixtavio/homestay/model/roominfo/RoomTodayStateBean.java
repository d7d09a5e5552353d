/*
 * Parses today's view: data.list holds one card per room, with the guest, channel, status, price,
 * repair and cleaning fields that card shows. Every field is read-only after parsing. Because
 * room_price is a String, an empty value parses without error, and the work of converting it falls
 * on the caller.
 */
package com.ixtavio.homestay.model.roominfo;

import com.ixtavio.homestay.model.base.BaseResult;

import java.util.List;

/**
 * Today's card for every room.
 */
public class RoomTodayStateBean extends BaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String r_type_name;
            private String r_name;
            private String user_name;
            private String channel_name;
            private String status_color;
            private String repair_remark;
            /**
             * Cents as text, parsed by the screen; may be empty.
             */
            private String room_price;
            /**
             * -1 when the room is free.
             */
            private int status;
            private boolean is_close;
            private boolean is_repair;
            private boolean is_dirty;
            /**
             * An int, not a boolean like is_close or is_repair, so it is compared to a number.
             */
            private int is_overtime;
            private int r_id;
            /**
             * An int here, while RoomInfoManagerBean's RoomBean holds order_id as a long.
             */
            private int order_id;
            private int repair_id;
            private int clean_id;
            private int r_type_id;

            public String getR_type_name() {
                return r_type_name;
            }

            public String getR_name() {
                return r_name;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getChannel_name() {
                return channel_name;
            }

            public String getStatus_color() {
                return status_color;
            }

            public String getRepair_remark() {
                return repair_remark;
            }

            /**
             * Returns the raw text: "12800" parses to 12800 cents, shown as 128.00.
             * Integer.parseInt throws NumberFormatException on both "" and null, so an empty value
             * has to be handled first.
             */
            public String getRoom_price() {
                return room_price;
            }

            /**
             * A card is free only when this equals -1; any other value, including 0, counts as not
             * free.
             */
            public int getStatus() {
                return status;
            }

            public boolean isIs_close() {
                return is_close;
            }

            public boolean isIs_repair() {
                return is_repair;
            }

            public boolean isIs_dirty() {
                return is_dirty;
            }

            public int getIs_overtime() {
                return is_overtime;
            }

            public int getR_id() {
                return r_id;
            }

            public int getOrder_id() {
                return order_id;
            }

            public int getRepair_id() {
                return repair_id;
            }

            public int getClean_id() {
                return clean_id;
            }

            public int getR_type_id() {
                return r_type_id;
            }
        }
    }
}
