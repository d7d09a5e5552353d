package com.ixtavio.homestay.model.mine;

import com.ixtavio.homestay.model.base.BaseResult;

import java.util.List;

/**
 * A discount: rate in 折 (8.5 = 8.5折) for stays of at least day nights, valid from start_date to
 * end_date (epoch seconds), for the channels in channel_id.
 */
public class DiscountDetailBean extends BaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int discount_id;
        private String name;
        private int day;
        private float discount;
        private long start_date;
        private long end_date;
        private List<Integer> channel_id;
        private String channel_name;

        public int getDiscount_id() {
            return discount_id;
        }

        public String getName() {
            return name;
        }

        public int getDay() {
            return day;
        }

        public float getDiscount() {
            return discount;
        }

        public long getStart_date() {
            return start_date;
        }

        public long getEnd_date() {
            return end_date;
        }

        public List<Integer> getChannel_id() {
            return channel_id;
        }

        public String getChannel_name() {
            return channel_name;
        }
    }
}
