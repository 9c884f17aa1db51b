/*
 * Stand-in for the IM SDK (com.hyphenate): the messages exchanged with one user.
 */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    private final List<EMMessage> mMessages = new ArrayList<>();

    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(mMessages);
    }

    public synchronized void appendMessage(EMMessage message) {
        mMessages.add(message);
    }
}
