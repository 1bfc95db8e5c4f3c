package com.next.mesh.bean;

/**
 * userInfo: a user's public profile; type "1".."4", is_shidi 1 = verified on site.
 */
public class UserInfoBean {
    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String name;
        public String avatar;
        public String nickname;
        public String area;
        public String type;
        public int is_shidi;
    }
}
