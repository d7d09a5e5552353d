/*
 * Event holding one int, role_id, which is set once in the constructor and read through
 * getRole_id.
 */
package com.ixtavio.homestay.model.BusBean;

public class RoleIdBean {

    private int role_id;

    public RoleIdBean(int role_id) {
        this.role_id = role_id;
    }

    public int getRole_id() {
        return role_id;
    }
}
