/*
 * Holds a response listing collected items with image, owner nickname and sex, ids, title and
 * start time. sex and start_time are ints rather than strings.
 */
package com.ralvefen.yiwuhuanwu.home.bean;

import java.util.List;

public class CollectListBean {


    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {
        public String img;
        public int sex;
        public String goods_id;
        public String collect_id;
        public String nickname;
        public String id;
        public String title;
        public String share_id;
        public int start_time;
    }
}
