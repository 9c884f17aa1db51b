/*
 * Every type here is Serializable, so the whole profile, with its nested user, tag and image
 * types, can travel as one Intent or Bundle extra. Fields are read through getters only and keep
 * the server's names. Numbers such as age and comment_num arrive as strings.
 */
package com.ralvefen.yiwuhuanwu.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A user's profile as seen by me (friend_info, get_user_list): the user, the review tags they
 * received and the first image of each of their goods.
 */
public class FriendBean implements Serializable {
    private UserInfo user_info;
    /**
     * Each Comment pairs a review tag's title with its count, which is also a string.
     */
    private List<Comment> comment;
    /**
     * Each Dynamic holds a single image path.
     */
    private List<Dynamic> dynamic;

    public UserInfo getUser_info() {
        return user_info;
    }

    public List<Comment> getComment() {
        return comment;
    }

    public List<Dynamic> getDynamic() {
        return dynamic;
    }

    /**
     * The nested types must also be Serializable; otherwise Java serialization of the outer bean
     * fails at runtime with NotSerializableException.
     */
    public static class UserInfo implements Serializable {
        private String user_id;
        private String nickname;
        private String head_img;
        private String user_background_img;
        private String sex;
        private String age;
        private String city_name;
        private String comment_num;
        private String hx_name;
        /** "0" none, "2" my request is pending, "1" friends */
        private String friends_state;
        /** my friend-relation record with this user, or "" */
        private String friend_id;
        private String is_black;

        public String getUser_id() {
            return user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHead_img() {
            return head_img;
        }

        public String getUser_background_img() {
            return user_background_img;
        }

        public String getSex() {
            return sex;
        }

        public String getAge() {
            return age;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getComment_num() {
            return comment_num;
        }

        public String getHx_name() {
            return hx_name;
        }

        /**
         * The state is text, so compare it with equals, e.g. "2".equals(getFriends_state()),
         * rather than as a number.
         */
        public String getFriends_state() {
            return friends_state;
        }

        public String getFriend_id() {
            return friend_id;
        }

        public String getIs_black() {
            return is_black;
        }
    }

    public static class Comment implements Serializable {
        private String title;
        private String count;

        public String getTitle() {
            return title;
        }

        public String getCount() {
            return count;
        }
    }

    public static class Dynamic implements Serializable {
        private String img;

        public String getImg() {
            return img;
        }
    }
}
