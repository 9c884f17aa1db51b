/*
 * Stand-in for the IM SDK (com.hyphenate): the SDK's settings; the defaults serve.
 */
package com.hyphenate.chat;

public class EMOptions {
}
