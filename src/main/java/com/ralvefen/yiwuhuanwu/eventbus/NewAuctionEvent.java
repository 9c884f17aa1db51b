/*
 * Event that carries a count of new auctions in a public field.
 */
package com.ralvefen.yiwuhuanwu.eventbus;

/**
 * 携带新拍卖数量的事件
 */
public class NewAuctionEvent {
    public int newAuction;

    public NewAuctionEvent(int newAuction) {
        this.newAuction = newAuction;
    }
}
