/*
 * One page of discounts. Each row reuses DiscountDetailBean.DataBean, so a row has the same fields
 * as a single discount's detail, with dates in epoch seconds.
 */
package com.ixtavio.homestay.model.mine;

import com.ixtavio.homestay.model.base.BaseResult;

import java.util.List;

/**
 * One page of the store's discounts.
 */
public class DiscountListBean extends BaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null if the key is absent and empty for a page with no discounts.
         */
        private List<DiscountDetailBean.DataBean> list;

        public List<DiscountDetailBean.DataBean> getList() {
            return list;
        }
    }
}
