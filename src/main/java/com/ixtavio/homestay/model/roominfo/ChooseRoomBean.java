package com.ixtavio.homestay.model.roominfo;

import com.ixtavio.homestay.model.base.BaseResult;

import java.util.List;

/**
 * One page of room types with their rooms, to pick the room of a new order.
 */
public class ChooseRoomBean extends BaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;
        private int count;

        public List<ListBean> getList() {
            return list;
        }

        public int getCount() {
            return count;
        }

        /**
         * price and room_type_id are ints, because the order form reads them back with
         * getIntExtra.
         */
        public static class ListBean {

            private String r_type_name;
            private List<RoomInfoBean> room_info;
            /**
             * Cents per night.
             */
            private int price;
            private int room_type_id;

            public String getR_type_name() {
                return r_type_name;
            }

            public List<RoomInfoBean> getRoom_info() {
                return room_info;
            }

            public int getPrice() {
                return price;
            }

            public int getRoom_type_id() {
                return room_type_id;
            }

            public static class RoomInfoBean {

                private String r_name;
                private int room_id;

                public String getR_name() {
                    return r_name;
                }

                public int getRoom_id() {
                    return room_id;
                }
            }
        }
    }
}
