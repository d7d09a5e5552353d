package com.ixtavio.homestay.model.roominfo;

import com.ixtavio.homestay.model.base.BaseResult;

/**
 * The cleaning task a status change produced.
 */
public class CleanIdBean extends BaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The key is camelCase, unlike the others, and the id comes as text that the screen parses.
         */
        private String cleanId;

        public String getCleanId() {
            return cleanId;
        }
    }
}
