/*
 * Describes one day column of the room-status grid and is built on the client through setters, not
 * parsed. Its five fields are independent: nothing here derives the weekday, the today flag or the
 * free count from the date, so the code that fills a column must keep them consistent.
 */
package com.ixtavio.homestay.model.roominfo;

/**
 * A column header of the room-status grid: one day. Made on the client.
 */
public class DateInfo {

    private boolean today;
    /**
     * "MM/dd".
     */
    private String date;
    /**
     * Weekday label for the column, set separately from date.
     */
    private String week;
    /**
     * Rooms still free that day.
     */
    private int remain_num;
    private String holiday_name;

    public boolean isToday() {
        return today;
    }

    public void setToday(boolean today) {
        this.today = today;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    /**
     * Zero means no free rooms, but it is also what an unset column reports.
     */
    public int getRemain_num() {
        return remain_num;
    }

    public void setRemain_num(int remain_num) {
        this.remain_num = remain_num;
    }

    public String getHoliday_name() {
        return holiday_name;
    }

    public void setHoliday_name(String holiday_name) {
        this.holiday_name = holiday_name;
    }
}
