/*
 * Holds the member levels, one entry per level with its member count, recharge thresholds,
 * discount, icon and card colours. The class has only getters, so nothing changes after parsing.
 */
package com.ixtavio.homestay.model.workbench;

import com.ixtavio.homestay.model.base.BaseResult;

import java.util.List;

/**
 * The member levels with their cards. Amounts are in cents.
 */
public class MemberSettingListBean extends BaseResult {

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

            private int level_id;
            private String level_name;
            private int member_num;
            /**
             * Recharge needed to reach this level.
             */
            private int upgrade;
            private int min_upgrade;
            private String icon_url;
            /**
             * Hundredths of full price; 0 means no discount.
             */
            private int member_discount;
            /**
             * The key is spelt this way by the server.
             */
            private String backgroud_color;
            private String title_color;
            private String subtitle_color;

            public int getLevel_id() {
                return level_id;
            }

            public String getLevel_name() {
                return level_name;
            }

            public int getMember_num() {
                return member_num;
            }

            /**
             * Cents, like the other amounts in this file.
             */
            public int getUpgrade() {
                return upgrade;
            }

            public int getMin_upgrade() {
                return min_upgrade;
            }

            public String getIcon_url() {
                return icon_url;
            }

            public int getMember_discount() {
                return member_discount;
            }

            /**
             * The getter keeps the server's spelling, so callers must use getBackgroud_color.
             */
            public String getBackgroud_color() {
                return backgroud_color;
            }

            public String getTitle_color() {
                return title_color;
            }

            public String getSubtitle_color() {
                return subtitle_color;
            }
        }
    }
}
