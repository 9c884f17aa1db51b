/*
 * Holds the detail response for one posted item: location, two category ids, owner data, content,
 * status, price, time and url. It also carries the collect and friend state and a list of image
 * strings.
 */
package com.ralvefen.yiwuhuanwu.home.bean;

import java.util.List;

public class GoodsDetailBean {


    public String code;
    public String msg;
    public GoodsDetail data;

    public class GoodsDetail {
        public String address;
        public String cat_id_1;
        public String cat_id_2;
        public String head_img;
        public String content;
        public String user_id;
        public String id;
        public String status;
        public String hx_name;
        public String price;
        public String sex;
        /**
         * Coordinates are kept as strings, the same as in ExchangBean.
         */
        public String lng;
        public String lat;
        public String title;
        public String nickname;
        public String ctime;
        public String url;

        public String is_collect;//是否收藏

        public String friend_id;//好友id
        public String friends_state;//个人好友状态
        public List<String> img;

    }
}
