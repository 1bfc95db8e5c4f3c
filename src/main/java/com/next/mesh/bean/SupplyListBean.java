/*
 * Gson target for a paged supplier list together with its banner image (bannar) and banner link.
 */
package com.next.mesh.bean;

import java.util.List;

/**
 * supply_list: suppliers of a category; link = supplier id opened by the banner.
 */
public class SupplyListBean {
    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String link;
        public String bannar;
        public List<ListBean> list;

        public static class ListBean {
            public String id;
            /**
             * isfirst and is_shidi are ints, while manage_type stays a string.
             */
            public int isfirst;
            public String name;
            public String manage_type;
            public String main;
            public int is_shidi;
            public List<String> image;
        }
    }
}
