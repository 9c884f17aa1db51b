package com.ralvefen.yiwuhuanwu.eventbus;

/**
 * 后台操作 将红包或者转账领取成功了
 */
public class MessageEvent {
}
