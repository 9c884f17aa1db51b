/*
 * Holds a response whose data is a single FriendBean, alongside an int code and a message.
 */
package com.ralvefen.yiwuhuanwu.home.bean;

public class AddFriendsBean {


    public int code;
    public FriendBean data;
    public String msg;
}
