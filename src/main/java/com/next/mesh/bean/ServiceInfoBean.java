package com.next.mesh.bean;

/**
 * service_info: customer service WeChat id and phone.
 */
public class ServiceInfoBean {
    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String vx_num;
        public String phone;
    }
}
