/*
 * Gson target for one inquiry's detail: the goods fields, the asker's name, type and address, plus
 * an image list of strings.
 */
package com.next.mesh.bean;

import java.util.List;

/**
 * askprice_detail: manage_type "1" 现货 / "2" 现货/订做 / "3" 加工; user_type "1" 个人 / "2" 门店 / "3" 企业.
 */
public class InquiryDetailsBean {
    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String name;
        public String class_name;
        public String num;
        public String intro;
        public String member_name;
        public String manage_type;
        public String user_type;
        public String member_address;
        public String userid;
        public List<String> image;
    }
}
