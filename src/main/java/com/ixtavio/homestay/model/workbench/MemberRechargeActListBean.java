/*
 * Lists the current recharge promotions, each with an id, a display name and two amounts in cents.
 * Everything is read-only after parsing.
 */
package com.ixtavio.homestay.model.workbench;

import com.ixtavio.homestay.model.base.BaseResult;

import java.util.List;

/**
 * The recharge promotions a member can take part in now (amounts in cents).
 */
public class MemberRechargeActListBean extends BaseResult {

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

            private int recharge_setting_id;
            private String discount_name;
            private int recharge_amount;
            /**
             * Cents like recharge_amount: 50000 and 5000 read as 500.00 and 50.00 once divided by
             * 100.
             */
            private int give_amount;

            public int getRecharge_setting_id() {
                return recharge_setting_id;
            }

            public String getDiscount_name() {
                return discount_name;
            }

            public int getRecharge_amount() {
                return recharge_amount;
            }

            public int getGive_amount() {
                return give_amount;
            }
        }
    }
}
