/*
 * Holds a response listing exchange items, each with price, title, status, id, a boolean newMsg
 * flag and a list of image strings.
 */
package com.ralvefen.yiwuhuanwu.home.bean;

import java.util.List;

public class JiaohuanBean {


    public String code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {
        public String price;
        public String title;
        public String status;
        public String id;
        public boolean newMsg;
        public List<String> img;
    }
}
