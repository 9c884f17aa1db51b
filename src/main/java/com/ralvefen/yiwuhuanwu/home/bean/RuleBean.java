package com.ralvefen.yiwuhuanwu.home.bean;

public class RuleBean {


    /**
     * code : 200
     * data : {"content":"大幅度大幅度\r\n\r\ndsaasdsa\r\n\r\n     大幅度大幅度\r\ndsaasdsa\r\n\r\n     大幅度大幅度\r\ndsaasdsa\r\n\r\n     大幅度大幅度\r\ndsaasdsa\r\n\r\n","id":"1"}
     * msg : aaaa
     */

    public int code;
    public String msg;
    public DataBean data;

    /**
     * content arrives with \r\n line breaks and leading spaces, so it is multi-line text.
     */
    public static class DataBean {
        /**
         * content : 大幅度大幅度

         dsaasdsa

         大幅度大幅度
         dsaasdsa

         大幅度大幅度
         dsaasdsa

         大幅度大幅度
         dsaasdsa

         * id : 1
         */

        public String content;
        public String id;
    }
}
