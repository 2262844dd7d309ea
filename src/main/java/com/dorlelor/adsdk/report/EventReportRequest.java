/*
 * Carries one event report: the body is rebuilt on each getBody call from the stored application
 * context, platform and event, using the string from ReportUtils.buildEventParams.
 */
package com.dorlelor.adsdk.report;

import android.content.Context;

import com.android.volley.Response;
import com.dorlelor.adsdk.network.GZipRequest;

final class EventReportRequest extends GZipRequest {
    final Context appContext;
    final String platform;
    final String event;
    EventReportRequest(Context context, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, Context appContext, String platform, String event) {
        super(context, method, url, listener, errorListener);
        this.appContext = appContext;
        this.platform = platform;
        this.event = event;
    }

    @Override
    public byte[] getBody() {
        // Keys are plain ASCII and values are percent-encoded, so the default charset leaves the
        // bytes unchanged.
        return ReportUtils.buildEventParams(appContext, platform, event).getBytes();
    }
}
