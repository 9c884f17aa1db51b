/*
 * Holds one message: ids, ctime, title, content, avatar, the goods id, a boolean isHaveMsg flag
 * and a reason text. SysMessageAdapter reads ctime as seconds.
 */
package com.ralvefen.yiwuhuanwu.home.bean;

public class MessageBean {

    public String admin_id;
    public String log_id;
    public String fid;
    public String ctime;
    public String content;
    public String title;
    public String head_img;
    public String user_id;
    public String goods_id;//商品ID
    public boolean isHaveMsg;
    public String reason;//添加不通过时原因
}
