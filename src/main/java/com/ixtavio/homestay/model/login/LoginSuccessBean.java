/*
 * Read-only Gson model of the login response, with only getters, so its values come solely from
 * parsing. Missing keys matter here. A response without role_id parses as 0, which falls under
 * "any other value". A response without is_first also parses as 0, which counts as a first login.
 */
package com.ixtavio.homestay.model.login;

import com.ixtavio.homestay.model.base.BaseResult;

/**
 * The signed-in user, as stored after either login.
 */
public class LoginSuccessBean extends BaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String login_phone;
        /**
         * Kept as the exact string the server sent.
         */
        private String token;
        private String avatar;
        private String user_name;
        /**
         * 1 and 4 manage, 2 owns, any other value cleans.
         */
        private int role_id;
        private String store_name;
        /**
         * store_id is an int and store_name is display text; they are parsed independently.
         */
        private int store_id;
        /**
         * A String that is null when the response leaves it out.
         */
        private String push_id;
        /**
         * 0 on first login, which still has to set a password.
         */
        private int is_first;

        public String getLogin_phone() {
            return login_phone;
        }

        public String getToken() {
            return token;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getUser_name() {
            return user_name;
        }

        public int getRole_id() {
            return role_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public int getStore_id() {
            return store_id;
        }

        public String getPush_id() {
            return push_id;
        }

        public int getIs_first() {
            return is_first;
        }
    }
}
