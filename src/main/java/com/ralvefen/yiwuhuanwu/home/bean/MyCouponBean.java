/*
 * Holds a coupon response whose data has an int coupon_count and a list of entries, each with a
 * string id and num.
 */
package com.ralvefen.yiwuhuanwu.home.bean;

import java.util.List;

public class MyCouponBean {


    /**
     * code : 200
     * data : {"list":[{"id":"1","num":"360"},{"id":"2","num":"360"},{"id":"3","num":"600"}],"coupon_count":"1320"}
     * msg : Success.
     */

    public int code;
    public DataBean data;
    public String msg;

    public static class DataBean {
        /**
         * list : [{"id":"1","num":"360"},{"id":"2","num":"360"},{"id":"3","num":"600"}]
         * coupon_count : 1320
         */

        public int coupon_count;
        public List<ListBean> list;

        public static class ListBean {
            /**
             * id : 1
             * num : 360
             */

            public String id;
            public String num;
        }
    }
}
