/*
 * Sets up the SDK in a fixed order through initialize. It stores the publisher and slot ids,
 * fetches an advertising id if none is stored, starts the optimize service unless OptimizeConfig
 * already marks it started, and records the WebView user agent in AdConfig.
 */
package com.dorlelor.adsdk.utils;

import android.content.Context;
import android.text.TextUtils;

import com.dorlelor.adsdk.config.AdConfig;
import com.dorlelor.adsdk.config.OptimizeConfig;
import com.dorlelor.adsdk.config.PingStartConfig;
import com.dorlelor.adsdk.exception.ExceptionHandlerFactory;

public class InitUtils {
    private static final String TAG = LogUtils.makeLogTag(InitUtils.class);

    private static void startOptimizeService(Context context) {
        // The flag is set before the service starts, so a repeated initialize call skips this
        // step.
        if (!OptimizeConfig.hasOptimizeServiceStarted()) {
            OptimizeConfig.setOptimizeServiceStarted();
            RedirectHelper.getInstance().startCirculatingOptimizeService(context);
        }
    }

    private static void savePublisherAndSlotIds(Context context, String publisherId, String slotId) {
        PingStartConfig.setPublisherId(context, publisherId);
        PingStartConfig.setSlotId(context, slotId);
    }

    private static void prepareAdvertisingId(Context context) {
        try {
            // The id is fetched only when the stored one is empty. Exceptions are contained here
            // so the later initialize steps still run.
            if (TextUtils.isEmpty(AdvertisingIdUtils.getAdvertisingId(context))) {
                AdvertisingIdUtils.prepareAdvertisingId(context);
            }
        } catch (Exception e) {
            ExceptionHandlerFactory.createExceptionHandler().handleException(e);
        }
    }

    private static void initUserAgent(Context context) {
        AdConfig.setUserAgent(context, RedirectHelper.getInstance().getWebViewUserAgent(context));
    }

    public static void initialize(Context context, String publisherId, String slotId) {
        // Ids are saved first, so any event report built afterwards reads them through
        // PingStartConfig.
        savePublisherAndSlotIds(context, publisherId, slotId);
        prepareAdvertisingId(context);
        startOptimizeService(context);
        initUserAgent(context);
    }
}
