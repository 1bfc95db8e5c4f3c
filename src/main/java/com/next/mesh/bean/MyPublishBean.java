/*
 * Gson target for the user's own publications; one entry shape serves every kind, so fields absent
 * from a reply stay null.
 */
package com.next.mesh.bean;

import java.util.List;

/**
 * my_publish: own inquiries (kind 1) or own goods (kinds 2 and 3).
 */
public class MyPublishBean {
    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public List<ListBean> list;

        public static class ListBean {
            public String id;
            public String name;
            public String time;
            public String image;
            public String intro;
            public String num;
            public String price;
        }
    }
}
