/*
 * Holds app-wide string and int constants: third-party app keys, keys for avatar and nickname
 * extras, chat type codes, intent extra keys and message attribute names.
 */
package com.ralvefen.yiwuhuanwu;

/**
 * 常量类
 *
 */
public class Constant {
    /**
     * USER_HEAD is the only field here that is not final, so any code can reassign it at run time
     * and every reader sees the change.
     */
    public static String USER_HEAD = "";
    public static final String WECHAT_APP_KEY = "YOUR_WECHAT_APP_ID";
    public static final String WECHAT_APP_SECRET = "YOUR_WECHAT_APP_SECRET";
    public static final String UM_APP_KEY = "YOUR_UMENG_APP_KEY";
    public static final String UM_PUSH_SECRET = "";


    public static final String TO_AVATAR = "to_avatar";
    public static final String FROM_AVATAR = "from_avatar";
    public static final String TO_NICKNAME = "to_nickname";
    public static final String FROM_NICKNAME = "from_nickname";

    public static final String MESSAGE_TYPE_RECALL = "message_recall";

    /**
     * The three chat type codes are compared by value, so they must stay distinct from one
     * another.
     */
    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;
    public static final int CHATTYPE_CHATROOM = 3;

    public static final String EXTRA_USER_ID = "userId";
    public static final String EXTRA_CHAT_TYPE = "chatType";

    // 扩展消息所属类型
    public static final String MESSAGE_ATTR_IS_VIDEO_CALL = "is_video_call";
    public static final String MESSAGE_ATTR_IS_VOICE_CALL = "is_voice_call";
    public static final String MESSAGE_ATTR_IS_BIG_EXPRESSION = "em_is_big_expression";
    public static final String MESSAGE_ATTR_EXPRESSION_ID = "em_expression_id";
    public static final String MESSAGE_ATTR_AT_MSG = "em_at_list";
    public static final String MESSAGE_ATTR_VALUE_AT_MSG_ALL = "ALL";

}
