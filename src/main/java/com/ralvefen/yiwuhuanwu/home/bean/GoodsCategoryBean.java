/*
 * Holds a response listing goods categories, each with an id, a name and a list of child entries.
 * goodsCategoryAdapter shows only the name.
 */
package com.ralvefen.yiwuhuanwu.home.bean;

import java.util.List;

public class GoodsCategoryBean {


    /**
     * code : 200
     * data : [{"class_id":"1","class_name":"顶顶顶顶顶顶顶"},{"class_id":"2","class_name":"龙潭虎穴"},{"class_id":"3","class_name":"菜市场"},{"class_id":"4","class_name":"agf"},{"class_id":"5","class_name":"suyf"},{"class_id":"8","class_name":"大幅度士大夫"},{"class_id":"9","class_name":"合法"},{"class_id":"10","class_name":"电风扇第三方"},{"class_id":"11","class_name":"出售衣服"},{"class_id":"12","class_name":"东方支付"},{"class_id":"13","class_name":"玩具"},{"class_id":"14","class_name":"衣服"}]
     * msg : aaaa
     */

    public String code;
    public String msg;
    public List<GoodsCategory> data;

    public class GoodsCategory {
        /**
         * class_id : 1
         * class_name : 顶顶顶顶顶顶顶
         */

        public String class_id;
        public String class_name;
        /**
         * The element type is the lowercase child class below, which adds an icon string to the id
         * and name.
         */
        public List<child> child;
    }

    public class child{
        public String class_id;
        public String class_name;
        public String icon;
    }
}
