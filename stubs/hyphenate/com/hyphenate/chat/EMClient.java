/*
 * Stand-in for the IM SDK (com.hyphenate): its served build needs Android-native libraries and the
 * IM cloud, so this keeps the IM cloud in the app's process: the accounts' contacts and the
 * messages on their way to each account, handed over when that account logs in, as the cloud
 * hands over offline messages. Login takes the account the app's server handed out; callbacks
 * run on the caller's thread.
 */
package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.EMCallBack;

public class EMClient {
    private static final EMClient sInstance = new EMClient();
    private final EMChatManager mChatManager = new EMChatManager();
    private final EMGroupManager mGroupManager = new EMGroupManager();
    private final EMContactManager mContactManager = new EMContactManager();
    private String mCurrentUser;

    public static EMClient getInstance() {
        return sInstance;
    }

    public boolean isLoggedInBefore() {
        return mCurrentUser != null;
    }

    public String getCurrentUser() {
        return mCurrentUser;
    }

    public void login(String username, String password, EMCallBack callback) {
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            callback.onError(EMError.INVALID_USER_NAME, "invalid user name or password");
            return;
        }
        mCurrentUser = username;
        callback.onSuccess();
        mChatManager.deliverOffline(username);
    }

    public int logout(boolean unbindToken) {
        mCurrentUser = null;
        return EMError.EM_NO_ERROR;
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        logout(unbindToken);
        callback.onSuccess();
    }

    public EMChatManager chatManager() {
        return mChatManager;
    }

    public EMGroupManager groupManager() {
        return mGroupManager;
    }

    public EMContactManager contactManager() {
        return mContactManager;
    }
}
