/*
 * Holds the detail response for one shared item. It has owner data, image, counts, the collect
 * flag, status and start time. It also has the winning code, the negative comment count, the
 * mailing method, and the winner's nickname, avatar, id and phone.
 */
package com.ralvefen.yiwuhuanwu.home.bean;

public class DetailBean {


    public String code;
    public String msg;
    public Detail data;

    public class Detail {
        public String head_img;
        public String title;
        public String user_id;
        public String img;
        public String participant_num;
        public String is_collect;
        public String sex;
        /**
         * A primitive long, so unlike the string fields around it, it can never be null.
         */
        public long start_time;
        public String nickname;
        public String share_id;
        public String status;
        public String winning_code;
        public String negative_comment_num;//差评数

        public String mailing_method;//邮寄方式
        public String winning_user_nickname;//中奖用户昵称
        public String winning_user_head_img;
        public String winning_user_id;
        public String winning_user_mobile;//中奖用户电话
    }
}
