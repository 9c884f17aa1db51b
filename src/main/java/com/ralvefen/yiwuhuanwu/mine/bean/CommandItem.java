package com.ralvefen.yiwuhuanwu.mine.bean;

/**
 * A review tag with its count; MaterialActivity declares a list of them that it never fills.
 */
public class CommandItem {
}
