package com.dorlelor.adsdk.utils;

import java.util.TimeZone;

/**
 * Facts about the device's time zone.
 */
public class TimeUtils {

    /**
     * The ID of the device's time zone, for example "Europe/Berlin".
     */
    public static String getCurrentTimeZone() {
        return TimeZone.getDefault().getID();
    }
}
