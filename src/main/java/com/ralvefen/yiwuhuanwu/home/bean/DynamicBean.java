/*
 * Holds one posted item: poster avatar, sex, ids, address, content, status, time name, title,
 * price, nickname, and img as a list of image strings.
 */
package com.ralvefen.yiwuhuanwu.home.bean;

import java.util.ArrayList;

public class DynamicBean {
    public String id;
    public String cat_id_1;
    public String head_img;
    public String sex;
    public String user_id;
    public String hx_name;
    public String address;
    public String content;
    public String status;
    public String time_name;
    public String title;
    public String price;
    public String nickname;
    public ArrayList<String> img;




}
