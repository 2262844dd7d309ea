package com.dorlelor.adsdk.config;

import android.content.Context;

import com.dorlelor.adsdk.utils.AdvertisingIdUtils;

/**
 * Device values the SDK sends with its requests.
 */
public class AdConfig {
    /**
     * This is the same file name PingStartConfig uses, so keys must stay distinct across both
     * classes.
     */
    private static final String PREFERENCES = "adsdk_config";
    private static final String KEY_USER_AGENT = "user_agent";

    /**
     * Keeps the WebView user agent in the app's preferences.
     */
    public static void setUserAgent(Context context, String userAgent) {
        // apply writes to disk in the background.
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(KEY_USER_AGENT, userAgent).apply();
    }

    /**
     * The advertising id, or "" when none is known.
     */
    public static String getsAdvertisingId(Context context) {
        return AdvertisingIdUtils.getAdvertisingId(context);
    }
}
