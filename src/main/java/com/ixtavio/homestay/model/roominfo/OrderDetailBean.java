/*
 * Holds one order's full detail: the order fields, its room, its sub-orders (room nights and
 * consumption) and its payments. DataBean and its three nested types are Parcelable so the whole
 * tree can be put in an Intent; DataBean writes its own fields, then the room via writeParcelable,
 * then both lists via writeTypedList, and reads them back in that same order. Each type keeps a
 * public no-argument constructor for Gson and a protected Parcel constructor used only by its
 * CREATOR.
 */
package com.ixtavio.homestay.model.roominfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixtavio.homestay.model.base.BaseResult;

import java.util.List;

/**
 * One order with its nights, consumption and payments. Money is in cents, times in seconds
 * unless noted.
 */
public class OrderDetailBean extends BaseResult {

    /**
     * Null when the response carries no data object; callers check before reading.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Parcelable because the order form receives it in its Intent; the nested room, sub-orders and
     * bills travel with it.
     */
    public static class DataBean implements Parcelable {

        /**
         * The order id; r_id, channel_id and r_type_id point at the room, channel and room type
         * the order uses.
         */
        private int id;
        private int r_id;
        private int channel_id;
        private int r_type_id;
        private String user_name;
        private String phone;
        private String channel_name;
        private String remark;
        private String third_order_no;
        private String order_no;
        /**
         * status_name and status_color are display text for the numeric status below.
         */
        private String status_name;
        private String status_color;
        /**
         * 1 for an hourly stay.
         */
        private int is_hour;
        private int status;
        /**
         * total_price and bill_total are both cents; an int holds up to 2147483647 cents.
         */
        private int total_price;
        private int bill_total;
        /**
         * long, because the form multiplies these by 1000 into milliseconds.
         */
        private long arrive_time;
        /**
         * Seconds, like arrive_time; for example 1700000000 seconds times 1000 is 1700000000000
         * ms, far beyond int's 2147483647, so the product must be computed in long.
         */
        private long leave_time;
        /**
         * 0 until the guest has checked in or out.
         */
        private long real_arrive_time;
        /**
         * Like real_arrive_time, 0 until it happens.
         */
        private long real_leave_time;
        /**
         * Seconds as a number, unlike BillBean's create_time, which is text.
         */
        private long create_time;
        /**
         * Parcelled on its own through writeParcelable, so a null room stays null after the round
         * trip.
         */
        private RoomBean room;
        /**
         * Either list is null when the response omits it; writeTypedList and createTypedArrayList
         * carry that null across.
         */
        private List<SubOrderBean> sub_order;
        private List<BillBean> bill;

