/*
 * Holds one page of room types as summary rows: an id, a name and a room count. Unlike
 * RoomTypeDetailBean it carries no prices or rooms. Fields have no setters and are filled when the
 * response is parsed.
 */
package com.ixtavio.homestay.model.room;

import com.ixtavio.homestay.model.base.BaseResult;

import java.util.List;

/**
 * One page of the store's room types.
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

            /**
             * The id of the type, an int like the room_type_id that ChooseRoomBean and
             * OwnerDetailBean carry.
             */
            private int room_type_id;
            private String r_type_name;
            /**
             * Number of rooms of this type.
             */
            private int room_num;

            public int getRoom_type_id() {
                return room_type_id;
            }

            public String getR_type_name() {
                return r_type_name;
            }

            /**
             * Zero is both a real count (a type with no rooms) and the default when the key is
             * absent.
             */
            public int getRoom_num() {
                return room_num;
            }
        }
    }
}
