/*
 * Gson model of one page of money movements. Each ListBean is one movement, carrying display
 * strings, an int type flag and an int amount. The sign of a movement is not in money; it comes
 * from type.
 */
package com.ixtavio.homestay.model.datastatistics;

import com.ixtavio.homestay.model.base.BaseResult;

import java.util.List;

/**
 * One page of money movements.
 */
public class FlowDetailBean extends BaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null if the key is absent and empty if the page has no rows.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            /**
             * Kept as a String, so long digit runs and leading zeros arrive unchanged.
             */
            private String serial_number;
            /**
             * Shown as sent, so it is already a display string.
             */
            private String create_time;
            private String item;
            private String r_type_name;
            private String r_name;
            private String order_user_name;
            /**
             * 0 income, 1 expense.
             */
            private int type;
            /**
             * Cents.
             */
            private int money;
            /**
             * A text field alongside the numeric type. Nothing in this class keeps the two in
             * agreement.
             */
            private String type_name;
            /**
             * One of two name fields, next to order_user_name; each is filled from its own JSON
             * key.
             */
            private String user_name;

            public String getSerial_number() {
                return serial_number;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getItem() {
                return item;
            }

            public String getR_type_name() {
                return r_type_name;
            }

            public String getR_name() {
                return r_name;
            }

            public String getOrder_user_name() {
                return order_user_name;
            }

            public int getType() {
                return type;
            }

            public int getMoney() {
                return money;
            }

            public String getType_name() {
                return type_name;
            }

            public String getUser_name() {
                return user_name;
            }
        }
    }
}
