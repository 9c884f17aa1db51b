package com.ralvefen.yiwuhuanwu.utils;

/**
 * Countdowns between now and a Unix time, in seconds.
 */
public class TimeTool {
    /** The time between now and the given moment, as days, hours and minutes. */
    public static String countdownFormat(int seconds) {
        long left = Math.abs(seconds - System.currentTimeMillis() / 1000);
        long days = left / 86400;
        long hours = left % 86400 / 3600;
        long minutes = left % 3600 / 60;
        return (days > 0 ? days + "天" : "") + hours + "小时" + minutes + "分";
    }
}
