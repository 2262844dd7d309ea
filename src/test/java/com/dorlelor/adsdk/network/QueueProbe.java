package com.dorlelor.adsdk.network;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.dorlelor.adsdk.utils.VolleyUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Test help: what the SDK's queue holds, and a server's answer handed to a queued request the way
 * Volley's dispatcher hands it. Requests stay in the queue until the paused main looper runs
 * their delivery.
 */
public final class QueueProbe {
    private QueueProbe() {
    }

    /** The queued requests whose URL starts with prefix. */
    public static List<Request<?>> queued(Context context, final String prefix) {
        final List<Request<?>> found = new ArrayList<>();
        // The filter always returns false, so cancelAll cancels nothing. It is used only to walk
        // the requests the queue holds.
        VolleyUtil.getDateRequestQueue(context).cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                if (request.getUrl().startsWith(prefix)) {
                    found.add(request);
                }
                // Returning true here would cancel the matched request.
                return false;
            }
        });
        return found;
    }

    /** Parses body as the network response of request and delivers the result. */
    public static Response<String> respond(Request<?> request, byte[] body, Map<String, String> headers) {
        // Only a GZipRequest can be answered; any other request type throws ClassCastException.
        GZipRequest gzipRequest = (GZipRequest) request;
        Response<String> response = gzipRequest.parseNetworkResponse(
                new NetworkResponse(200, body, headers, false));
        // A failed parse is returned to the caller and never reaches the request's error listener.
        if (response.isSuccess()) {
            // Delivery runs on the calling thread, not through the main looper.
            gzipRequest.deliverResponse(response.result);
        }
        return response;
    }
}
