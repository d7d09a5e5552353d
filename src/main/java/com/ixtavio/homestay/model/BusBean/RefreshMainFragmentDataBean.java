package com.ixtavio.homestay.model.BusBean;

/**
 * Asks the main tab named by index ("roomInfo", "workBench", "room", "message", "mine", "order",
 * "statistics") to reload.
 */
public class RefreshMainFragmentDataBean {

    private String index;

    public RefreshMainFragmentDataBean(String index) {
        this.index = index;
    }

    public String getIndex() {
        return index;
    }
}
