package com.ixtavio.homestay.model.roominfo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A consumption item of an order, sent under "consume". Parcelable because the edit screen
 * receives and returns it in an Intent.
 */
public class ConsumeBean implements Parcelable {

    /**
     * 0 for an item not yet saved.
     */
    private int id;
    private String content;
    /**
     * Cents. long, because the form builds new items with a long.
     */
    private long price;
    /**
     * Seconds.
     */
    private long consume_time;

    public ConsumeBean(long price, long consume_time, String content, int id) {
        this.price = price;
        this.consume_time = consume_time;
        this.content = content;
        this.id = id;
    }

    public ConsumeBean(String content, long price) {
        this.content = content;
        this.price = price;
    }

    protected ConsumeBean(Parcel in) {
        id = in.readInt();
        content = in.readString();
        price = in.readLong();
        consume_time = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(content);
        dest.writeLong(price);
        dest.writeLong(consume_time);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ConsumeBean> CREATOR = new Creator<ConsumeBean>() {
        @Override
        public ConsumeBean createFromParcel(Parcel in) {
            return new ConsumeBean(in);
        }

        @Override
        public ConsumeBean[] newArray(int size) {
            return new ConsumeBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public long getPrice() {
        return price;
    }

    public long getConsume_time() {
        return consume_time;
    }
}
