/*
 * Decodes a response that extends BaseResult with one DataBean of counters and rates. Rates arrive
 * as strings, counts and income as ints, and over_night_num as a float. The setters only store
 * values, so nothing is checked or computed here.
 */
package com.ixtavio.homestay.model.workbench;

import com.ixtavio.homestay.model.base.BaseResult;

public class WorkBenchIndexBean extends BaseResult {

    /**
     * Null until set, so callers must check it before reading any counter.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Primitive fields read as 0 when never set, so a missing count cannot be told apart from a
     * real 0.
     */
    public static class DataBean {

        /**
         * Kept as text, so any formatting the server applies is shown as received and must be
         * parsed before any arithmetic.
         */
        private String check_in_rate;
        private int repair_num;
        private int sell_room_num;
        /**
         * A float, unlike the other counts, so it can hold a fractional value such as 2.5.
         */
        private float over_night_num;
        private String sell_check_in_rate;
        private int today_check_in;
        /**
         * An int, so it holds whole units only and cannot carry a fractional part.
         */
        private int today_income;

        public int getToday_income() {
            return today_income;
        }

        public void setToday_income(int today_income) {
            this.today_income = today_income;
        }

        public int getToday_check_in() {
            return today_check_in;
        }

        public void setToday_check_in(int today_check_in) {
            this.today_check_in = today_check_in;
        }

        public String getCheck_in_rate() {
            return check_in_rate;
        }

        public void setCheck_in_rate(String check_in_rate) {
            this.check_in_rate = check_in_rate;
        }

        public String getSell_check_in_rate() {
            return sell_check_in_rate;
        }

        public void setSell_check_in_rate(String sell_check_in_rate) {
            this.sell_check_in_rate = sell_check_in_rate;
        }

        public int getRepair_num() {
            return repair_num;
        }

        public void setRepair_num(int repair_num) {
            this.repair_num = repair_num;
        }

        public int getSell_room_num() {
            return sell_room_num;
        }

        public void setSell_room_num(int sell_room_num) {
            this.sell_room_num = sell_room_num;
        }

        public float getOver_night_num() {
            return over_night_num;
        }

        public void setOver_night_num(float over_night_num) {
            this.over_night_num = over_night_num;
        }

    }
}
