/*
 * Parses a page of members. Gson fills each ListBean through the no-argument constructor, and the
 * bean can then be written to a Parcel and rebuilt from one. writeToParcel and the Parcel
 * constructor must handle the same ten fields in the same order and with the same types, because a
 * Parcel is read back in sequence. CREATOR is the hook Android uses to rebuild single items and
 * arrays of them.
 */
package com.ixtavio.homestay.model.workbench;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixtavio.homestay.model.base.BaseResult;

import java.util.List;

/**
 * One page of members. Money is in cents.
 */
public class MemberManageBean extends BaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Parcelable because the member detail screen receives it in its Intent.
         */
        public static class ListBean implements Parcelable {

            private int member_id;
            private String member_name;
            private String member_phone;
            private String member_level;
            private String icon_url;
            private int balance;
            private int member_point;
            /**
             * Hundredths of full price: 9000 is 90 折.
             */
            private int member_discount;
            private int consume_num;
            /**
             * Last consumption, in seconds.
             */
            private long consume_time;

            /**
             * For Gson.
             */
            public ListBean() {
            }

            /**
             * Reads in exactly the order writeToParcel writes: an int, four strings, four ints,
             * then a long. A field added to one method but not the other shifts every later read.
             */
            protected ListBean(Parcel in) {
                member_id = in.readInt();
                member_name = in.readString();
                member_phone = in.readString();
                member_level = in.readString();
                icon_url = in.readString();
                balance = in.readInt();
                member_point = in.readInt();
                member_discount = in.readInt();
                consume_num = in.readInt();
                consume_time = in.readLong();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(member_id);
                // writeString accepts null and readString returns it, so a missing name, phone,
                // level or icon url survives the round trip as null.
                dest.writeString(member_name);
                dest.writeString(member_phone);
                dest.writeString(member_level);
                dest.writeString(icon_url);
                dest.writeInt(balance);
                dest.writeInt(member_point);
                dest.writeInt(member_discount);
                dest.writeInt(consume_num);
                // Written last as a long and must stay paired with the readLong at the end of the
                // constructor; reading it as an int would misread it.
                dest.writeLong(consume_time);
            }

            @Override
            public int describeContents() {
                // 0 because none of the fields holds a file descriptor.
                return 0;
            }

            /**
             * Android finds this field by its name CREATOR, so it must keep that name and stay
             * public static final.
             */
            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel in) {
                    return new ListBean(in);
                }

                @Override
                public ListBean[] newArray(int size) {
                    return new ListBean[size];
                }
            };

            public int getMember_id() {
                return member_id;
            }

            public String getMember_name() {
                return member_name;
            }

            public String getMember_phone() {
                return member_phone;
            }

            public String getMember_level() {
                return member_level;
            }

            public String getIcon_url() {
                return icon_url;
            }

            public int getBalance() {
                return balance;
            }

            public int getMember_point() {
                return member_point;
            }

            /**
             * Applying it to a price in long arithmetic: 20000 cents at 9000 gives 20000L * 9000 /
             * 10000 = 18000 cents.
             */
            public int getMember_discount() {
                return member_discount;
            }

            public int getConsume_num() {
                return consume_num;
            }

            /**
             * Seconds, so multiply by 1000 before building a java.util.Date.
             */
            public long getConsume_time() {
                return consume_time;
            }
        }
    }
}
