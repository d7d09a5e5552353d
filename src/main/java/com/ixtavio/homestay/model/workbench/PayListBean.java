/*
 * Holds one page of spending records, each with item name, amount, remark, time and user name,
 * read-only through getters.
 */
package com.ixtavio.homestay.model.workbench;

import com.ixtavio.homestay.model.base.BaseResult;

import java.util.List;

/**
 * One page of the store's spending records.
 */
public class PayListBean extends BaseResult {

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
            private String item_name;
            /**
             * Cents.
             */
            private int price;
            private String remark;
            /**
             * Epoch seconds.
             */
            private long pay_time;
            private String user_name;

            public int getId() {
                return id;
            }

            public String getItem_name() {
                return item_name;
            }

            /**
             * Cents: 2550 is shown as 25.50.
             */
            public int getPrice() {
                return price;
            }

            public String getRemark() {
                return remark;
            }

            /**
             * Multiply by 1000 to get the milliseconds that java.util.Date and
             * System.currentTimeMillis use.
             */
            public long getPay_time() {
                return pay_time;
            }

            public String getUser_name() {
                return user_name;
            }
        }
    }
}
