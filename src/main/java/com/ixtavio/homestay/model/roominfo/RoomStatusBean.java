package com.ixtavio.homestay.model.roominfo;

import com.ixtavio.homestay.model.base.BaseResult;

import java.util.List;

/**
 * The statuses an order can be set to. data is a plain array.
 */
public class RoomStatusBean extends BaseResult {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String status_name;
        private int status;

        public String getStatus_name() {
            return status_name;
        }

        public int getStatus() {
            return status;
        }
    }
}
