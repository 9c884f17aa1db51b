/*
 * Extends the chat library's EaseConstant with string keys for account states, conference extras,
 * change actions and special list item names, so one class exposes both sets.
 */
package com.ralvefen.yiwuhuanwu.chat;

import com.hyphenate.easeui.EaseConstant;

/**
 * 常量类
 *
 */
public class Constant extends EaseConstant{
    public static final String CHAT_ROOM = "item_chatroom";
    public static final String CHAT_ROBOT = "item_robots";
    /**
     * Account state strings are matched on exact text, so each must stay unique and unchanged
     * wherever it is compared.
     */
    public static final String ACCOUNT_REMOVED = "account_removed";
    public static final String ACCOUNT_CONFLICT = "conflict";
    public static final String ACCOUNT_KICKED_BY_CHANGE_PASSWORD = "kicked_by_change_password";
    public static final String ACCOUNT_KICKED_BY_OTHER_DEVICE = "kicked_by_another_device";
    public static final String ACCOUNT_FORBIDDEN = "user_forbidden";
    public static final String MESSAGE_ATTR_ROBOT_MSGTYPE = "msgtype";

    public static final String EXTRA_CONFERENCE_ID = "confId";
    public static final String EXTRA_CONFERENCE_PASS = "password";
    public static final String EXTRA_CONFERENCE_IS_CREATOR = "is_creator";

    /**
     * Action strings for group and contact changes; the sender and the receiver must use the same
     * text.
     */
    public static final String ACTION_GROUP_CHANGED = "action_group_changed";
    public static final String ACTION_CONTACT_CHANGED = "action_contact_changed";
    public static final String GROUP_USERNAME = "item_groups";
    public static final String NEW_FRIENDS_USERNAME = "item_new_friends";

}
