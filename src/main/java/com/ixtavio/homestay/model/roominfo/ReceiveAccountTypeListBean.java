/*
 * Holds a response whose data wraps a list of items, each only an int id and a display name, both
 * filled by Gson during parsing and read-only afterwards.
 */
package com.ixtavio.homestay.model.roominfo;

import com.ixtavio.homestay.model.base.BaseResult;

import java.util.List;

/**
 * The items a payment can be booked under.
 */
public class ReceiveAccountTypeListBean extends BaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Stays null when the response has no item key, so callers must check it before iterating.
         */
        private List<ItemBean> item;

        public List<ItemBean> getItem() {
            return item;
        }

        public static class ItemBean {

            private String name;
            private int id;

            public String getName() {
                return name;
            }

            public int getId() {
                return id;
            }
        }
    }
}
