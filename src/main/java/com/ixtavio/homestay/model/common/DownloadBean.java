package com.ixtavio.homestay.model.common;

import com.ixtavio.homestay.model.base.BaseResult;

import java.util.List;

/**
 * The newest app version and where to fetch it.
 */
public class DownloadBean extends BaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String version_name;
        /**
         * Compared with the installed version code, so it is an int.
         */
        private int version_code;
        private String url;
        private String md5;
        /**
         * One line of release notes per item.
         */
        private List<String> desc;
        /**
         * 1 forces the update.
         */
        private int is_upgrade;

        public String getVersion_name() {
            return version_name;
        }

        public int getVersion_code() {
            return version_code;
        }

        public String getUrl() {
            return url;
        }

        public String getMd5() {
            return md5;
        }

        public List<String> getDesc() {
            return desc;
        }

        public int getIs_upgrade() {
            return is_upgrade;
        }
    }
}
