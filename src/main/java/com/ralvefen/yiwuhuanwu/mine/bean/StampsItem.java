/*
 * Plain holder for one stamp entry: price, condition and expiration date as strings, plus an
 * out-of-date flag, each with a getter and a setter.
 */
package com.ralvefen.yiwuhuanwu.mine.bean;

public class StampsItem {
    /**
     * The fields are package-private, so classes in this package can read or write them without
     * going through the accessors.
     */
    String price;
    String condition;
    String expirationDate;
    /**
     * Stored exactly as passed; nothing here derives it from expirationDate.
     */
    boolean outOfDate;

    public StampsItem(String price, String condition, String expirationDate,boolean outOfDate) {
        this.price = price;
        this.condition = condition;
        this.expirationDate = expirationDate;
        this.outOfDate=outOfDate;
    }

    public boolean getOutOfDate() {
        return outOfDate;
    }

    public void setOutOfDate(boolean outOfDate) {
        this.outOfDate = outOfDate;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }
}
