/*
 * Gson target for the area tree: three nested levels, each node an area_id and area_name, with
 * list2 and list3 holding the children.
 */
package com.next.mesh.bean;

import java.util.List;

/**
 * areaList: province -> city (list2) -> district (list3).
 */
public class AreaListBean {
    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public List<ListBean> list;

        public static class ListBean {
            public String area_id;
            public String area_name;
            /**
             * Null rather than empty when the reply omits it, so walking the levels needs null
             * checks.
             */
            public List<List2Bean> list2;

            public static class List2Bean {
                public String area_id;
                public String area_name;
                public List<List3Bean> list3;

                public static class List3Bean {
                    public String area_id;
                    public String area_name;
                }
            }
        }
    }
}
