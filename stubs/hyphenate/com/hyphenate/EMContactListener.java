/*
 * Stand-in for the IM SDK (com.hyphenate): told when a contact is added or asks to be one.
 */
package com.hyphenate;

public interface EMContactListener {
    void onContactAdded(String username);

    void onContactInvited(String username, String reason);
}
