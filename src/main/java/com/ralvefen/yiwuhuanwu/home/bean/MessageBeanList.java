/*
 * Wraps a list of MessageBean entries with an int code and a message. These are the entries
 * SysMessageAdapter binds.
 */
package com.ralvefen.yiwuhuanwu.home.bean;

import java.util.List;

public class MessageBeanList {


    public int code;
    public String msg;
    public List<MessageBean> data;

}
