/*
 * Stand-in for the IM SDK (com.hyphenate): the signed-in user's contacts.
 */
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

public class EMContactManager {
    private final List<String> mContacts = new ArrayList<>();

    public List<String> getAllContactsFromServer() throws HyphenateException {
        if (!EMClient.getInstance().isLoggedInBefore()) {
            throw new HyphenateException("not logged in");
        }
        return new ArrayList<>(mContacts);
    }
}
