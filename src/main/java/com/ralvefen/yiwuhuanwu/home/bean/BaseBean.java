/*
 * Holds only a response's code and message. Here the code is a string, not an int.
 */
package com.ralvefen.yiwuhuanwu.home.bean;

public class BaseBean {
    public String code;
    public String msg;
}
