/*
 * Holds a response listing participation entries, each with winning code, image, comment flag,
 * counts, winning flag, title and share id.
 */
package com.ralvefen.yiwuhuanwu.home.bean;

import java.util.List;

public class CanyuBean {


    public String code;
    public String msg;
    public List<Canyu> data;

    public class Canyu{
        public String winning_code;
        public String img;
        public String is_comment;//是否已经评价
        public String total_participant_num;
        public String my_participation_num;
        public String is_winning;
        /**
         * A boxed Long, so it can be null, unlike the primitive start times in other beans.
         */
        public Long start_time;
        public String title;
        public String share_id;
    }
}
