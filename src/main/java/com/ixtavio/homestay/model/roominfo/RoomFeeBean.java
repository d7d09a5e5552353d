/*
 * Reads a response whose data holds one entry per night, each reduced to a single room_price in
 * cents; any other keys in an entry have no field to receive them.
 */
package com.ixtavio.homestay.model.roominfo;

import com.ixtavio.homestay.model.base.BaseResult;

import java.util.List;

/**
 * The price of each night of a stay.
 */
public class RoomFeeBean extends BaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Stays null when the key is absent; an empty list means no nights were priced.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            /**
             * Cents.
             */
            private int room_price;

            public int getRoom_price() {
                return room_price;
            }
        }
    }
}
