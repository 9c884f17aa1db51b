package com.ralvefen.yiwuhuanwu.eventbus;

/**
 * 因为其他的设备导致登录出错的事件
 */
public class LoginAtOtherDevEvent {
}
