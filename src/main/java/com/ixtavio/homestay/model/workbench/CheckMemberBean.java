package com.ixtavio.homestay.model.workbench;

import com.ixtavio.homestay.model.base.BaseResult;

/**
 * Whether a phone belongs to a member, and the member's balance.
 */
public class CheckMemberBean extends BaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * 1 when the member exists.
         */
        private int is_exists;
        /**
         * Cents.
         */
        private int balance;

        public int getIs_exists() {
            return is_exists;
        }

        public int getBalance() {
            return balance;
        }
    }
}
