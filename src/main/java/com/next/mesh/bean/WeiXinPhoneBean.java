package com.next.mesh.bean;

/**
 * wx_register: token of the bound account.
 */
public class WeiXinPhoneBean {
    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String token;
    }
}
