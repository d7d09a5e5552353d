/*
 * Holds the detail response for one room type: the status fields inherited from BaseResult plus a
 * data object with the type name, three price tiers and the type's rooms. No setter or constructor
 * assigns anything, so every field is filled reflectively when the response is parsed and is only
 * read afterwards.
 */
package com.ixtavio.homestay.model.room;

import com.ixtavio.homestay.model.base.BaseResult;

import java.util.List;

/**
 * A room type with its prices (cents) and rooms.
 */
public class RoomTypeDetailBean extends BaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String r_type_name;
        /**
         * Weekday, weekend and holiday rates are kept as separate cents values; nothing here
         * chooses between them.
         */
        private int price;
        private int weekend_price;
        private int holiday_price;
        private List<RoomBean> room;

        public String getR_type_name() {
            return r_type_name;
        }

        public int getPrice() {
            return price;
        }

        public int getWeekend_price() {
            return weekend_price;
        }

        public int getHoliday_price() {
            return holiday_price;
        }

        public List<RoomBean> getRoom() {
            return room;
        }
    }
}
