/*
 * Has no fields, so an instance carries nothing but its type.
 */
package com.ralvefen.yiwuhuanwu.home.bean;

public class NewEXchangeEvent {
}
