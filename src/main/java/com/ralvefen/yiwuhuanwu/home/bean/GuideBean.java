package com.ralvefen.yiwuhuanwu.home.bean;

public class GuideBean {


    /**
     * code : 200
     * data : {"content":"1.使用了不该使用的","id":"1"}
     * msg : aaaa
     */

    public String code;
    public String msg;
    public Guide data;

    /**
     * content is free text. The sample starts with a numbered line.
     */
    public class Guide {
        /**
         * content : 1.使用了不该使用的
         * id : 1
         */

        public String content;
        public String id;
    }
}
