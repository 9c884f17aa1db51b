package com.ralvefen.yiwuhuanwu.eventbus;

/**
 * 刷新用户好友界面
 */
public class RefreshFriendEvent {
}
