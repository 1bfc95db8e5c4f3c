/*
 * Gson target for the inquiry notice list, with per-entry read state and an overall unread count.
 */
package com.next.mesh.bean;

import java.util.List;

/**
 * askprice_list: inquiry notices; is_read 0 = unread, read_num "0" = nothing unread.
 */
public class MessageXunJiaBean {
    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public List<ListBean> list;
        public String read_num;

        public static class ListBean {
            public String askprice_id;
            public String title;
            public String address;
            public String body;
            /**
             * is_read is an int while read_num is a string, so one is compared as a number and the
             * other as text.
             */
            public int is_read;
            public String time;
        }
    }
}
