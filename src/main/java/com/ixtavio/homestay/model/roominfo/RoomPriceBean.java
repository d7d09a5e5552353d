package com.ixtavio.homestay.model.roominfo;

/**
 * The price of one night of an order, sent under "room_price".
 */
public class RoomPriceBean {

    /**
     * 0 for a night not yet saved.
     */
    private int id;
    /**
     * The night, in seconds.
     */
    private long check_time;
    /**
     * Cents. An int so it is sent as a whole number.
     */
    private int price;

    /**
     * Takes a double because the form passes a typed amount times 100; it is rounded to cents.
     */
    public RoomPriceBean(long check_time, double price) {
        this.check_time = check_time;
        this.price = (int) Math.round(price);
    }

    public int getId() {
        return id;
    }

    public long getCheck_time() {
        return check_time;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}
