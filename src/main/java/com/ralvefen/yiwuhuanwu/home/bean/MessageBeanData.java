/*
 * Wraps a single MessageBean with an int code and a message.
 */
package com.ralvefen.yiwuhuanwu.home.bean;

public class MessageBeanData {

    public int code;
    public String msg;
    public MessageBean data;

}
