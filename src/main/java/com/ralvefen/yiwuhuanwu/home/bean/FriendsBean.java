/*
 * Read-only holder for one friend-list row. The fields with an f prefix describe the friend, while
 * id is my own relation record, so it is fid, not id, that identifies the user.
 */
package com.ralvefen.yiwuhuanwu.home.bean;

/**
 * One of my friends (getfriend_list).
 */
public class FriendsBean {
    /** my friend-relation record */
    private String id;
    /** the friend's user id */
    private String fid;
    private String fnickname;
    private String fheadimg;
    private String fhx_name;
    private String sex;
    /**
     * A single image path, not a list as in the goods beans.
     */
    private String goods_img;

    public String getId() {
        return id;
    }

    public String getFid() {
        return fid;
    }

    public String getFnickname() {
        return fnickname;
    }

    public String getFheadimg() {
        return fheadimg;
    }

    public String getFhx_name() {
        return fhx_name;
    }

    public String getSex() {
        return sex;
    }

    public String getGoods_img() {
        return goods_img;
    }
}
