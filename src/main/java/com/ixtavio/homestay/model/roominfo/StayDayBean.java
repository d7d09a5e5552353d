package com.ixtavio.homestay.model.roominfo;

import com.ixtavio.homestay.model.base.BaseResult;

import java.util.List;

/**
 * How many more nights a stay can be extended by.
 */
public class StayDayBean extends BaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Numbers of nights as text; the picker shows them and parses the chosen one.
         */
        private List<String> list;

        public List<String> getList() {
            return list;
        }
    }
}
