/*
 * Holds the register response, with the same user fields as LoginBean: avatar, hx name and
 * password, id, nickname and token.
 */
package com.ralvefen.yiwuhuanwu.home.bean;

public class RegisterBean {


    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String head_img;
        public String hx_name;
        public String id;
        public String nickname;
        public String token;
        public String hx_password;
    }
}
