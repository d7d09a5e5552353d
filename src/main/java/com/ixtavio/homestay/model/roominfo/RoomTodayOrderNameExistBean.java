package com.ixtavio.homestay.model.roominfo;

import com.google.gson.annotations.SerializedName;
import com.ixtavio.homestay.model.base.BaseResult;

/**
 * Whether today already holds an order under the same guest name.
 */
public class RoomTodayOrderNameExistBean extends BaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private boolean is_repeat;
        /**
         * The warning to show. Named msgX so it is not taken for the envelope's msg; the key is
         * "msg", "msgX" is accepted too.
         */
        @SerializedName(value = "msg", alternate = {"msgX"})
        private String msgX;

        public boolean isIs_repeat() {
            return is_repeat;
        }

        public String getMsgX() {
            return msgX;
        }
    }
}
