/*
 * Stand-in for the IM SDK (com.hyphenate): each account's conversations, and the messages
 * waiting for an account that is not signed in, handed to the listeners when it logs in.
 */
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EMChatManager {
    /** account, then the account it talks to, then their messages */
    private final Map<String, Map<String, EMConversation>> mConversations = new HashMap<>();
    private final Map<String, List<EMMessage>> mOffline = new HashMap<>();
    private final List<EMMessageListener> mListeners = new ArrayList<>();

    public void addMessageListener(EMMessageListener listener) {
        mListeners.add(listener);
    }

    public void loadAllConversations() {
    }

    public EMConversation getConversation(String username) {
        return conversation(EMClient.getInstance().getCurrentUser(), username);
    }

    private EMConversation conversation(String owner, String username) {
        Map<String, EMConversation> mine = mConversations.get(owner);
        if (mine == null) {
            mine = new HashMap<>();
            mConversations.put(owner, mine);
        }
        EMConversation conversation = mine.get(username);
        if (conversation == null) {
            conversation = new EMConversation();
            mine.put(username, conversation);
        }
        return conversation;
    }

    /** Sends from the signed-in account; the message waits for its receiver's next login. */
    public void sendMessage(EMMessage message) {
        String me = EMClient.getInstance().getCurrentUser();
        message.setFrom(me);
        if (message.getType() == EMMessage.Type.TXT) {
            getConversation(message.getTo()).appendMessage(message);
            EMClient.getInstance().contactManager().chatted(me, message.getTo());
        }
        List<EMMessage> waiting = mOffline.get(message.getTo());
        if (waiting == null) {
            waiting = new ArrayList<>();
            mOffline.put(message.getTo(), waiting);
        }
        waiting.add(message);
    }

    void deliverOffline(String user) {
        List<EMMessage> waiting = mOffline.remove(user);
        if (waiting == null) {
            return;
        }
        List<EMMessage> texts = new ArrayList<>();
        List<EMMessage> commands = new ArrayList<>();
        for (EMMessage message : waiting) {
            if (message.getType() == EMMessage.Type.TXT) {
                conversation(user, message.getFrom()).appendMessage(message);
                texts.add(message);
            } else {
                commands.add(message);
            }
        }
        for (EMMessageListener listener : mListeners) {
            if (!texts.isEmpty()) {
                listener.onMessageReceived(texts);
            }
            if (!commands.isEmpty()) {
                listener.onCmdMessageReceived(commands);
            }
        }
    }

    public boolean deleteConversation(String username, boolean deleteMessages) {
        Map<String, EMConversation> mine = mConversations.get(EMClient.getInstance().getCurrentUser());
        return mine != null && mine.remove(username) != null;
    }
}
