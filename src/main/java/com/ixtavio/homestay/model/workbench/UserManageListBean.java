/*
 * Holds users with an int flag per user that the client can flip in place, so the list also serves
 * as the editable selection for one group.
 */
package com.ixtavio.homestay.model.workbench;

import com.ixtavio.homestay.model.base.BaseResult;

import java.util.List;

/**
 * Users with whether each belongs to the group being edited.
 */
public class UserManageListBean extends BaseResult {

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
             * 1 when checked; an int, unlike the boolean is_check of the room lists.
             */
            private int is_check;

            public int getUser_id() {
                return user_id;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getLogin_phone() {
                return login_phone;
            }

            /**
             * Test is_check == 1 for checked. setIs_check(1) marks a user, and any other value
             * reads as unchecked under that test.
             */
            public int getIs_check() {
                return is_check;
            }

            public void setIs_check(int is_check) {
                this.is_check = is_check;
            }
        }
    }
}
