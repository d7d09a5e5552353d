/*
 * Gson fills this class by matching JSON keys to field names, which is why the fields keep the
 * server's snake_case spelling. code and msg come from BaseResult, and data is declared here.
 * Every field has only a getter, so its values come solely from parsing.
 */
package com.ixtavio.homestay.model.cleaner;

import com.ixtavio.homestay.model.base.BaseResult;

import java.util.List;

/**
 * The cleaner's home: who and where, and the rooms waiting to be cleaned.
 */
public class CleanerIndexBean extends BaseResult {

    /**
     * Null when the response has no data object, so check the code before calling getData.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String store_name;
        private String user_name;
        private String avatar;
        /**
         * Null if the key is absent and empty if the server sends [].
         */
        private List<ListBean> list;

        public String getStore_name() {
            return store_name;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            /**
             * Shown as sent, so it is already a display string, not a timestamp.
             */
            private String create_time;
            private String r_type_name;
            private String r_name;
            /**
             * An int field that is missing from the JSON parses as 0, and a missing String field
             * parses as null.
             */
            private int r_id;
            private int clean_id;

            public String getCreate_time() {
                return create_time;
            }

            public String getR_type_name() {
                return r_type_name;
            }

            public String getR_name() {
                return r_name;
            }

            public int getR_id() {
                return r_id;
            }

            public int getClean_id() {
                return clean_id;
            }
        }
    }
}