        /**
         * For Gson.
         */
        public DataBean() {
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them: four ints, eight strings,
         * four ints, five longs, then room, sub_order and bill. A Parcel has no field names, so a
         * field added, removed or reordered on one side alone shifts every later read.
         */
        protected DataBean(Parcel in) {
            id = in.readInt();
            r_id = in.readInt();
            channel_id = in.readInt();
            r_type_id = in.readInt();
            user_name = in.readString();
            phone = in.readString();
            channel_name = in.readString();
            remark = in.readString();
            third_order_no = in.readString();
            order_no = in.readString();
            status_name = in.readString();
            status_color = in.readString();
            is_hour = in.readInt();
            status = in.readInt();
            total_price = in.readInt();
            bill_total = in.readInt();
            arrive_time = in.readLong();
            leave_time = in.readLong();
            real_arrive_time = in.readLong();
            real_leave_time = in.readLong();
            create_time = in.readLong();
            // writeParcelable stores the class name before the contents, so the class loader is
            // needed to find RoomBean again.
            room = in.readParcelable(RoomBean.class.getClassLoader());
            // sub_order must be read before bill because it was written first; each list uses its
            // element type's CREATOR.
            sub_order = in.createTypedArrayList(SubOrderBean.CREATOR);
            bill = in.createTypedArrayList(BillBean.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Must stay in step with the Parcel constructor, field by field.
            dest.writeInt(id);
            dest.writeInt(r_id);
            dest.writeInt(channel_id);
            dest.writeInt(r_type_id);
            dest.writeString(user_name);
            dest.writeString(phone);
            dest.writeString(channel_name);
            dest.writeString(remark);
            dest.writeString(third_order_no);
            dest.writeString(order_no);
            dest.writeString(status_name);
            dest.writeString(status_color);
            dest.writeInt(is_hour);
            dest.writeInt(status);
            dest.writeInt(total_price);
            dest.writeInt(bill_total);
            dest.writeLong(arrive_time);
            dest.writeLong(leave_time);
            dest.writeLong(real_arrive_time);
            dest.writeLong(real_leave_time);
            dest.writeLong(create_time);
            // flags are passed through to RoomBean.
            dest.writeParcelable(room, flags);
            // A null list is written as a marker that createTypedArrayList reads back as null, not
            // as an empty list.
            dest.writeTypedList(sub_order);
            dest.writeTypedList(bill);
        }

        @Override
        public int describeContents() {
            // No file descriptors are in the parcel.
            return 0;
        }

        /**
         * Android looks this field up by the name CREATOR to rebuild a DataBean from an Intent
         * extra; the name and public static modifiers are required.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public int getId() {
            return id;
        }

        public int getR_id() {
            return r_id;
        }

        public int getChannel_id() {
            return channel_id;
        }

        public int getR_type_id() {
            return r_type_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getPhone() {
            return phone;
        }

        public String getChannel_name() {
            return channel_name;
        }

        public String getRemark() {
            return remark;
        }

        public String getThird_order_no() {
            return third_order_no;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getStatus_name() {
            return status_name;
        }

        public String getStatus_color() {
            return status_color;
        }

        public int getIs_hour() {
            return is_hour;
        }

        public int getStatus() {
            return status;
        }

        public int getTotal_price() {
            return total_price;
        }

        public int getBill_total() {
            return bill_total;
        }

        public long getArrive_time() {
            return arrive_time;
        }

        public long getLeave_time() {
            return leave_time;
        }

        public long getReal_arrive_time() {
            return real_arrive_time;
        }

        public long getReal_leave_time() {
            return real_leave_time;
        }

        public long getCreate_time() {
            return create_time;
        }

        public RoomBean getRoom() {
            return room;
        }

        public List<SubOrderBean> getSub_order() {
            return sub_order;
        }

        public List<BillBean> getBill() {
            return bill;
        }

        /**
         * Only the names of the type and room; the ids stay on DataBean as r_type_id and r_id.
         */
        public static class RoomBean implements Parcelable {

            private String r_type_name;
            private String r_name;

            /**
             * For Gson.
             */
            public RoomBean() {
            }

            /**
             * Reads r_type_name then r_name, the order writeToParcel uses.
             */
            protected RoomBean(Parcel in) {
                r_type_name = in.readString();
                r_name = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(r_type_name);
                dest.writeString(r_name);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Used through readParcelable with RoomBean's class loader.
             */
            public static final Creator<RoomBean> CREATOR = new Creator<RoomBean>() {
                @Override
                public RoomBean createFromParcel(Parcel in) {
                    return new RoomBean(in);
                }

                @Override
                public RoomBean[] newArray(int size) {
                    return new RoomBean[size];
                }
            };

            public String getR_type_name() {
                return r_type_name;
            }

            public String getR_name() {
                return r_name;
            }
        }

        /**
         * A room night (type 0) or a consumption (type 1).
         */
        public static class SubOrderBean implements Parcelable {

            /**
             * type decides how pay_time and consume are read; for a room night consume carries
             * nothing of use.
             */
            private int id;
            private int type;
            /**
             * Cents, an int like the order's prices.
             */
            private int price;
            /**
             * The night's date, or when the consumption was booked.
             */
            private long pay_time;
            /**
             * What was consumed.
             */
            private String consume;

            /**
             * For Gson.
             */
            public SubOrderBean() {
            }

            /**
             * Same order as writeToParcel: id, type, price, pay_time, consume.
             */
            protected SubOrderBean(Parcel in) {
                id = in.readInt();
                type = in.readInt();
                price = in.readInt();
                pay_time = in.readLong();
                consume = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(id);
                dest.writeInt(type);
                dest.writeInt(price);
                dest.writeLong(pay_time);
                dest.writeString(consume);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Passed to createTypedArrayList when DataBean reads sub_order.
             */
            public static final Creator<SubOrderBean> CREATOR = new Creator<SubOrderBean>() {
                @Override
                public SubOrderBean createFromParcel(Parcel in) {
                    return new SubOrderBean(in);
                }

                @Override
                public SubOrderBean[] newArray(int size) {
                    return new SubOrderBean[size];
                }
            };

            public int getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public int getPrice() {
                return price;
            }

            public long getPay_time() {
                return pay_time;
            }

            public String getConsume() {
                return consume;
            }
        }

        /**
         * A payment received (type 0) or refunded (type 1).
         */
        public static class BillBean implements Parcelable {

            /**
             * item, type_name and way are display text for the bill line.
             */
            private String item;
            private String type_name;
            private String way;
            /**
             * Shown as sent, so unlike the order's create_time it is a display string.
             */
            private String create_time;
            private int type;
            /**
             * Cents; type, not the value of money, says whether it was received or refunded.
             */
            private int money;

            /**
             * For Gson.
             */
            public BillBean() {
            }

            /**
             * Four strings, then type and money, matching writeToParcel.
             */
            protected BillBean(Parcel in) {
                item = in.readString();
                type_name = in.readString();
                way = in.readString();
                create_time = in.readString();
                type = in.readInt();
                money = in.readInt();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(item);
                dest.writeString(type_name);
                dest.writeString(way);
                dest.writeString(create_time);
                dest.writeInt(type);
                dest.writeInt(money);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Passed to createTypedArrayList when DataBean reads bill.
             */
            public static final Creator<BillBean> CREATOR = new Creator<BillBean>() {
                @Override
                public BillBean createFromParcel(Parcel in) {
                    return new BillBean(in);
                }

                @Override
                public BillBean[] newArray(int size) {
                    return new BillBean[size];
                }
            };

            public String getItem() {
                return item;
            }

            public String getType_name() {
                return type_name;
            }

            public String getWay() {
                return way;
            }

            public String getCreate_time() {
                return create_time;
            }

            public int getType() {
                return type;
            }

            public int getMoney() {
                return money;
            }
        }
    }
}
