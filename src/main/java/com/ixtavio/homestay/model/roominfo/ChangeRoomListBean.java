/*
 * Holds the rooms an order may be moved to, grouped by room type. The response nests three levels:
 * data, then one entry per type with its name, then that type's rooms as name and id pairs. A
 * caller walks list, then each entry's room list, and uses the chosen RoomBean's r_id as the
 * target.
 */
package com.ixtavio.homestay.model.roominfo;

import com.ixtavio.homestay.model.base.BaseResult;

import java.util.List;

/**
 * Rooms an order can move to, grouped by room type.
 */
public class ChangeRoomListBean extends BaseResult {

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

            private String r_type_name;
            private List<RoomBean> room;

            public String getR_type_name() {
                return r_type_name;
            }

            public List<RoomBean> getRoom() {
                return room;
            }

            /**
             * The only class in this file with setters, so its name and id can be assigned after
             * parsing as well as by the parser.
             */
            public static class RoomBean {

                private String r_name;
                /**
                 * The room's id; the same value is named room_id in ChooseRoomBean's room entries.
                 */
                private int r_id;

                public String getR_name() {
                    return r_name;
                }

                public void setR_name(String r_name) {
                    this.r_name = r_name;
                }

                public int getR_id() {
                    return r_id;
                }

                public void setR_id(int r_id) {
                    this.r_id = r_id;
                }
            }
        }
    }
}
