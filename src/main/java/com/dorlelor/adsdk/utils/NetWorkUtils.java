/*
 * Two request helpers that never throw. Each catches its own exceptions, passes them to a new
 * ExceptionHandler to be logged, and returns a fallback: "" for encode, false for the network
 * check.
 */
package com.dorlelor.adsdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dorlelor.adsdk.exception.ExceptionHandlerFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class NetWorkUtils {

    /**
     * URL-encodes the value as UTF-8. A null value gives "".
     */
    public static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            // URLEncoder turns a space into "+", so "a b" becomes "a+b".
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            ExceptionHandlerFactory.createExceptionHandler().handleException(e);
        }
        return "";
    }

    /**
     * True when there is a connected active network. Without the network-state permission this
     * gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            // A network that exists but is not yet connected counts as unavailable.
            return activeNetwork != null && activeNetwork.isConnected();
        } catch (Exception e) {
            // Any failure ends here and gives false, including a null ConnectivityManager (through
            // the NullPointerException it raises).
            ExceptionHandlerFactory.createExceptionHandler().handleException(e);
        }
        return false;
    }
}
