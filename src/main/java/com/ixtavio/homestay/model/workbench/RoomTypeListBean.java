/*
 * Holds a two-level tree: each room type in data.list carries its rooms in room_info. The only
 * field that changes after parsing is each room's is_check. A toggle calls setIs_check on that
 * RoomInfoBean in place, so every holder of the same list sees the change.
 */
package com.ixtavio.homestay.model.workbench;

import com.ixtavio.homestay.model.base.BaseResult;

import java.util.List;

/**
 * Room types with their rooms, to bind rooms to an owner. is_check is flipped on the client.
 */
public class RoomTypeListBean extends BaseResult {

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

            private int room_type_id;
            private String r_type_name;
            private List<RoomInfoBean> room_info;

            public int getRoom_type_id() {
                return room_type_id;
            }

            public String getR_type_name() {
                return r_type_name;
            }

            /**
             * Null when the response omits room_info, so check for null before iterating.
             */
            public List<RoomInfoBean> getRoom_info() {
                return room_info;
            }

            public static class RoomInfoBean {

                private int room_id;
                private String r_name;
                /**
                 * true when the room is bound to the owner.
                 */
                private boolean is_check;

                public int getRoom_id() {
                    return room_id;
                }

                public String getR_name() {
                    return r_name;
                }

                /**
                 * Named isIs_check because the field itself already starts with is_.
                 */
                public boolean isIs_check() {
                    return is_check;
                }

                public void setIs_check(boolean is_check) {
                    this.is_check = is_check;
                }
            }
        }
    }
}
