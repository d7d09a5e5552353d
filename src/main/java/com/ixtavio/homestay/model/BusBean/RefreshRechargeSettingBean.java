package com.ixtavio.homestay.model.BusBean;

/**
 * Event with no payload: its type alone tells the subscriber what to do.
 */
public class RefreshRechargeSettingBean {

}
