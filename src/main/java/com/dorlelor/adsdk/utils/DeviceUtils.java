/*
 * Reads device traits: the Android ID, either raw or as a SHA-1 hex hash, a root guess from su
 * binaries, and the OS release string. Failures are sent to the shared exception handler and yield
 * an empty string or 0 rather than propagating.
 */
package com.dorlelor.adsdk.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.dorlelor.adsdk.exception.ExceptionHandlerFactory;

import java.io.File;
import java.security.MessageDigest;

public class DeviceUtils {

    /**
     * The Android ID's UTF-8 bytes are hashed into 20 bytes, and %02X prints each byte as two
     * digits, negative bytes included, giving 40 hex characters. A null Android ID throws inside
     * the try and returns "".
     */
    @SuppressLint("DefaultLocale")
    public static String getDeviceUUID(Context context) {
        String androidId;
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            // SHA-1 digest of the Android ID as lowercase hex
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            byte[] androidIdBytes = androidId.getBytes("UTF-8");
            digest.update(androidIdBytes, 0, androidIdBytes.length);
            byte deviceUUIDBytes[] = digest.digest();
            StringBuilder hexDigest = new StringBuilder();
            for (byte b : deviceUUIDBytes) {
                hexDigest.append(String.format("%02X", b));
            }
            return StringUtils.trimSpace(hexDigest.toString().toLowerCase());
        } catch (Exception e) {
            ExceptionHandlerFactory.createExceptionHandler().handleException(e);
        }
        return "";
    }

    /**
     * Returns the Android ID lowercased and trimmed. If the ID is null, toLowerCase throws and the
     * method returns "".
     */
    @SuppressLint("DefaultLocale")
    public static String getAndroidId(Context context) {
        try {
            return StringUtils
                    .trimSpace(Settings.Secure
                            .getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)
                            .toLowerCase());
        } catch (Exception e) {
            ExceptionHandlerFactory.createExceptionHandler().handleException(e);
        }
        return "";
    }

    /**
     * Returns 1 if su exists in /system/bin or /system/xbin, and 0 if it exists in neither or the
     * check throws.
     */
    public static int isRoot() {
        try {
            File binSu = new File("/system/bin/su");
            File xbinSu = new File("/system/xbin/su");
            if (binSu.exists() || xbinSu.exists()) {
                return 1;
            }
        } catch (Exception e) {
            ExceptionHandlerFactory.createExceptionHandler().handleException(e);
        }
        return 0;
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

}
