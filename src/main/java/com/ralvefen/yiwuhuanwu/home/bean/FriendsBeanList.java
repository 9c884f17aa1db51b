/*
 * Holds a response whose data carries a friend-state string and a list of FriendsBean entries.
 */
package com.ralvefen.yiwuhuanwu.home.bean;

import java.util.List;

public class FriendsBeanList {


    public int code;
    public DateBean data;
    public String msg;
    public class DateBean{
        public String is_friend_state;
        public List<FriendsBean> list;
    }


}
