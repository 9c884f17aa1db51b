/*
 * Stand-in for the IM SDK (com.hyphenate): the error codes the stand-in reports.
 */
package com.hyphenate.chat;

public class EMError {
    public static final int EM_NO_ERROR = 0;
    public static final int USER_AUTHENTICATION_FAILED = 202;
}
