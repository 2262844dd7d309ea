package com.dorlelor.adsdk.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The publisher and slot ids given at start-up, kept in the app's preferences so that they
 * outlive the process.
 */
public class PingStartConfig {
    /**
     * AdConfig writes to this file too, so a key added here must not clash with its keys.
     */
    private static final String PREFERENCES = "adsdk_config";
    private static final String KEY_PUBLISHER_ID = "publisher_id";
    private static final String KEY_SLOT_ID = "slot_id";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static void setPublisherId(Context context, String publisherId) {
        // apply returns before the disk write ends. A getter called right after still reads the
        // new value from memory.
        preferences(context).edit().putString(KEY_PUBLISHER_ID, publisherId).apply();
    }

    /**
     * "" when no id has been set, so that reports leave the field out.
     */
    public static String getPublisherId(Context context) {
        return preferences(context).getString(KEY_PUBLISHER_ID, "");
    }

    public static void setSlotId(Context context, String slotId) {
        preferences(context).edit().putString(KEY_SLOT_ID, slotId).apply();
    }

    /**
     * "" when no id has been set, so that reports leave the field out.
     */
    public static String getSlotId(Context context) {
        return preferences(context).getString(KEY_SLOT_ID, "");
    }
}
