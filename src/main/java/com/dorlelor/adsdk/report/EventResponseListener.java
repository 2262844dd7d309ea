package com.dorlelor.adsdk.report;

import com.android.volley.Response;

/**
 * Response listener for event reports; the body is ignored.
 */
final class EventResponseListener implements Response.Listener<String> {
    @Override
    public void onResponse(String response) {
    }
}
