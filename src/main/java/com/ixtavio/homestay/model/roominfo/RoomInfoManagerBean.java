/*
 * Parses the room-status grid into two structures that must line up: room_type gives the rows, and
 * list gives the days, each with its own list of RoomBean cells. A cell is found by taking a day
 * from list and then the room at the same index as the row in room_type. Nothing here checks that
 * the lengths or orders agree. Every member is a read-only getter filled by Gson, so the grid
 * cannot be edited through these objects.
 */
package com.ixtavio.homestay.model.roominfo;

import com.ixtavio.homestay.model.base.BaseResult;

import java.util.List;

/**
 * The room-status grid. room_type holds one entry per room (the rows); list one entry per day (the
 * columns), whose room list is in the same order as room_type.
 */
public class RoomInfoManagerBean extends BaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Index i here pairs with index i of every day's room list; reordering either side alone
         * puts cells under the wrong room.
         */
        private List<RoomTypeBean> room_type;
        /**
         * Days come in the order sent; an empty list gives a grid with rows and no columns.
         */
        private List<ListBean> list;

        public List<RoomTypeBean> getRoom_type() {
            return room_type;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Read-only counterpart of RoomInfo with the same four values; RoomInfo is the client-made
         * copy that can be changed.
         */
        public static class RoomTypeBean {

            private String r_name;
            private int r_id;
            private String r_type_name;
            private boolean is_dirty;

            public String getR_name() {
                return r_name;
            }

            public int getR_id() {
                return r_id;
            }

            public String getR_type_name() {
                return r_type_name;
            }

            public boolean isIs_dirty() {
                return is_dirty;
            }
        }

        public static class ListBean {

            /**
             * "yyyy/MM/dd".
             */
            private String date;
            /**
             * Sent by the server for the whole day, not counted from the room list here, so it can
             * differ from a count of empty cells.
             */
            private int remain_num;
            private String holiday_name;
            private List<RoomBean> room;

            public String getDate() {
                return date;
            }

            public int getRemain_num() {
                return remain_num;
            }

            public String getHoliday_name() {
                return holiday_name;
            }

            public List<RoomBean> getRoom() {
                return room;
            }

            /**
             * One room on this day; every value is copied into an OrderInfo of the same types.
             */
            public static class RoomBean {

                /**
                 * 0 when no order covers the day.
                 */
                private long order_id;
                /**
                 * Each value is copied into an OrderInfo of the same type, so changing a field's
                 * type here means changing OrderInfo too.
                 */
                private String r_name;
                private int r_id;
                private int r_type_id;
                /**
                 * Cents.
                 */
                private int price;
                /**
                 * Cents per night.
                 */
                private int room_price;
                private String r_type_name;
                private boolean check_in;
                private String user_name;
                private String channel_color;
                private String channel_name;
                /**
                 * Seconds.
                 */
                private long pay_time;
                private boolean is_repair;
                /**
                 * Seconds.
                 */
                private long repair_time;
                private int repair_id;
                /**
                 * A numeric code that arrives with status_color and status_name, so showing it
                 * needs no local table of codes.
                 */
                private int status;
                private String status_color;
                private String status_name;
                private boolean is_multi;
                private boolean is_dirty;
                private String remark;
                private String repair_remark;
                /**
                 * An int, unlike the boolean flags around it, so callers compare it to a number
                 * instead of testing it as true or false.
                 */
                private int is_overtime;
                private boolean is_close;

                /**
                 * Compare with 0 first to tell an empty cell from a booked one. It is a long here
                 * but an int in RoomTodayStateBean, so carrying one into the other needs a
                 * narrowing cast.
                 */
                public long getOrder_id() {
                    return order_id;
                }

                public String getR_name() {
                    return r_name;
                }

                public int getR_id() {
                    return r_id;
                }

                public int getR_type_id() {
                    return r_type_id;
                }

                public int getPrice() {
                    return price;
                }

                public int getRoom_price() {
                    return room_price;
                }

                public String getR_type_name() {
                    return r_type_name;
                }

                public boolean isCheck_in() {
                    return check_in;
                }

                public String getUser_name() {
                    return user_name;
                }

                public String getChannel_color() {
                    return channel_color;
                }

                public String getChannel_name() {
                    return channel_name;
                }

                /**
                 * Seconds, so multiply by 1000 before passing it to java.util.Date, which takes
                 * milliseconds; 1700000000 becomes 1700000000000L, and the long type keeps that
                 * product from overflowing.
                 */
                public long getPay_time() {
                    return pay_time;
                }

                public boolean isIs_repair() {
                    return is_repair;
                }

                /**
                 * Also seconds, so it needs the same times-1000 step as pay_time before any Date
                 * conversion.
                 */
                public long getRepair_time() {
                    return repair_time;
                }

                public int getRepair_id() {
                    return repair_id;
                }

                public int getStatus() {
                    return status;
                }

                public String getStatus_color() {
                    return status_color;
                }

                public String getStatus_name() {
                    return status_name;
                }

                public boolean isIs_multi() {
                    return is_multi;
                }

                public boolean isIs_dirty() {
                    return is_dirty;
                }

                public String getRemark() {
                    return remark;
                }

                public String getRepair_remark() {
                    return repair_remark;
                }

                public int getIs_overtime() {
                    return is_overtime;
                }

                public boolean isIs_close() {
                    return is_close;
                }
            }
        }
    }
}
