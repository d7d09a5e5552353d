/*
 * Holds the list of recharge offers, each an amount to pay, a bonus amount and a validity window
 * in seconds. The offer entries are Parcelable so one can travel in an Intent or Bundle.
 * writeToParcel flattens the six fields, and the Parcel constructor, reached through CREATOR,
 * reads them back in the same order.
 */
package com.ixtavio.homestay.model.workbench;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixtavio.homestay.model.base.BaseResult;

import java.util.List;

/**
 * The recharge offers ("充值X赠送Y" for a period). Amounts are in cents.
 */
public class MemberRechargeSettingListBean extends BaseResult {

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
         * Parcelable because the edit screen receives it in its Intent.
         */
        public static class ListBean implements Parcelable {

            private int recharge_setting_id;
            /**
             * The offer's name.
             */
            private String discount_name;
            private int recharge_amount;
            private int give_amount;
            /**
             * Seconds.
             */
            private long start_time;
            /**
             * Seconds like start_time, so the length of an offer is end_time minus start_time; a
             * difference of 86400 is one day.
             */
            private long end_time;

            /**
             * For Gson.
             */
            public ListBean() {
            }

            /**
             * Reads in exactly the order writeToParcel writes: int, String, int, int, long, long.
             * Adding, removing or reordering a field in one place but not the other shifts every
             * later read and gives wrong values.
             */
            protected ListBean(Parcel in) {
                recharge_setting_id = in.readInt();
                discount_name = in.readString();
                recharge_amount = in.readInt();
                give_amount = in.readInt();
                start_time = in.readLong();
                end_time = in.readLong();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(recharge_setting_id);
                dest.writeString(discount_name);
                dest.writeInt(recharge_amount);
                dest.writeInt(give_amount);
                dest.writeLong(start_time);
                dest.writeLong(end_time);
            }

            /**
             * Returns 0 because no field holds a file descriptor.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Android finds the unmarshaller through a public static final field named CREATOR;
             * renaming it breaks reading the object back from an Intent.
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

            public int getRecharge_setting_id() {
                return recharge_setting_id;
            }

            public String getDiscount_name() {
                return discount_name;
            }

            public int getRecharge_amount() {
                return recharge_amount;
            }

            public int getGive_amount() {
                return give_amount;
            }

            public long getStart_time() {
                return start_time;
            }

            public long getEnd_time() {
                return end_time;
            }
        }
    }
}
