package com.ixtavio.homestay.model.room;

/**
 * A room of a room type as sent to room_type/update.
 */
public class RoomBean {

}
