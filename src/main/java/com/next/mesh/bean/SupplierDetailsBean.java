/*
 * Gson target for one supplier's detail page: company fields, three phone numbers, userid, two
 * picture lists and facts such as legal, time and money.
 */
package com.next.mesh.bean;

import java.util.List;

/**
 * supply_detail: one supplier; image = detail pictures, image2 = 厂房外景, 办公场所, 生产车间, 营业执照 in that order.
 */
public class SupplierDetailsBean {
    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String name;
        public String manage_type;
        public String main;
        public String intro;
        public String member_name;
        public String member_address;
        public String mobile1;
        public String mobile2;
        public String mobile3;
        public String userid;
        public List<String> image;
        /**
         * is_shidi is numeric; every other field here is a string or a list.
         */
        public int is_shidi;
        public String legal;
        public String time;
        public String money;
        public List<String> image2;
    }
}
