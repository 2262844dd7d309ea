package com.dorlelor.adsdk.report;

import com.android.volley.Response;

/**
 * Response listener for tracking URLs; the body is ignored.
 */
final class TrackUrlResponseListener implements Response.Listener<String> {
    @Override
    public void onResponse(String response) {
    }
}
