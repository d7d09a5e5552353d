/*
 * Holds the users of one group, each a user_id, name and login phone, read-only through getters.
 */
package com.ixtavio.homestay.model.workbench;

import com.ixtavio.homestay.model.base.BaseResult;

import java.util.List;

/**
 * The users of one permission group.
 */
public class UserListBean extends BaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int user_id;
            private String user_name;
            private String login_phone;

            /**
             * The key is user_id here, whereas OwnerListBean uses plain id, so code moving users
             * between the two lists has to map the names.
             */
            public int getUser_id() {
                return user_id;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getLogin_phone() {
                return login_phone;
            }
        }
    }
}
