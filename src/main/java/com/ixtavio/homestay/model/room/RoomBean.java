package com.ixtavio.homestay.model.room;

/**
 * A room of a room type: read from room_type/detail and sent back to room_type/update
 * (room_id 0 for a room added on the screen).
 */
public class RoomBean {

    private int room_id;
    private String r_name;

    public RoomBean(int room_id, String r_name) {
        this.room_id = room_id;
        this.r_name = r_name;
    }

    public int getRoom_id() {
        return room_id;
    }

    public String getR_name() {
        return r_name;
    }
}
