/*
 * Gson target for the three-level category tree that PostInquiryActivity fetches once and caches;
 * first and second level nodes carry their children in list2 and list3.
 */
package com.next.mesh.bean;

import java.util.List;

/**
 * getthreeClassList: three-level category tree.
 */
public class ThreeClassListBean {
    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public List<ListBean> list;

        public static class ListBean {
            public String id;
            public String name;
            public List<List2Bean> list2;

            public static class List2Bean {
                public String id;
                public String name;
                public List<List3Bean> list3;

                public static class List3Bean {
                    public String id;
                    public String name;
                    /**
                     * Only third-level nodes carry an image.
                     */
                    public String image;
                }
            }
        }
    }
}
