/*
 * Stand-in for the IM SDK (com.hyphenate): the signed-in account's contacts, as the IM cloud keeps
 * them (EMClient), and its listener, told of invitations and new contacts.
 */
package com.hyphenate.chat;

import com.hyphenate.EMContactListener;
import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class EMContactManager {
    private volatile EMContactListener mListener;

    public void setContactListener(EMContactListener listener) {
        mListener = listener;
    }

    public List<String> getAllContactsFromServer() throws HyphenateException {
        try {
            JSONArray contacts = (JSONArray) EMClient.getInstance().call("contacts");
            List<String> usernames = new ArrayList<>();
            for (int i = 0; i < contacts.length(); i++) {
                usernames.add(contacts.getString(i));
            }
            return usernames;
        } catch (IOException | JSONException e) {
            throw new HyphenateException(e.getMessage());
        }
    }

    /** What the cloud kept for the signed-in account: an invitation, or a contact added. */
    void handOver(String type, String username, String reason) {
        EMContactListener listener = mListener;
        if (listener == null) {
            return;
        }
        if (type.equals("invited")) {
            listener.onContactInvited(username, reason);
        } else {
            listener.onContactAdded(username);
        }
    }
}
