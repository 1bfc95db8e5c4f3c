package com.next.mesh.bean;

/**
 * find_auth: supply "1" = the user is a supplier, supplyid = its supplier id.
 */
public class MemberIdBean {
    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String supply;
        public String supplyid;
    }
}
