/*
 * Both methods multiply the seconds by 1000 for Date and format with the China locale in the
 * device's default time zone. For example, 0 gives 1970-01-01 08:00 in a UTC+8 zone.
 */
package com.ralvefen.yiwuhuanwu.home.uitll;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of the server's Unix times, in seconds.
 */
public class DateTimeUtil {
    /**
     * A null argument throws when it is unboxed.
     */
    public static String formatDateTimeHMM(Long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(seconds * 1000));
    }

    public static String timeStampToStr2(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(seconds * 1000));
    }
}
