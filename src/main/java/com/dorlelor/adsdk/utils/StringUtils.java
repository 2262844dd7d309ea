package com.dorlelor.adsdk.utils;

public class StringUtils {

    /**
     * Cuts leading and trailing white space; null gives "".
     */
    public static String trimSpace(String value) {
        // trim also cuts control characters, since it removes everything up to U+0020.
        return value == null ? "" : value.trim();
    }
}
