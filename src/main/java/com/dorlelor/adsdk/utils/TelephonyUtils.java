/*
 * Reads the registered network's operator code from TelephonyManager. A null answer or any
 * exception becomes "", so callers always get a String.
 */
package com.dorlelor.adsdk.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.dorlelor.adsdk.exception.ExceptionHandlerFactory;

public class TelephonyUtils {

    /**
     * The MCC+MNC of the registered network, for example "310260"; "" when there is none.
     */
    public static String getNetworkOperator(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String operator = telephonyManager.getNetworkOperator();
            return operator == null ? "" : operator;
        } catch (Exception e) {
            // A null TelephonyManager raises a NullPointerException that is caught here, logged,
            // and answered with "".
            ExceptionHandlerFactory.createExceptionHandler().handleException(e);
        }
        return "";
    }
}
