/*
 * A filter choice whose id and name are fixed by the constructor. Only is_select can change later,
 * through setIs_select, so a list of these records which choices are ticked.
 */
package com.ixtavio.homestay.model.common;

/**
 * A choice in a filter list, made on the client.
 */
public class SelectBean {

    private int id;
    private String name;
    private boolean is_select;

    public SelectBean(int id, String name, boolean is_select) {
        this.id = id;
        this.name = name;
        this.is_select = is_select;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * The getter is named isIs_select after the field is_select; calls elsewhere use this exact
     * name.
     */
    public boolean isIs_select() {
        return is_select;
    }

    public void setIs_select(boolean is_select) {
        this.is_select = is_select;
    }
}
