/*
 * Holds only an int code and a message, for responses that carry no data.
 */
package com.ralvefen.yiwuhuanwu.home.bean;

public class SimpleBean {

    /**
     * code : 200
     * msg : aaaa
     */

    public int code;
    public String msg;
}
