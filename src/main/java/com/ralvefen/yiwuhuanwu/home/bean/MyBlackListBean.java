/*
 * Holds a response listing blocked contacts, each with a pass flag, an id, the contact's nickname,
 * avatar, id and hx name, and sex.
 */
package com.ralvefen.yiwuhuanwu.home.bean;

import java.util.List;

public class MyBlackListBean {


    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {
        public String is_pass;
        public String id;
        public String fnickname;
        public String fheadimg;
        public String fid;
        public String fhx_name;
        public String sex;
    }
}
