/*
 * Gson target for the province list: each entry is an area_id and area_name, both strings.
 */
package com.next.mesh.bean;

import java.util.List;

/**
 * traffic_city_list: provinces.
 */
public class ShengBean {
    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public List<ListBean> list;

        public static class ListBean {
            public String area_id;
            public String area_name;
        }
    }
}
