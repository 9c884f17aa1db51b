/*
 * Wraps a list of DynamicBean entries with an int code and a message.
 */
package com.ralvefen.yiwuhuanwu.home.bean;

import java.util.List;

public class DynamicBeanList {
    public int code;
    public String msg;
    public List<DynamicBean> data;
}
