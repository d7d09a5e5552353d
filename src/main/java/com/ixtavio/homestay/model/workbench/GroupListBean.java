/*
 * Parses a store's permission groups as rows of group_id, name and user_num. The group_id and name
 * match the same fields in GroupDetailBean, which holds one group in full.
 */
package com.ixtavio.homestay.model.workbench;

import com.ixtavio.homestay.model.base.BaseResult;

import java.util.List;

/**
 * The permission groups of a store with their member counts.
 */
public class GroupListBean extends BaseResult {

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

            private int group_id;
            private String name;
            /**
             * Sent by the server, not counted on the client from any member list.
             */
            private int user_num;

            public int getGroup_id() {
                return group_id;
            }

            public String getName() {
                return name;
            }

            public int getUser_num() {
                return user_num;
            }
        }
    }
}
