/*
 * Gson target for the profile page; every field, is_supply and check_state included, is a string,
 * so comparisons are against text values.
 */
package com.next.mesh.bean;

/**
 * user_index: the "me" page.
 */
public class UserIndexBean {
    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String name;
        public String invent_code;
        public String is_supply;
        public String avatar;
        public String mobile;
        public String user_auth;
        public String check_state;
    }
}
