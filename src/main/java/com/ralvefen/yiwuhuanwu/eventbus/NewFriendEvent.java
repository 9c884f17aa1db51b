/*
 * Event that carries the count of new friend requests in newFriend.
 */
package com.ralvefen.yiwuhuanwu.eventbus;

/**
 * 新的好友请求
 */
public class NewFriendEvent {
    public int newFriend;

    public NewFriendEvent(int newFriend) {
        this.newFriend = newFriend;
    }
}
