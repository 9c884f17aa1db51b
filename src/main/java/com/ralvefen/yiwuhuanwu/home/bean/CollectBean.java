/*
 * Holds a response whose data is a list of collected entries, each carrying only a title.
 * SearchAdaptertow binds these entries.
 */
package com.ralvefen.yiwuhuanwu.home.bean;

import java.util.List;

public class CollectBean {


    /**
     * code : 200
     * data : [{"title":"dsfsdf"},{"title":"测试你她"},{"title":"玩需要港股吗？"},{"title":"测试"}]
     * msg : Success.
     */

    public String code;
    public String msg;
    public List<Collect> data;

    public class Collect {
        public String title;
    }
}
