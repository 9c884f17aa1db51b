/*
 * Holds a response listing exchange entries. ShareAdapter shows img, head_img, nickname, title,
 * ctime and sex from each entry. lat and lng are kept as strings.
 */
package com.ralvefen.yiwuhuanwu.home.bean;

import java.util.List;

public class ExchangBean {


    public String code;
    public String msg;
    public List<Exchang> data;

    public class Exchang {
        public String ctime;
        public String img;
        public String d;
        public String head_img;
        public String lat;
        public String nickname;
        public String lng;
        public String id;
        public String sex;
        public String title;
        public String share_id;
    }

}
