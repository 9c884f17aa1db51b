/*
 * Stand-in for the IM SDK (com.hyphenate): a failed call.
 */
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {
    public HyphenateException(String message) {
        super(message);
    }
}
