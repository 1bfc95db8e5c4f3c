/*
 * Gson target for the announcement reply; each entry holds title, content and time as strings,
 * null when a key is absent.
 */
package com.next.mesh.bean;

import java.util.List;

/**
 * message_list: announcements.
 */
public class AnnouncementBean {
    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public List<ListBean> list;

        public static class ListBean {
            public String title;
            public String content;
            public String time;
        }
    }
}
