package com.dorlelor.adsdk.report;

/**
 * Event names sent as the "event" parameter of an event report; the strings are wire values, so
 * renaming them changes what gets reported.
 */
public class PingStartEvents {

    /**
     * Action when load a ad failed when timeout
     */
    public static final String ACTION_LOAD_ADS_TIMEOUT = "ads_timeout";

    /**
     * Action when load a ad successfully and ready to display
     */
    public static final String ACTION_ADS_READY = "ads_ready";

    /**
     * Action when user see the ad
     */
    public static final String ACTION_ADS_DISPLAY = "ads_display";

}
