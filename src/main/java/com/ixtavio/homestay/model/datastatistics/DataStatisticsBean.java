/*
 * Gson model of a statistics response. DataBean holds six money totals, two day-by-day series and
 * one channel breakdown object with its own list. The parts are separate: nothing here derives one
 * figure from another, so each value is shown exactly as the server computed it.
 */
package com.ixtavio.homestay.model.datastatistics;

import com.ixtavio.homestay.model.base.BaseResult;

import java.util.List;

/**
 * Takings, occupancy and channel figures for a date range. Money is in cents.
 */
public class DataStatisticsBean extends BaseResult {

    /**
     * Null when the response has no data object, for example on an error code.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Stored as int cents, so 123456 means 1234.56. The largest value that fits is 2147483647
         * cents, and a JSON number beyond it does not fit these fields.
         */
        private int bill_balance;
        private int bill_income;
        private int bill_pay;
        private int total_balance;
        private int total_income;
        private int total_pay;
        /**
         * Both series keep the order they arrive in. Each is null if its key is absent and empty
         * if the server sends [].
         */
        private List<DayIncomeBean> day_income;
        private List<CheckRateBean> check_rate;
        /**
         * A single object rather than a list. It is null when absent, so check it before calling
         * getList or getChannel_source.
         */
        private ChannelBean channel;

        public int getBill_balance() {
            return bill_balance;
        }

        public int getBill_income() {
            return bill_income;
        }

        public int getBill_pay() {
            return bill_pay;
        }

        public int getTotal_balance() {
            return total_balance;
        }

        public int getTotal_income() {
            return total_income;
        }

        public int getTotal_pay() {
            return total_pay;
        }

        public List<DayIncomeBean> getDay_income() {
            return day_income;
        }

        public List<CheckRateBean> getCheck_rate() {
            return check_rate;
        }

        public ChannelBean getChannel() {
            return channel;
        }

        public static class DayIncomeBean {

            /**
             * "yyyy-MM-dd".
             */
            private String day;
            /**
             * Cents as text; the chart parses it with Float.parseFloat.
             */
            private String income;

            /**
             * Dates come as "yyyy-MM-dd" text with no time zone, so they can be compared as
             * strings.
             */
            public String getDay() {
                return day;
            }

            public String getIncome() {
                return income;
            }
        }

        public static class CheckRateBean {

            /**
             * "yyyy-MM-dd".
             */
            private String check_in_date;
            /**
             * Hundredths of a percent (8550 = 85.5%); the charts divide it by 100.
             */
            private float check_in_rate;

            public String getCheck_in_date() {
                return check_in_date;
            }

            public float getCheck_in_rate() {
                return check_in_rate;
            }
        }

        public static class ChannelBean {

            /**
             * Number of guests over all channels.
             */
            private int channel_source;
            /**
             * One entry per channel, each with its own share, colour, name and guest count.
             */
            private List<ListBean> list;

            public int getChannel_source() {
                return channel_source;
            }

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {

                /**
                 * A percentage; float because the pie chart takes floats.
                 */
                private float channel_rate;
                /**
                 * Kept as text exactly as sent; it must be parsed before use as a colour.
                 */
                private String channel_color;
                private String channel_name;
                /**
                 * A plain count of guests, unlike channel_rate, which is a percentage.
                 */
                private int channel_people;

                public float getChannel_rate() {
                    return channel_rate;
                }

                public String getChannel_color() {
                    return channel_color;
                }

                public String getChannel_name() {
                    return channel_name;
                }

                public int getChannel_people() {
                    return channel_people;
                }
            }
        }
    }
}
