/*
 * Gson model of one page of the operator log. Each row is the acting user's name, what they did
 * and when, all as display text.
 */
package com.ixtavio.homestay.model.mine;

import com.ixtavio.homestay.model.base.BaseResult;

import java.util.List;

/**
 * One page of the store's operator log, newest first.
 */
public class OperatorLogBean extends BaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null if the key is absent and empty if the server sends []. Rows keep the server's
         * order.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            /**
             * user_name and content are shown as sent; either is null when its key is missing.
             */
            private String user_name;
            private String content;
            /**
             * Display string, e.g. "2024-05-01 14:00".
             */
            private String create_time;

            public String getUser_name() {
                return user_name;
            }

            public String getContent() {
                return content;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
