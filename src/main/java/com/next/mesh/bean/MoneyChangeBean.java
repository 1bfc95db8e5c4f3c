/*
 * Gson target for income records: each entry's money and time, plus allmoney, arrive as strings,
 * so sums need parsing.
 */
package com.next.mesh.bean;

import java.util.List;

/**
 * moneychange: income records and the total.
 */
public class MoneyChangeBean {
    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public List<ListBean> list;
        public String allmoney;

        public static class ListBean {
            public String money;
            public String time;
        }
    }
}
