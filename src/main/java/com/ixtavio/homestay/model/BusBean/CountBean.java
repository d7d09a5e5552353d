package com.ixtavio.homestay.model.BusBean;

/**
 * One tick of the verification-code countdown.
 */
public class CountBean {

    /**
     * Seconds left.
     */
    private int second;

    public CountBean(int second) {
        this.second = second;
    }

    public int getSecond() {
        return second;
    }
}
