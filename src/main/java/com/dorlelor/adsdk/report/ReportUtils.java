/*
 * Sends analytics through the shared Volley queue. reportEvents posts an EventReportRequest, whose
 * body comes from buildEventParams. reportTrackUrl sends one GET per tracking URL. Responses and
 * errors go to listeners that ignore them, so callers never learn whether a report arrived.
 * buildEventParams joins URL-encoded key=value pairs and drops empty values, so any parameter can
 * be missing from the body.
 */
package com.dorlelor.adsdk.report;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.Request;
import com.dorlelor.adsdk.config.AdConfig;
import com.dorlelor.adsdk.config.OptimizeConfig;
import com.dorlelor.adsdk.config.PingStartConfig;
import com.dorlelor.adsdk.network.GZipRequest;
import com.dorlelor.adsdk.utils.DeviceUtils;
import com.dorlelor.adsdk.utils.LogUtils;
import com.dorlelor.adsdk.utils.NetWorkUtils;
import com.dorlelor.adsdk.utils.PackageUtils;
import com.dorlelor.adsdk.utils.TelephonyUtils;
import com.dorlelor.adsdk.utils.VolleyUtil;

public class ReportUtils {

    public static final String TAG = ReportUtils.class.getSimpleName();

    /**
     * Each key after the first carries its own leading &, giving a body like
     * publisherId=a&slotId=b&version_code=3.2.3.
     */
    static String buildEventParams(Context context, String platform, String event) {
        StringBuilder builder = new StringBuilder();
        appendParam(builder, "publisherId", PingStartConfig.getPublisherId(context));
        appendParam(builder, "&slotId", PingStartConfig.getSlotId(context));
        appendParam(builder, "&version_code", "3.2.3");
        appendParam(builder, "&gaid", AdConfig.getsAdvertisingId(context));
        appendParam(builder, "&aid", DeviceUtils.getAndroidId(context));
        appendParam(builder, "&app_name", context.getPackageName());
        appendParam(builder, "&app_versioncode", String.valueOf(PackageUtils.getVersionCode(context)));
        String currentOperator = TelephonyUtils.getNetworkOperator(context);
        if (!TextUtils.isEmpty(currentOperator)) {
            // The first three digits are the MCC and the rest the MNC. For example, "310260" gives
            // mcc "310" and mnc "260". A short operator "31" gives mcc "31" and an empty mnc,
            // which appendParam then skips.
            int mccLength = Math.min(3, currentOperator.length());
            appendParam(builder, "&mcc", currentOperator.substring(0, mccLength));
            appendParam(builder, "&mnc", currentOperator.substring(mccLength));
        }
        appendParam(builder, "&platform", platform);
        appendParam(builder, "&event", event);
        return builder.toString();
    }

    /**
     * The pair is skipped when the key or value is null or empty. Uri.encode escapes the value so
     * an & or = inside it cannot split the pair.
     */
    private static void appendParam(StringBuilder builder, String key, String value) {
        if (key == null || key.length() == 0 || value == null
                || value.length() == 0) {
            return;
        }
        builder.append(key);
        builder.append("=");
        builder.append(Uri.encode(value));
    }

    public static void reportEvents(Context context, String platform, String event) {
        // Nothing is queued when no network is available or when OptimizeConfig has ad reporting
        // turned off.
        if (!NetWorkUtils.isNetworkAvailable(context) || !OptimizeConfig.getAdReport()) {
            return;
        }
        // The same context serves both GZipRequest and getBody, where it supplies the ids read at
        // send time.
        EventReportRequest reportRequest = new EventReportRequest(context,
                Request.Method.POST, "https://api.adreport.example/v3/event/analysis", new EventResponseListener()
                , new EventErrorListener(), context, platform, event);

        VolleyUtil.getDateRequestQueue(context).add(reportRequest);
    }

    public static void reportTrackUrl(Context context, String[] urls) {
        if (context == null || urls == null) {
            return;
        }
        // Null or empty entries are skipped and the rest are still sent, each as an independent
        // request.
        for (String url : urls) {
            LogUtils.d("Track url", url);
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            GZipRequest trackUrlRequest = new GZipRequest(context, Request.Method.GET,
                    url, new TrackUrlResponseListener(), new TrackUrlErrorListener());
            // With the "data" tag, Volley's cancelAll can drop all pending track requests as a
            // group.
            trackUrlRequest.setTag("data");
            VolleyUtil.getDateRequestQueue(context).add(trackUrlRequest);
        }
    }
}
