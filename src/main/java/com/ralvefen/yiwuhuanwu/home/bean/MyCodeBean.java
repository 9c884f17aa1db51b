/*
 * Holds a response with one object describing the user's codes: a phone string, a count, status,
 * winning code and winning flag. It also holds a list of codeList entries, each wrapping one code
 * string.
 */
package com.ralvefen.yiwuhuanwu.home.bean;

import java.util.List;

public class MyCodeBean {


    public String code;
    public String msg;
    public MyCode data;
    public class MyCode {
        public String share_user_phone;
        public String count_num;
        public String status;
        public String winning_code;
        public String is_winning;
        public List<codeList> code_list;

    }

    public class codeList{
        public String code;
    }


}
