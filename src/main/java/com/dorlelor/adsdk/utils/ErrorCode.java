package com.dorlelor.adsdk.utils;

public class ErrorCode {
    /**
     * Ads network or custom event not configured correctly properly
     */
    public static final String ERROR_ADAPTER_CONFIGURATION_ERROR = "Native Network" +
            " or Custom Event adapter was configured incorrectly.";
    /**
     * Ads network failed to return an ad due to a lack of supply for ad request parameters
     */
    public static final String ERROR_NO_FILL = "Third-party network failed to provide an ad.";

    /**
     * Ads network failed to respond in a timely manner
     */
    public static final String ERROR_TIMEOUT = "Third-party network failed to respond in a timely manner.";

    /**
     * Shown when an ad cannot be served because of an invalid internal state.
     */
    public static final String ERROR_INTERNET = "Unable to serve ad due to invalid internal state.";

    public static final String ERROR_CLASS_NOT_FOUND = "can't find the classname you have added";
    /**
     * Load a adapter unsuccessfully
     */
    public static final String ERROR_ADAPTER_NOT_FOUND = "can't find the adapter you have added";

    /**
     * Fallback message for failures that match no other code.
     */
    public static final String ERROR_UNSPECIFIED = "unspecified error";
}
