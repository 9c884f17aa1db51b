/*
 * Holds a response of code, msg and data, where only the data list has a getter. Each DataBean
 * carries the goods id, title, price, hx_name and image list as the server sent them.
 */
package com.ralvefen.yiwuhuanwu.home.bean;

import java.util.List;

/**
 * My own goods on the shelf, to pick one to offer in exchange (api_name intend).
 */
public class CommutativeBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String title;
        /**
         * The price is kept as the server's text, not as a number.
         */
        private String price;
        private String hx_name;
        private List<String> img;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getHx_name() {
            return hx_name;
        }

        public List<String> getImg() {
            return img;
        }
    }
}
