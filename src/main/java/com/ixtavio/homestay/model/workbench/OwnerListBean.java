/*
 * Holds the store's owners as returned, plus an index letter that the client fills in afterwards
 * so the list can be grouped and sorted.
 */
package com.ixtavio.homestay.model.workbench;

import com.ixtavio.homestay.model.base.BaseResult;

import java.util.List;

/**
 * The store's owners.
 */
public class OwnerListBean extends BaseResult {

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

            private int id;
            private String user_name;
            private String login_phone;
            private String avatar;
            /**
             * Index letter of the name, set on the client; not sent by the server.
             */
            private String letter;

            public int getId() {
                return id;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getLogin_phone() {
                return login_phone;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getLetter() {
                return letter;
            }

            /**
             * This is the only setter. CharComparator reads the letter back and treats null as
             * "#", so owners whose letter was never set sort after every lettered group.
             */
            public void setLetter(String letter) {
                this.letter = letter;
            }
        }
    }
}
