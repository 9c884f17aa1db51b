/*
 * Holds a response listing join records, each with the user's avatar, id, name and count, and
 * ctime as a primitive long.
 */
package com.ralvefen.yiwuhuanwu.home.bean;

import java.util.List;

public class JoinRecordBean {


    public String code;
    public String msg;
    public List<JoinRecord> data;

    public class JoinRecord {
        public String head_img;
        public String user_id;
        public String user_count;
        public String user_name;
        public long ctime;
    }
}
