/*
 * Lists the member levels as pairs of level_name for display and level_id as the numeric key. The
 * bean is read-only after parsing, and a list that is not sent stays null.
 */
package com.ixtavio.homestay.model.workbench;

import com.ixtavio.homestay.model.base.BaseResult;

import java.util.List;

/**
 * The member levels a member can be put in.
 */
public class MemberRangeBean extends BaseResult {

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

            private String level_name;
            private int level_id;

            public String getLevel_name() {
                return level_name;
            }

            /**
             * A numeric key, while MemberManageBean carries a member's level only as the text
             * member_level.
             */
            public int getLevel_id() {
                return level_id;
            }
        }
    }
}
