/*
 * Holds one page of an order's operation log: each entry is what was done, who did it and when,
 * all as text. Fields are filled when the response is parsed and only read back, so the screen
 * shows them as sent.
 */
package com.ixtavio.homestay.model.roominfo;

import com.ixtavio.homestay.model.base.BaseResult;

import java.util.List;

/**
 * One page of an order's operation log.
 */
public class OrderLogListBean extends BaseResult {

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
             * Description of the action taken.
             */
            private String content;
            /**
             * The user who performed the action.
             */
            private String user_name;
            /**
             * Display text, e.g. "2024-05-01 14:00".
             */
            private String create_time;

            public String getContent() {
                return content;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
