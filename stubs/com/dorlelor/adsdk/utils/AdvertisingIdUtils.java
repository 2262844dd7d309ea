// Stand-in for the SDK's advertising-id lookup, which asks Google Play services for the device's
// advertising id. Play services are not part of this build, so no id is ever found.
package com.dorlelor.adsdk.utils;

import android.content.Context;

public class AdvertisingIdUtils {

    /**
     * Always "": no advertising id can be had without Google Play services.
     */
    public static String getAdvertisingId(Context context) {
        return "";
    }

    /**
     * Does nothing: there is no Google Play services client to ask.
     */
    public static void prepareAdvertisingId(Context context) {
    }
}
