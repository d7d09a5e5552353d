/*
 * Plain mutable holder with getters and setters for the same four values that
 * RoomInfoManagerBean.RoomTypeBean parses, so a grid row can be built by copying each one across.
 */
package com.ixtavio.homestay.model.roominfo;

/**
 * A row header of the room-status grid: one room. Made on the client.
 */
public class RoomInfo {

    private String r_name;
    private int r_id;
    private String r_type_name;
    /**
     * Defaults to false until set; the getter is named isIs_dirty because the field name already
     * begins with is.
     */
    private boolean is_dirty;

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

    public String getR_type_name() {
        return r_type_name;
    }

    public void setR_type_name(String r_type_name) {
        this.r_type_name = r_type_name;
    }

    public boolean isIs_dirty() {
        return is_dirty;
    }

    public void setIs_dirty(boolean is_dirty) {
        this.is_dirty = is_dirty;
    }
}
