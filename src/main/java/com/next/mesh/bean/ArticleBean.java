package com.next.mesh.bean;

/**
 * article: info is the HTML body.
 */
public class ArticleBean {
    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String info;
    }
}
