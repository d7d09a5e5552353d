package com.ixtavio.homestay.model.BusBean;

/**
 * Asks MainActivity to switch tabs. Unlike RefreshMainFragmentDataBean, index is a tab position.
 */
public class TabBean {

    private int index;

    public TabBean(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
