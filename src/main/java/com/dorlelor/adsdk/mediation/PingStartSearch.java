/*
 * Fetches one search ad over Volley, hands it to a listener, and wires the ad's click and
 * impression tracking to the host app's views. The request URL is built once in the constructor,
 * so its device and timestamp parameters are fixed at construction time rather than at each loadAd
 * call. A response that arrives while no listener is set is dropped. Both ad clicks and keyword
 * searches open SearchResultActivity in a new task.
 */
package com.dorlelor.adsdk.mediation;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorlelor.adsdk.SearchResultActivity;
import com.dorlelor.adsdk.listener.SearchAdsListener;
import com.dorlelor.adsdk.model.SearchAds;
import com.dorlelor.adsdk.network.GZipRequest;
import com.dorlelor.adsdk.network.SearchUrlBuilder;
import com.dorlelor.adsdk.utils.VolleyUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PingStartSearch {
    static final String TAG = PingStartSearch.class.getSimpleName();
    Context context;
    /**
     * Read when the Volley callback runs, so a listener set after loadAd but before the response
     * arrives still gets the result.
     */
    SearchAdsListener adListener;
    private String searchUrl;

    public PingStartSearch(Context context, String publisherId, String slotId) {
        this.context = context;
        searchUrl = buildSearchUrl(context, publisherId, slotId);
    }

    private String buildSearchUrl(Context context, String publisherId, String slotId) {
        String baseUrl = "https://api.adplatform.example/v3/api/search?";
        return SearchUrlBuilder.buildUrlString(context, baseUrl, publisherId, slotId);
    }

    public void loadAd() {
        GZipRequest stringRequest = new GZipRequest(context,
                Request.Method.GET, searchUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (adListener != null) {
                    try {
                        // A body that is not a JSON object leads to onAdFailed, while a JSON
                        // object missing some keys still loads, with those SearchAds fields left
                        // as empty strings by optString.
                        adListener.onAdLoaded(new SearchAds(new JSONObject(response)));
                    } catch (JSONException e) {
                        adListener.onAdFailed();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (adListener != null) {
                    adListener.onAdFailed();
                }
            }
        });
        // Turns off Volley's response cache, so each loadAd goes to the server.
        stringRequest.setShouldCache(false);
        VolleyUtil.getDateRequestQueue(context).add(stringRequest);
    }

    /**
     * Replaces any click listener already on the view; the passed context, not the view's own, is
     * used for click tracking and for starting the activity.
     */
    public void registerSearchAdsClickListener(final Context context, View view, final SearchAds ads) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ads.click(context);
            }
        });
    }

    /**
     * A null ads is ignored; each call sends the impression request again, with no check for a
     * repeat.
     */
    public void registerSearchAdsImpression(Context context, SearchAds ads) {
        if (ads != null)
            ads.trackAction(context, "track_action_impression");
    }

    public void searchCustomKeyword(Context context, String keyword) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra("keyword", keyword);
        // Needed so startActivity works when the given context is not an Activity, such as an
        // application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void setAdListener(SearchAdsListener adListener) {
        this.adListener = adListener;
    }
}
