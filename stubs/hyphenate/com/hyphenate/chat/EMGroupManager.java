/*
 * Stand-in for the IM SDK (com.hyphenate): the app has no groups; loading them does nothing.
 */
package com.hyphenate.chat;

public class EMGroupManager {
    public void loadAllGroups() {
    }
}
