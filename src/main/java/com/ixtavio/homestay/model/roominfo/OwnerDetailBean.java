/*
 * Holds an owner's profile and the rooms bound to them, grouped by room type. Each group has the
 * type's name and id and a list of rooms; each room entry also has type fields, which the client
 * fills by copying them down from its group through the setters, so a single room can be handled
 * without its parent. Everything else is filled when the response is parsed.
 */
package com.ixtavio.homestay.model.roominfo;

import com.ixtavio.homestay.model.base.BaseResult;

import java.util.List;

/**
 * An owner and the rooms bound to them, grouped by room type.
 */
public class OwnerDetailBean extends BaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String avatar;
        private String user_name;
        /**
         * The phone number the owner logs in with.
         */
        private String login_phone;
        /**
         * One entry per room type; a room appears inside the group of its type.
         */
        private List<RelatedInfoBean> related_info;

        public String getAvatar() {
            return avatar;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getLogin_phone() {
            return login_phone;
        }

        public List<RelatedInfoBean> getRelated_info() {
            return related_info;
        }

        public static class RelatedInfoBean {

            private String r_type_name;
            private int room_type_id;
            private List<RoomInfoBean> room_info;

            public String getR_type_name() {
                return r_type_name;
            }

            public int getRoom_type_id() {
                return room_type_id;
            }

            public List<RoomInfoBean> getRoom_info() {
                return room_info;
            }

            /**
             * r_type_name and room_type_id are copied in from the enclosing type on the client.
             */
            public static class RoomInfoBean {

                /**
                 * Copies of the enclosing group's r_type_name and room_type_id; they stay unset
                 * until the client copies them in.
                 */
                private String r_type_name;
                private int room_type_id;
                private String r_name;

                public String getR_type_name() {
                    return r_type_name;
                }

                /**
                 * Called when copying the group's name onto each room; the value should match the
                 * enclosing RelatedInfoBean.
                 */
                public void setR_type_name(String r_type_name) {
                    this.r_type_name = r_type_name;
                }

                /**
                 * Copies the group's room_type_id onto the room, alongside the name.
                 */
                public void setRoom_type_id(int room_type_id) {
                    this.room_type_id = room_type_id;
                }

                /**
                 * The only field of the room entry that the response itself supplies.
                 */
                public String getR_name() {
                    return r_name;
                }
            }
        }
    }
}
