/*
 * Holds a response with one share's content text and a list of image path strings. The sample
 * shows server-relative paths, not full URLs.
 */
package com.ralvefen.yiwuhuanwu.home.bean;

import java.util.List;

public class ShareDetailsBean {

    /**
     * code : 200
     * data : {"content":"hsahdh","img":["/storage/share/20180910/20180910103400_caeba44bd5e5a4e5.png"]}
     * msg : Success
     */

    public String code;
    public String msg;
    public ShareDetails data;

    public class ShareDetails {
        /**
         * content : hsahdh
         * img : ["/storage/share/20180910/20180910103400_caeba44bd5e5a4e5.png"]
         */

        public String content;
        public List<String> img;
    }

}
