/*
 * Holds one group's id and name plus the full rule list. Each rule's is_check is the only mutable
 * value, so an editing screen can flip it in place and later gather the rules whose is_check is 1.
 */
package com.ixtavio.homestay.model.workbench;

import com.ixtavio.homestay.model.base.BaseResult;

import java.util.List;

/**
 * A permission group and every rule, each marked whether the group holds it.
 */
public class GroupDetailBean extends BaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int group_id;
        private String name;
        private List<RulesBean> rules;

        public int getGroup_id() {
            return group_id;
        }

        public String getName() {
            return name;
        }

        public List<RulesBean> getRules() {
            return rules;
        }

        public static class RulesBean {

            private int id;
            private String name;
            /**
             * 1 when the group holds the rule.
             */
            private int is_check;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getIs_check() {
                return is_check;
            }

            /**
             * Any value other than 1 reads as not held, so keep it to 0 or 1 when toggling.
             */
            public void setIs_check(int is_check) {
                this.is_check = is_check;
            }
        }
    }
}
