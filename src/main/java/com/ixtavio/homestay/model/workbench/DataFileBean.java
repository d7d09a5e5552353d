package com.ixtavio.homestay.model.workbench;

import com.ixtavio.homestay.model.base.BaseResult;

/**
 * An exported statistics file.
 */
public class DataFileBean extends BaseResult {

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
