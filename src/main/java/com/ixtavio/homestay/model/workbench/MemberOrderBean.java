/*
 * Parses one page of a member's orders as display-ready rows. The dates and day count arrive as
 * sent and the price is in cents. Status and channel each come as a name plus a color, so the list
 * needs no local lookup tables. The bean is read-only; id is the numeric key, while order_no is a
 * separate text value.
 */
package com.ixtavio.homestay.model.workbench;

import com.ixtavio.homestay.model.base.BaseResult;

import java.util.List;

/**
 * One page of a member's orders.
 */
public class MemberOrderBean extends BaseResult {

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

            private int id;
            private String order_no;
            private String r_type_name;
            private String r_name;
            /**
             * Cents.
             */
            private int total_price;
            /**
             * Shown as sent, so arrive_time and leave_time are display strings.
             */
            private String arrive_time;
            private String leave_time;
            /**
             * Sent on its own, because arrive_time and leave_time are display strings and cannot
             * be subtracted here.
             */
            private int total_day;
            private String user_name;
            private String phone;
            /**
             * Arrives as text; converting it to a color int, for instance with
             * android.graphics.Color.parseColor, throws on a malformed value.
             */
            private String status_color;
            private String status_name;
            private String channel_color;
            private String channel_name;

            public int getId() {
                return id;
            }

            public String getOrder_no() {
                return order_no;
            }

            public String getR_type_name() {
                return r_type_name;
            }

            public String getR_name() {
                return r_name;
            }

            /**
             * Cents, so 35800 shows as 358.00 after dividing by 100.
             */
            public int getTotal_price() {
                return total_price;
            }

            public String getArrive_time() {
                return arrive_time;
            }

            public String getLeave_time() {
                return leave_time;
            }

            public int getTotal_day() {
                return total_day;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getPhone() {
                return phone;
            }

            public String getStatus_color() {
                return status_color;
            }

            public String getStatus_name() {
                return status_name;
            }

            public String getChannel_color() {
                return channel_color;
            }

            public String getChannel_name() {
                return channel_name;
            }
        }
    }
}
