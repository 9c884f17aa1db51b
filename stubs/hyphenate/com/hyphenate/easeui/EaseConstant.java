/*
 * Stand-in for the IM SDK's UI kit constants (com.hyphenate.easeui): the app's chat Constant
 * extends it and uses none of its members.
 */
package com.hyphenate.easeui;

public class EaseConstant {
}
