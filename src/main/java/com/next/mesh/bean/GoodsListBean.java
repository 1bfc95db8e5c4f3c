/*
 * Gson target for a paged goods list; every field, price and num included, is a string, so numeric
 * use needs parsing.
 */
package com.next.mesh.bean;

import java.util.List;

/**
 * goods_list: specials (type 1) or stock (type 2).
 */
public class GoodsListBean {
    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public List<ListBean> list;

        public static class ListBean {
            public String id;
            public String name;
            public String image;
            public String price;
            public String time;
            public String num;
            public String intro;
        }
    }
}
