/*
 * Holds today's list of orders, each with guest, room, stay dates, price, remark, and a status
 * given as a number, a name and a colour. The three status fields are the only mutable ones and
 * together describe one state. An update after check-in or check-out should set all three;
 * changing status alone leaves the old label and colour showing.
 */
package com.ixtavio.homestay.model.workbench;

import com.ixtavio.homestay.model.base.BaseResult;

import java.util.List;

/**
 * Today's arrivals, departures or remarks. The status fields are overwritten on the client after
 * a check-in or check-out.
 */
public class TodayMatterBean extends BaseResult {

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

            private int order_id;
            private String order_no;
            private String channel_name;
            /**
             * Colour string shown with channel_name.
             */
            private String channel_color;
            /**
             * 0 not checked in yet, 2 checked in.
             */
            private int status;
            private String status_name;
            private String status_color;
            private String r_name;
            /**
             * Shown as sent, so arrive_time and leave_time are display strings.
             */
            private String arrive_time;
            private String leave_time;
            private String user_name;
            private String phone;
            /**
             * Cents.
             */
            private int total_price;
            private String remark;

            public int getOrder_id() {
                return order_id;
            }

            public String getOrder_no() {
                return order_no;
            }

            public String getChannel_name() {
                return channel_name;
            }

            public String getChannel_color() {
                return channel_color;
            }

            public int getStatus() {
                return status;
            }

            /**
             * Set together with setStatus_name and setStatus_color. For example, after check-in
             * the row goes from 0 to 2, and the name and colour must change with it or the row
             * shows mixed states.
             */
            public void setStatus(int status) {
                this.status = status;
            }

            public String getStatus_name() {
                return status_name;
            }

            public void setStatus_name(String status_name) {
                this.status_name = status_name;
            }

            public String getStatus_color() {
                return status_color;
            }

            public void setStatus_color(String status_color) {
                this.status_color = status_color;
            }

            public String getR_name() {
                return r_name;
            }

            public String getArrive_time() {
                return arrive_time;
            }

            public String getLeave_time() {
                return leave_time;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getPhone() {
                return phone;
            }

            /**
             * Cents: 39800 is shown as 398.00.
             */
            public int getTotal_price() {
                return total_price;
            }

            /**
             * Null when the response leaves it out.
             */
            public String getRemark() {
                return remark;
            }
        }
    }
}
