/*
 * Derives the device's country code from telephony data, with locale fallbacks, and its language
 * from the configuration locale. Both results are trimmed through StringUtils.
 */
package com.dorlelor.adsdk.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.dorlelor.adsdk.exception.ExceptionHandlerFactory;

import java.util.Locale;

public class InternationalUtils {

    /**
     * A two-letter SIM country is used first. Otherwise, non-CDMA phones try a two-letter network
     * country. Every other case falls back to "us". For example, SIM "GB" gives "gb", and an empty
     * SIM on a CDMA phone gives "us".
     */
    @SuppressLint("DefaultLocale")
    public static String getCountryISOCode(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.
                getSystemService(Context.TELEPHONY_SERVICE);
        String iso = telephonyManager.getSimCountryIso();
        if (iso != null && iso.length() == 2) {
            iso = iso.toLowerCase(Locale.US);
        } else if (telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
            iso = telephonyManager.getNetworkCountryIso();
            if (iso != null && iso.length() == 2) {
                iso = iso.toLowerCase(Locale.US);
            } else {
                iso = "us";
            }
        } else {
            iso = "us";
        }
        if (TextUtils.isEmpty(iso)) {
            try {
                iso = context.getResources().getConfiguration().locale.getCountry();
            } catch (Exception e) {
                ExceptionHandlerFactory.createExceptionHandler().handleException(e);
                iso="us";
            }
        }
        return StringUtils.trimSpace(iso.toLowerCase());
    }

    /**
     * Takes the language of the current configuration locale and returns it trimmed by
     * StringUtils.
     */
    public static String getLocaleLanguage(Context context) {
        String language = context.getResources().getConfiguration().locale.getLanguage();
        if (language != null) {
            language.toLowerCase(Locale.US);
        }
        return StringUtils.trimSpace(language);
    }
}
