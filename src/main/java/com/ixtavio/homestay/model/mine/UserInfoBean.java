/*
 * Gson model naming one store.
 */
package com.ixtavio.homestay.model.mine;

import com.ixtavio.homestay.model.base.BaseResult;

/**
 * The user's current store.
 */
public class UserInfoBean extends BaseResult {

    /**
     * Null when the response has no data object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Parses as 0 when the key is missing, while store_name parses as null.
         */
        private int store_id;
        private String store_name;

        public int getStore_id() {
            return store_id;
        }

        public String getStore_name() {
            return store_name;
        }
    }
}
