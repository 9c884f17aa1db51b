/*
 * Holder for one incoming request. is_pass is the only field with a setter, so a list can mark a
 * row as accepted locally without reloading.
 */
package com.ralvefen.yiwuhuanwu.home.bean;

/**
 * A friend request sent to me (getfriendlist).
 */
public class NewFriendsBean {
    /** the request record */
    private String id;
    private String nickname;
    private String head_img;
    private String sex;
    /** "1" once accepted */
    private String is_pass;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getSex() {
        return sex;
    }

    public String getIs_pass() {
        return is_pass;
    }

    /**
     * Setting "1" gives the accepted value the field documents.
     */
    public void setIs_pass(String is_pass) {
        this.is_pass = is_pass;
    }
}
