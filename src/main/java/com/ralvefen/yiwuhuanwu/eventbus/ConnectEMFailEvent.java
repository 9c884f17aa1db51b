package com.ralvefen.yiwuhuanwu.eventbus;

/**
 * 连接环信失败
 */
public class ConnectEMFailEvent {
}
