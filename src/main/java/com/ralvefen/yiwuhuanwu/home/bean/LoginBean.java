/*
 * Holds the login response: code, message and a user object with avatar, nickname, id, token, and
 * the hx name and password strings.
 */
package com.ralvefen.yiwuhuanwu.home.bean;

public class LoginBean {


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
