package com.next.mesh.bean;

import java.util.List;

/**
 * traffic_list: logistics entries; area = the labels shown under an entry.
 */
public class RightBean2 {
    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public List<ListBean> list;

        public static class ListBean {
            public String name;
            public String mobile;
            public String mobile2;
            public String address;
            public List<String> area;
        }
    }
}
