package com.dorlelor.adsdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.dorlelor.adsdk.exception.ExceptionHandlerFactory;

public class PackageUtils {

    /**
     * True when a package of this name is installed on the device.
     */
    public static boolean isApkInstalled(Context context, String packageName) {
        try {
            // Flags 0 ask for the basic info only. An unknown name throws NameNotFoundException.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // This is not logged, since an absent package is an ordinary answer.
            return false;
        }
    }

    /**
     * The versionCode of the app that embeds the SDK, or 0 when it cannot be read.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            // The package is the app's own, so a failure here is logged rather than expected.
            ExceptionHandlerFactory.createExceptionHandler().handleException(e);
        }
        return 0;
    }
}
