/*
 * Gson target for the hot keyword reply: a plain list of strings.
 */
package com.next.mesh.bean;

import java.util.List;

/**
 * hot_search: hot keywords.
 */
public class HotSearchBean {
    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public List<String> list;
    }
}
