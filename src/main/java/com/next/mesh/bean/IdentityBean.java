package com.next.mesh.bean;

/**
 * identity: is_shop "0" = not a certified buyer; is_supply "0" none, "1" supplier, "2" under review.
 */
public class IdentityBean {
    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String is_shop;
        public String is_supply;
    }
}
