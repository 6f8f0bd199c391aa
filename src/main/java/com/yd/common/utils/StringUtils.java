package com.yd.common.utils;

/**
 * String helpers.
 */
public class StringUtils {

    /** Removes every leading and trailing c: ",红,XL," → "红,XL". */
    public static String trimFirstAndLastChar(String s, char c) {
        int start = 0;
        int end = s.length();
        while (start < end && s.charAt(start) == c) {
            start++;
        }
        while (end > start && s.charAt(end - 1) == c) {
            end--;
        }
        return s.substring(start, end);
    }
}
