/*
 * Gson target for the logistics category list; each entry is just an id and a name.
 */
package com.next.mesh.bean;

import java.util.List;

/**
 * traffic_class_list: logistics categories (left column).
 */
public class LogisticsLeftBean {
    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public List<ListBean> list;

        public static class ListBean {
            public String id;
            public String name;
        }
    }
}
