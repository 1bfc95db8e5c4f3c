package com.next.mesh.bean;

/**
 * register / login / forgetpassword: token for the API, rong_token for RongIM.connect.
 */
public class RegisterBean {
    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String token;
        public String rong_token;
    }
}
