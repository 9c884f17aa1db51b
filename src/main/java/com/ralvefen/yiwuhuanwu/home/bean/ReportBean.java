/*
 * Holds a response listing report reasons, each with ctime, an advice id and the reason text, all
 * kept as strings.
 */
package com.ralvefen.yiwuhuanwu.home.bean;

import java.util.List;

public class ReportBean {


    /**
     * code : 200
     * data : [{"ctime":"1540874081","advice_id":"16","advice_reason":"信息不真实"}]
     * msg : aaaa
     */

    public int code;
    public String msg;
    public List<DataBean> data;

    public class DataBean {
        /**
         * ctime : 1540874081
         * advice_id : 16
         * advice_reason : 信息不真实
         */

        public String ctime;
        public String advice_id;
        public String advice_reason;
    }
}
