/*
 * Holds the orders that share one room on one day, as a list of order summaries. Each entry is
 * read-only display data: ids, channel, status, order number, price, stay times and guest contact.
 * Fields are filled when the response is parsed; times and channel colour stay as text, so the
 * list can be shown without conversion.
 */
package com.ixtavio.homestay.model.roominfo;

import com.ixtavio.homestay.model.base.BaseResult;

import java.util.List;

/**
 * The orders that share one room on one day.
 */
public class MultiOrderBean extends BaseResult {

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

            /**
             * An int here, while OrderInfo keeps order_id as a long; passing this value there
             * widens it without loss.
             */
            private int order_id;
            /**
             * Passed on as text, like channel_color in ChannelListBean.
             */
            private String channel_color;
            /**
             * Name of the channel the order came from, shown next to its colour.
             */
            private String channel_name;
            /**
             * Status as display text, with no numeric status code alongside it.
             */
            private String status_name;
            private String order_no;
            /**
             * Cents.
             */
            private int total_price;
            /**
             * Shown as sent, so arrive_time and leave_time are display strings.
             */
            private String arrive_time;
            /**
             * Same form as arrive_time, so the two can be shown side by side without conversion.
             */
            private String leave_time;
            private String user_name;
            private String phone;

            public int getOrder_id() {
                return order_id;
            }

            public String getChannel_color() {
                return channel_color;
            }

            public String getChannel_name() {
                return channel_name;
            }

            public String getStatus_name() {
                return status_name;
            }

            public String getOrder_no() {
                return order_no;
            }

            /**
             * To show a currency amount, divide by 100: for example 12800 is 128.00.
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

            public String getUser_name() {
                return user_name;
            }

            public String getPhone() {
                return phone;
            }
        }
    }
}
