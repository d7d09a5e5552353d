package com.ixtavio.homestay.model.mine;

import com.ixtavio.homestay.model.base.BaseResult;

/**
 * The exported operator log.
 */
public class OperatorLogExportBean extends BaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Address to download the file from.
         */
        private String file;

        public String getFile() {
            return file;
        }
    }
}
