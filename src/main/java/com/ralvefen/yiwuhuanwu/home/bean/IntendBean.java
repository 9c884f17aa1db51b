package com.ralvefen.yiwuhuanwu.home.bean;

import java.util.List;

/**
 * The goods offered in exchange for one of mine (api_name Commutative), each with its owner.
 */
public class IntendBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String title;
        private String head_img;
        private List<String> img;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getHead_img() {
            return head_img;
        }

        public List<String> getImg() {
            return img;
        }
    }
}
