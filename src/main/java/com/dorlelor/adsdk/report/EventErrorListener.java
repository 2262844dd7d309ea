/*
 * Volley error listener for event reports; its callback ignores every failure.
 */
package com.dorlelor.adsdk.report;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class EventErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
