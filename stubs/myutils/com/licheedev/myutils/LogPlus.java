/*
 * Stand-in for the utilities library (com.licheedev.myutils, not served by any registry): an
 * error log line under the calling class's name.
 */
package com.licheedev.myutils;

import android.util.Log;

public class LogPlus {
    public static void e(String message) {
        StackTraceElement caller = new Throwable().getStackTrace()[1];
        String className = caller.getClassName();
        Log.e(className.substring(className.lastIndexOf('.') + 1), message);
    }
}
