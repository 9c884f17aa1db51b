package com.ralvefen.yiwuhuanwu.eventbus;

/**
 * 添加好友的事件
 */
public class FriendEvent {
}
