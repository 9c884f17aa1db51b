/*
 * Holds a response with an int code, a message and one object for the about page: id, company
 * name, logo, time, version and service phone.
 */
package com.ralvefen.yiwuhuanwu.home.bean;

public class AboutBean {


    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String about_id;
        public String company_name;
        public String logo;
        public String ctime;
        public String version;
        public String service_phone;
    }
}
