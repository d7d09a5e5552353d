/*
 * Reads the status the server assigns after check-in or check-out, together with its color and
 * display name. The caller can update the order's shown status straight from the response, without
 * a separate lookup.
 */
package com.ixtavio.homestay.model.workbench;

import com.ixtavio.homestay.model.base.BaseResult;

/**
 * An order's status after check-in or check-out.
 */
public class CheckInOutBean extends BaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int status;
        private String status_color;
        private String status_name;

        public int getStatus() {
            return status;
        }

        public String getStatus_color() {
            return status_color;
        }

        public String getStatus_name() {
            return status_name;
        }
    }
}
