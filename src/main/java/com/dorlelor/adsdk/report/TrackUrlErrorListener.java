/*
 * Volley error listener for tracking-URL requests; its callback ignores every failure.
 */
package com.dorlelor.adsdk.report;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class TrackUrlErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
