/*
 * Builds two URLs for the mediation config backend from device and app identifiers.
 * buildAdSwitchRequestUrl checks for the Facebook app, then fills a fixed config endpoint through
 * buildConfigUrl and buildQueryParams, which encode language, OS version and package name.
 * buildAdConfigUrl instead takes a base URL from the caller, uses other key names such as
 * publisher_id and platform, appends values without NetWorkUtils.encode, and returns an empty
 * string when that base is empty. Both send SDK version 3.2.3 and an empty app_id.
 */
package com.dorlelor.adsdk.network;

import android.content.Context;
import android.text.TextUtils;

import com.dorlelor.adsdk.utils.AdvertisingIdUtils;
import com.dorlelor.adsdk.utils.DeviceUtils;
import com.dorlelor.adsdk.utils.InternationalUtils;
import com.dorlelor.adsdk.utils.LogUtils;
import com.dorlelor.adsdk.utils.NetWorkUtils;
import com.dorlelor.adsdk.utils.PackageUtils;

public class AdConfigBuilder {
    private static String buildConfigUrl(Context context, int isFacebook,
                                         String publisherId, String slotId) {
        StringBuilder url = new StringBuilder();
        String baseUrl = "https://api.adplatform.example/mediation/config";
        String paramUrl = buildQueryParams(context, isFacebook, publisherId, slotId);
        url.append(baseUrl);
        url.append(paramUrl);
        return url.toString();
    }

    private static String buildQueryParams(Context context, int isFacebook,
                                           String publisherId, String slotId) {
        // Starts the query with '?', so the base URL must not have one; isFacebook 1 gives
        // "?facebook=1,1&".
        String facebook = "?facebook=" + isFacebook + ",1&";
        String publisherIDString = "publisherid=" + publisherId + "&";
        String slotIDString = "slotid=" + slotId + "&";
        String root = "root=" + DeviceUtils.isRoot() + "&";
        String android_id = "aid=" + DeviceUtils.getAndroidId(context) + "&";
        String gaid = "gaid=" + AdvertisingIdUtils.getAdvertisingId(context) + "&";
        String language = "language=" +
                NetWorkUtils.encode(InternationalUtils.getLocaleLanguage(context))
                + "&";
        String OSVersion = "osv=" + NetWorkUtils.encode(DeviceUtils.getOSVersion()) + "&";
        String app_name = "app_name=" + NetWorkUtils.encode(context.getPackageName()) + "&";
        // This is the last parameter, so it has no trailing '&'; the order of the concatenation
        // below, not of these declarations, sets the order in the URL.
        String app_version = "app_version_code=" + PackageUtils.getVersionCode(context);
        String version_code = "version_code=" + "3.2.3" + "&";
        String os_platform = "os_platform=" + "android" + "&";
        // Sent as a key with an empty value.
        String app_id = "app_id=" + "&";

        return facebook
                + publisherIDString
                + slotIDString
                + root
                + app_id
                + os_platform
                + android_id
                + gaid
                + language
                + version_code
                + OSVersion
                + app_name
                + app_version;
    }

    /**
     * isFacebook is 1 only when the package com.facebook.katana is installed, otherwise 0.
     */
    public static String buildAdSwitchRequestUrl(Context context, String publisherId, String slotId) {
        int isFacebook = 0;
        if (PackageUtils.isApkInstalled(context, "com.facebook.katana")) {
            isFacebook = 1;
        }
        return buildConfigUrl(context, isFacebook, publisherId,
                slotId);
    }

    /**
     * An instance method, unlike the static builders; a null or empty url yields an empty string,
     * with only the log line written.
     */
    public String buildAdConfigUrl(Context context, String url, String publisherId, String slotId) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(url)) {
            sb.append(url + "?");
            sb.append("publisher_id=" + publisherId + "&");
            sb.append("slot_id=" + slotId + "&");
            sb.append("app_id=" + "&");
            sb.append("platform=" + "android" + "&");
            sb.append("aid=" + DeviceUtils.getAndroidId(context) + "&");
            sb.append("gaid=" + AdvertisingIdUtils.getAdvertisingId(context) + "&");
            sb.append("language=" + InternationalUtils.getLocaleLanguage(context) + "&");
            sb.append("version_code=" + "3.2.3" + "&");
            sb.append("osv=" + DeviceUtils.getOSVersion() + "&");
            sb.append("app_name=" + context.getPackageName() + "&");
            sb.append("app_version_code=" + PackageUtils.getVersionCode(context));
        }

        // Logs the full URL, device identifiers included, through LogUtils.
        LogUtils.d("AdSdk", "url =" + sb.toString());
        return sb.toString();
    }
}
