/*
 * Holds the store's customer channels as a list of id, name and colour entries. Nothing is set on
 * the client; fields are filled when the response is parsed and read through getters.
 */
package com.ixtavio.homestay.model.roominfo;

import com.ixtavio.homestay.model.base.BaseResult;

import java.util.List;

/**
 * The store's customer channels.
 */
public class ChannelListBean extends BaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            /**
             * An int, because the order form reads it back with getIntExtra.
             */
            private int id;
            /**
             * The label shown for the channel.
             */
            private String channel_name;
            /**
             * "#RRGGBB".
             */
            private String channel_color;

            public int getId() {
                return id;
            }

            public String getChannel_name() {
                return channel_name;
            }

            /**
             * Returned as sent; turning the text into a colour value is left to the caller, so a
             * badly formed value only shows up there.
             */
            public String getChannel_color() {
                return channel_color;
            }
        }
    }
}
