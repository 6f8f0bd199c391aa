package com.yd.common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small app-wide helpers.
 */
public class Global {

    /** Unix time in seconds → "yyyy-MM-dd HH:mm"; text that is not a number comes back as it is. */
    public static String timeStamp2Date(String seconds) {
        if (seconds == null) {
            return "";
        }
        String s = seconds.trim();
        if (!s.matches("\\d+")) {
            return s;
        }
        return timeStamp2Date(Long.parseLong(s));
    }

    /** Unix time in seconds → "yyyy-MM-dd HH:mm". */
    public static String timeStamp2Date(long seconds) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        return format.format(new Date(seconds * 1000));
    }
}
