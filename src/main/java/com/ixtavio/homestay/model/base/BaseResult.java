package com.ixtavio.homestay.model.base;

/**
 * The response envelope's code and msg. data is declared by each subclass with its own type, so
 * it is not here (a second field named data would make Gson reject the subclass).
 */
public class BaseResult {

    /**
     * 0 is success.
     */
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
