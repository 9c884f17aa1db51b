/*
 * Holds a response listing comment options, each with an id and a title. MydialogAdapter shows the
 * title and passes the comment_id to its callback when a row is tapped.
 */
package com.ralvefen.yiwuhuanwu.home.bean;

import java.util.List;

public class CommentBean {


    /**
     * code : 200
     * data : [{"comment_id":"11","title":"专心买东西"},{"comment_id":"12","title":"称心物品"},{"comment_id":"13","title":"活动精彩"},{"comment_id":"14","title":"抽奖公平"},{"comment_id":"15","title":"环保力量"}]
     * msg : Success.
     */

    public String code;
    public String msg;
    public List<Comment> data;


    public class Comment {
        /**
         * comment_id : 11
         * title : 专心买东西
         */

        public String comment_id;
        public String title;
    }
}
