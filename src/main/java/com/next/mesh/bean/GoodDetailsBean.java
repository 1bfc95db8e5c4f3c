/*
 * Gson target for a goods detail reply: the goods fields and the seller's name, area, manage_type,
 * main business and up to three phone numbers sit side by side in one object.
 */
package com.next.mesh.bean;

import java.util.List;

/**
 * getgoodsInfo: data.list is one object (the goods and its seller), not an array.
 */
public class GoodDetailsBean {
    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public ListBean list;

        public static class ListBean {
            public String goods_name;
            public String class_name;
            public String num;
            public String intro;
            public String goods_price;
            public String member_name;
            public String manage_type;
            public String area_name;
            public String main;
            public String userid;
            public String mobile1;
            public String mobile2;
            public String mobile3;
            /**
             * Image addresses as plain strings; null, not empty, when the key is absent.
             */
            public List<String> goods_image;
        }
    }
}
