package com.ixtavio.homestay.model.mine;

import com.ixtavio.homestay.model.base.BaseResult;

/**
 * The image verification code.
 */
public class ImgCodeBean extends BaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Address of the code image, loaded with Glide.
         */
        private String captcha;

        public String getCaptcha() {
            return captcha;
        }
    }
}
