/*
 * Reads the sort options: list pairs each option's display name with its sort code, and user_sort
 * is the code now chosen. The current option is the list entry whose getSort equals getUser_sort;
 * if no entry matches, none corresponds.
 */
package com.ixtavio.homestay.model.roominfo;

import com.ixtavio.homestay.model.base.BaseResult;

import java.util.List;

/**
 * The orders the room grid can be sorted in, and the user's current one.
 */
public class RoomInfoSortBean extends BaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Holds a code, not a position in list, so it is matched by value rather than used as an
         * index.
         */
        private int user_sort;
        private List<ListBean> list;

        public int getUser_sort() {
            return user_sort;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String name;
            private int sort;

            public String getName() {
                return name;
            }

            public int getSort() {
                return sort;
            }
        }
    }
}
