package com.ralvefen.yiwuhuanwu.eventbus;

/**
 * 空事件,用于用户刷新页面或者后台操作导致用户界面刷新
 */
public class RefreshEvent {
}
