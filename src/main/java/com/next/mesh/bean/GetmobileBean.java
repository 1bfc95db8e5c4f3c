package com.next.mesh.bean;

/**
 * getmobile: a supplier's numbers (mobile1..3) or a plain user's mobile.
 */
public class GetmobileBean {
    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String mobile1;
        public String mobile2;
        public String mobile3;
        public String mobile;
    }
}
