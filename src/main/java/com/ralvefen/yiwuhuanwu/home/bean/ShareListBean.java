/*
 * Holds a response listing shares with id, image, title, participant count and winning code. Here
 * status and start_time are ints.
 */
package com.ralvefen.yiwuhuanwu.home.bean;

import java.util.List;

public class ShareListBean {


    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {
        public String share_id;
        public String img;
        public String title;
        public int status;
        public int start_time;
        public String participant_num;
        public String winning_code;
    }
}
