/*
 * Parses the filter panel into three independent lists: room types keyed by id, statuses by
 * numeric code, and floors by their text. Each item carries a selected flag, and these flags are
 * the only mutable state, so the active filter is whichever items have selected set. Clearing a
 * filter means resetting the flag in all three lists.
 */
package com.ixtavio.homestay.model.roominfo;

import com.ixtavio.homestay.model.base.BaseResult;

import java.util.List;

/**
 * The filter options of today's room cards: room types, statuses and floors. selected is set on
 * the client while the user picks.
 */
public class RoomTodayScreenBean extends BaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<RTypeBean> r_type;
        private List<StatusListBean> status_list;
        private List<StoreyBean> storey;

        public List<RTypeBean> getR_type() {
            return r_type;
        }

        public List<StatusListBean> getStatus_list() {
            return status_list;
        }

        public List<StoreyBean> getStorey() {
            return storey;
        }

        public static class RTypeBean {

            private int id;
            private String r_type_name;
            /**
             * False after parsing unless the response sends the key. A refetch builds new items,
             * so picks held only here are lost on reload.
             */
            private boolean selected;

            public int getId() {
                return id;
            }

            public String getR_type_name() {
                return r_type_name;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }

        public static class StatusListBean {

            private int status;
            private String status_name;
            /**
             * Same life as RTypeBean.selected: it is set while the user picks and starts false
             * again in a fresh response.
             */
            private boolean selected;

            public int getStatus() {
                return status;
            }

            public String getStatus_name() {
                return status_name;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }

        /**
         * Has no id, so a floor is told apart only by its r_name text.
         */
        public static class StoreyBean {

            /**
             * The floor number as text; the filter parses it.
             */
            private String r_name;
            /**
             * Same life as the other selected flags: false after parsing and set as the user
             * toggles.
             */
            private boolean selected;

            public String getR_name() {
                return r_name;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
