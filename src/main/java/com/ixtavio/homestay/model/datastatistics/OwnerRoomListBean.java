/*
 * Gson model of an owner's rooms, where each row also holds screen state. select is never sent by
 * the server, so it is false after parsing and changes only through setSelect on the parsed
 * object.
 */
package com.ixtavio.homestay.model.datastatistics;

import com.ixtavio.homestay.model.base.BaseResult;

import java.util.List;

/**
 * The rooms an owner holds.
 */
public class OwnerRoomListBean extends BaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null if the key is absent. Toggling select changes these objects in place, so a fresh
         * response resets every mark.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String name;
            /**
             * An int id that parses as 0 when the key is missing.
             */
            private int r_id;
            /**
             * Set on the client to mark the chosen room; not sent by the server.
             */
            private boolean select;

            public String getName() {
                return name;
            }

            public int getR_id() {
                return r_id;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
