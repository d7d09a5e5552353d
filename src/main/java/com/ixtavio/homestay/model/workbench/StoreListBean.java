package com.ixtavio.homestay.model.workbench;

import com.ixtavio.homestay.model.base.BaseResult;

import java.util.List;

/**
 * The stores the user can switch between.
 */
public class StoreListBean extends BaseResult {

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
            private String store_name;
            /**
             * Set on the client to mark the current store; not sent by the server.
             */
            private boolean selected;

            public int getId() {
                return id;
            }

            public String getStore_name() {
                return store_name;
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
