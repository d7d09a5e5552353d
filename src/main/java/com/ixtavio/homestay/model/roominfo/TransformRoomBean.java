package com.ixtavio.homestay.model.roominfo;

import com.ixtavio.homestay.model.base.BaseResult;

/**
 * The result of moving an order to another room.
 */
public class TransformRoomBean extends BaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * true when another order holds the new room on those days.
         */
        private boolean is_check;

        public boolean isIs_check() {
            return is_check;
        }
    }
}
