package com.dorlelor.adsdk.report;

import com.android.volley.Response;

/**
 * Response listener for tracking URLs; the body is cast to String and then ignored.
 */
final class TrackUrlResponseListener implements Response.Listener {
    public void handleResponse(String response) {
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }
}
