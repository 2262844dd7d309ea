package com.dorlelor.adsdk.utils;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Holds the one Volley queue that every SDK request goes through.
 */
public class VolleyUtil {
    /**
     * Only read and written under the class lock of getDateRequestQueue.
     */
    private static RequestQueue requestQueue;

    private VolleyUtil() {
    }

    /**
     * The queue is made on the first call, from the application context, and reused after that.
     */
    public static synchronized RequestQueue getDateRequestQueue(Context context) {
        if (requestQueue == null) {
            // The application context keeps the queue from holding an Activity after it closes.
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }
}
