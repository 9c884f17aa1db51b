/*
 * Stand-in for the IM SDK (com.hyphenate): messages kept per conversation in the app's process.
 */
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

public class EMChatManager {
    private final Map<String, EMConversation> mConversations = new HashMap<>();

    public void loadAllConversations() {
    }

    public EMConversation getConversation(String username) {
        EMConversation conversation = mConversations.get(username);
        if (conversation == null) {
            conversation = new EMConversation(username);
            mConversations.put(username, conversation);
        }
        return conversation;
    }

    public void sendMessage(EMMessage message) {
        message.setFrom(EMClient.getInstance().getCurrentUser());
        getConversation(message.getTo()).appendMessage(message);
    }

    public boolean deleteConversation(String username, boolean deleteMessages) {
        return mConversations.remove(username) != null;
    }
}
