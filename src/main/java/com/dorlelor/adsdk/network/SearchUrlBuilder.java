/*
 * Builds the search request URL by adding device, network, locale and app parameters to a base URL
 * from the caller. publisherid and slotid come first and are written unencoded; each later
 * parameter goes through appendParam, which URI-encodes the value and skips the pair when key or
 * value is null or empty, so which keys appear depends on the device. The base URL must already
 * end where a query parameter can begin, as the '?' in PingStartSearch's base does.
 */
package com.dorlelor.adsdk.network;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.dorlelor.adsdk.utils.AdvertisingIdUtils;
import com.dorlelor.adsdk.utils.DeviceUtils;
import com.dorlelor.adsdk.utils.InternationalUtils;
import com.dorlelor.adsdk.utils.PackageUtils;
import com.dorlelor.adsdk.utils.TelephonyUtils;
import com.dorlelor.adsdk.utils.TimeUtils;

public class SearchUrlBuilder {
    public static String buildUrlString(final Context context, String baseUrl, String publisherId, String slotId) {
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        StringBuilder sb = new StringBuilder();
        appendParam(sb, "lang", InternationalUtils.getLocaleLanguage(context));
        appendParam(sb, "timestamp", Long.toString(System.currentTimeMillis()));
        appendParam(sb, "platform", "android");
        appendParam(sb, "osv", Build.VERSION.SDK);
        // densityDpi is an int widened to float, so 480 is sent as "480.0".
        appendParam(sb, "dpi", Float.toString(context.getResources().getDisplayMetrics().densityDpi));
        appendParam(sb, "tzone", TimeUtils.getCurrentTimeZone());
        appendParam(sb, "aid", DeviceUtils.getAndroidId(context));
        appendParam(sb, "gaid", AdvertisingIdUtils.getAdvertisingId(context));
        // Stays TYPE_DUMMY when the app lacks ACCESS_NETWORK_STATE or has no active network, so nt
        // is sent in every case; the permission check comes before any call to
        // getActiveNetworkInfo.
        int ntType = ConnectivityManager.TYPE_DUMMY;
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED) {
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            ntType = activeNetwork != null ? activeNetwork.getType() : ConnectivityManager.TYPE_DUMMY;
        }
        appendParam(sb, "nt", String.valueOf(ntType));
        appendParam(sb, "model", Build.MODEL);
        appendParam(sb, "brand", Build.BRAND);
        // gp is "1" when the Play Store package is installed, otherwise "0".
        if (PackageUtils.isApkInstalled(context, "com.android.vending")) {
            appendParam(sb, "gp", "1");
        } else {
            appendParam(sb, "gp", "0");
        }
        appendParam(sb, "root", String.valueOf(DeviceUtils.isRoot()));
        appendParam(sb, "versioncode", "3.2.3");
        appendParam(sb, "app_versioncode", String.valueOf(PackageUtils.getVersionCode(context)));
        appendParam(sb, "app_name", context.getPackageName());
        String networkOperatorCode = TelephonyUtils.getNetworkOperator(context);
        if(!TextUtils.isEmpty(networkOperatorCode)) {
            // Math.min covers codes shorter than three characters: "12345" gives mcc 123 and mnc
            // 45, while "12" gives mcc 12 and an empty mnc that appendParam drops.
            int mccLength = Math.min(3, networkOperatorCode.length());
            appendParam(sb, "mcc", networkOperatorCode.substring(0, mccLength));
            appendParam(sb, "mnc", networkOperatorCode.substring(mccLength));
        }

        // sb begins with the '&' that appendParam writes, so it joins straight after slotId with
        // no separator needed here.
        return baseUrl + "publisherid" + "=" + publisherId + "&" + "slotid" + "=" + slotId + sb.toString();
    }

    /**
     * Each accepted pair gets a leading '&'; only the value is escaped with Uri.encode, and the
     * key is written as given.
     */
    private static void appendParam(StringBuilder sb, String key, String value) {
        if (key == null || key.length() == 0 || value == null || value.length() == 0) {
            return;
        }
        sb.append("&");
        sb.append(key);
        sb.append("=");
        sb.append(Uri.encode(value));
    }
}
