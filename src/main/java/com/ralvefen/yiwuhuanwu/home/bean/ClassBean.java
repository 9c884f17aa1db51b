/*
 * Holds a two-level category tree: each top-level entry has an id, a name and a child list. Child
 * entries implement the picker library's data interface, so they can be passed straight to a
 * picker view.
 */
package com.ralvefen.yiwuhuanwu.home.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class ClassBean {


    /**
     * code : 200
     * data : [{"class_id":"1","class_name":"聚会","child":[{"class_id":"1","class_name":"聚餐"},{"class_id":"2","class_name":"朋友"},{"class_id":"3","class_name":"团建"}]},{"class_id":"2","class_name":"出游","child":[{"class_id":"4","class_name":"威风凛凛"},{"class_id":"5","class_name":"在理"},{"class_id":"6","class_name":"粉红"}]}]
     * msg : aaaa
     */

    public String code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {
        /**
         * class_id : 1
         * class_name : 聚会
         * child : [{"class_id":"1","class_name":"聚餐"},{"class_id":"2","class_name":"朋友"},{"class_id":"3","class_name":"团建"}]
         */

        public String class_id;
        public String class_name;
        public List<ChildBean> child;

        public static class ChildBean implements IPickerViewData{
            /**
             * class_id : 1
             * class_name : 聚餐
             */

            public String class_id;
            public String class_name;

            /**
             * Lets child entries be built in code as well as parsed. The class declares no
             * no-argument constructor.
             */
            public ChildBean(String class_id, String class_name) {
                this.class_id = class_id;
                this.class_name = class_name;
            }

            /**
             * The picker displays this text for each child option, so the option label is
             * class_name.
             */
            @Override
            public String getPickerViewText() {
                return class_name;
            }
        }
    }
}
