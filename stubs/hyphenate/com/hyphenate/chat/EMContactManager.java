/*
 * Stand-in for the IM SDK (com.hyphenate): each account's contacts, the accounts it has chatted
 * with.
 */
package com.hyphenate.chat;

import com.hyphenate.EMContactListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EMContactManager {
    private final Map<String, Set<String>> mContacts = new HashMap<>();
    private EMContactListener mListener;

    public void setContactListener(EMContactListener listener) {
        mListener = listener;
    }

    public List<String> getAllContactsFromServer() throws HyphenateException {
        String me = EMClient.getInstance().getCurrentUser();
        if (me == null) {
            throw new HyphenateException("not logged in");
        }
        return new ArrayList<>(contactsOf(me));
    }

    private Set<String> contactsOf(String user) {
        Set<String> contacts = mContacts.get(user);
        if (contacts == null) {
            contacts = new LinkedHashSet<>();
            mContacts.put(user, contacts);
        }
        return contacts;
    }

    /** Two accounts that chat become each other's contacts; the signed-in one is told. */
    void chatted(String from, String to) {
        boolean added = contactsOf(from).add(to);
        contactsOf(to).add(from);
        if (added && mListener != null) {
            mListener.onContactAdded(to);
        }
    }
}
