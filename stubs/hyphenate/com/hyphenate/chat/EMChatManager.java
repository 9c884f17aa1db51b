/*
 * Stand-in for the IM SDK (com.hyphenate): the conversations this phone has seen, kept per account
 * as the SDK keeps them on the phone; messages go out through the IM cloud (EMClient).
 */
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    /** account, then the account it talks to, then their messages */
    private final Map<String, Map<String, EMConversation>> mConversations = new HashMap<>();
    private final List<EMMessageListener> mListeners = new CopyOnWriteArrayList<>();

    public void addMessageListener(EMMessageListener listener) {
        mListeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        mListeners.remove(listener);
    }

    void removeMessageListeners() {
        mListeners.clear();
    }

    /**
     * Does nothing here, as nothing is stored.
     */
    public void loadAllConversations() {
    }

    /**
     * A missing conversation is created here, whereas the SDK's getConversation(String) returns
     * null for one.
     */
    public EMConversation getConversation(String username) {
        return conversation(EMClient.getInstance().getCurrentUser(), username);
    }

    /**
     * Conversations live only in memory here and are lost when the process ends; the SDK keeps
     * them in its local database.
     */
    private synchronized EMConversation conversation(String owner, String username) {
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

    /** Sends from the signed-in account through the IM cloud; a text stays in its conversation. */
    public void sendMessage(EMMessage message) {
        // Sends on the calling thread and drops a failure unseen; the SDK sends in the background
        // and reports the outcome.
        message.setFrom(EMClient.getInstance().getCurrentUser());
        String body;
        if (message.getType() == EMMessage.Type.TXT) {
            getConversation(message.getTo()).appendMessage(message);
            body = ((EMTextMessageBody) message.getBody()).getMessage();
        } else {
            body = ((EMCmdMessageBody) message.getBody()).action();
        }
        List<String> params = new ArrayList<>(Arrays.asList("to", message.getTo(), "type",
                message.getType().name().toLowerCase(Locale.ROOT), "body", body));
        for (Map.Entry<String, String> attribute : message.attributes().entrySet()) {
            Collections.addAll(params, "attribute." + attribute.getKey(), attribute.getValue());
        }
        try {
            EMClient.getInstance().call("send", params.toArray(new String[0]));
        } catch (IOException e) {
            // not sent: the cloud is out of reach
        }
    }

    /** A message the cloud kept for the signed-in account: into its conversation, then to the listeners. */
    void handOver(String user, String type, JSONObject item) throws JSONException {
        EMMessage message = EMMessage.createSendMessage(type.equals("cmd") ? EMMessage.Type.CMD : EMMessage.Type.TXT);
        message.setFrom(item.getString("from"));
        message.setTo(user);
        JSONObject attributes = item.getJSONObject("attributes");
        for (Iterator<String> names = attributes.keys(); names.hasNext(); ) {
            String name = names.next();
            message.setAttribute(name, attributes.getString(name));
        }
        List<EMMessage> messages = Collections.singletonList(message);
        if (message.getType() == EMMessage.Type.CMD) {
            message.addBody(new EMCmdMessageBody(item.getString("body")));
            for (EMMessageListener listener : mListeners) {
                listener.onCmdMessageReceived(messages);
            }
        } else {
            message.addBody(new EMTextMessageBody(item.getString("body")));
            conversation(user, message.getFrom()).appendMessage(message);
            for (EMMessageListener listener : mListeners) {
                listener.onMessageReceived(messages);
            }
        }
    }

    /**
     * deleteMessages is ignored; the SDK keeps the stored messages when it is false.
     */
    public boolean deleteConversation(String username, boolean deleteMessages) {
        String owner = EMClient.getInstance().getCurrentUser();
        synchronized (this) {
            Map<String, EMConversation> mine = mConversations.get(owner);
            return mine != null && mine.remove(username) != null;
        }
    }
}
