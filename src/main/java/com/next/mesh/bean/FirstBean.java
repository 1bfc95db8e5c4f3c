/*
 * Gson target for the home page reply, grouping the banner entries (link, imgUrl), the notice
 * text, the title_info tiles, the adv grid and advice_name.
 */
package com.next.mesh.bean;

import java.util.List;

/**
 * index_list: banners, notice, the five home tiles and the ad grid.
 */
public class FirstBean {
    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public List<AdListBean> adList;
        public String notice;
        public List<TitleInfoBean> title_info;
        public List<AdvBean> adv;
        public String advice_name;

        public static class AdListBean {
            public String link;
            public String imgUrl;
        }

        public static class TitleInfoBean {
            public String img;
            public String name;
            /**
             * is_new is a number, unlike the string fields around it, so comparisons use int
             * values.
             */
            public int is_new;
        }

        public static class AdvBean {
            public String img;
            public String supply_id;
        }
    }
}
