package com.ralvefen.yiwuhuanwu.eventbus;

/**
 * 被后台管理员删除账号事件
 */
public class AccountRemoveEvent {
}
