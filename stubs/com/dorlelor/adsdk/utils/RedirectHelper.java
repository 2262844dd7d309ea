// Stand-in for the ad platform's redirect helper, which runs the click-optimizing service. That
// service is not part of this build, so starting it does nothing; the WebView user agent is real.
package com.dorlelor.adsdk.utils;

import android.content.Context;
import android.webkit.WebSettings;

public class RedirectHelper {
    private static final RedirectHelper INSTANCE = new RedirectHelper();

    private RedirectHelper() {
    }

    public static RedirectHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Does nothing: the click-optimizing service is not here.
     */
    public void startCirculatingOptimizeService(Context context) {
    }

    /**
     * The default user agent of the device's WebView.
     */
    public String getWebViewUserAgent(Context context) {
        return WebSettings.getDefaultUserAgent(context);
    }
}
