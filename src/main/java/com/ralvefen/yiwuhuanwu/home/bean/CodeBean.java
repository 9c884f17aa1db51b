package com.ralvefen.yiwuhuanwu.home.bean;

/**
 * Only code and msg are held. The data value in the sample reply has no field here.
 */
public class CodeBean {


    /**
     * code : 200
     * data : 860436
     * msg : aaaa
     */

    public int code;
    public String msg;
}
