/*
 * Holds one page of recharge records: data.list has one entry per recharge. No field has a setter,
 * so callers see only what the response supplied, with an unset int left at 0 and an unset String
 * left null.
 */
package com.ixtavio.homestay.model.workbench;

import com.ixtavio.homestay.model.base.BaseResult;

import java.util.List;

/**
 * One page of member recharges. Amounts are in cents.
 */
public class MemberRechargeListBean extends BaseResult {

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

            private int recharge_id;
            /**
             * Seconds.
             */
            private long create_time;
            private String member_name;
            private String operator;
            private String remark;
            private String recharge_type;
            private int recharge_amount;
            private int give_amount;

            public int getRecharge_id() {
                return recharge_id;
            }

            /**
             * Seconds, so multiply by 1000 before passing it to anything that takes milliseconds,
             * such as java.util.Date.
             */
            public long getCreate_time() {
                return create_time;
            }

            public String getMember_name() {
                return member_name;
            }

            public String getOperator() {
                return operator;
            }

            public String getRemark() {
                return remark;
            }

            public String getRecharge_type() {
                return recharge_type;
            }

            /**
             * Cents, like give_amount: 5000 here with a give_amount of 500 adds up to 5500 cents,
             * shown as 55.00.
             */
            public int getRecharge_amount() {
                return recharge_amount;
            }

            public int getGive_amount() {
                return give_amount;
            }
        }
    }
}
