/*
 * Holds a response listing home banners, each with an id, an image and an imagelj string.
 */
package com.ralvefen.yiwuhuanwu.home.bean;

import java.util.List;

public class HomeBannerBean {


    public String code;
    public String msg;
    public List<HomeBanner> data;

    public class HomeBanner {
        public String banner_id;
        public String image;
        public String imagelj;
    }
}
