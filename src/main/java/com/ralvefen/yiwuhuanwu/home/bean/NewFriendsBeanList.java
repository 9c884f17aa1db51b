/*
 * Wraps a list of NewFriendsBean entries, the rows NewFriendsAdapter binds, with an int code and a
 * message.
 */
package com.ralvefen.yiwuhuanwu.home.bean;

import java.util.List;

public class NewFriendsBeanList {

    public int code;
    public String msg;
    public List<NewFriendsBean> data;

}
