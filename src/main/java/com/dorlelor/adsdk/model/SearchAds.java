/*
 * Holds one search ad parsed from JSON and performs its two actions: sending tracking GET requests
 * and opening SearchResultActivity. click and the impression path share trackAction, which maps an
 * action name to the stored URL and sends a request whose result is ignored. Fields are set only
 * in the constructor and stay null when it gets a null object.
 */
package com.dorlelor.adsdk.model;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorlelor.adsdk.SearchResultActivity;
import com.dorlelor.adsdk.network.GZipRequest;
import com.dorlelor.adsdk.utils.VolleyUtil;

import org.json.JSONObject;

public class SearchAds {
    private String impressionTrackUrl;
    private String clickTrackUrl;
    private String imageUrl;
    private String keyword;
    private String title;
    private String url;

    /**
     * Missing keys become empty strings through optString, which click and trackAction treat the
     * same as absent.
     */
    public SearchAds(JSONObject jsonObject) {
        if (jsonObject != null) {
            this.impressionTrackUrl = jsonObject.optString("impression_track_url");
            this.clickTrackUrl = jsonObject.optString("click_track_url");
            this.imageUrl = jsonObject.optString("img");
            this.keyword = jsonObject.optString("keyword");
            this.title = jsonObject.optString("title");
            this.url = jsonObject.optString("url");
        }
    }

    public void click(Context context) {
        // Tracking is only queued here and its outcome is ignored, so a failed track never holds
        // back opening the activity.
        trackAction(context, "track_action_click");
        Intent intent = new Intent(context, SearchResultActivity.class);

        // The landing url wins; only when it is empty is the keyword passed, e.g. url "" and
        // keyword "shoes" gives the extra keyword=shoes.
        if (!TextUtils.isEmpty(url)) {
            intent.putExtra("url", url);
        } else {
            intent.putExtra("keyword", keyword);
        }

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    public String getTitle() {
        return title;
    }

    public String getUrlImage() {
        return imageUrl;
    }

    /**
     * Only the two action names used by click and registerSearchAdsImpression map to a URL; any
     * other name, or an empty stored URL, sends nothing.
     */
    public void trackAction(Context context, String actionName) {
        String trackUrl = null;
        if ("track_action_click".equals(actionName)) {
            trackUrl = clickTrackUrl;
        } else if ("track_action_impression".equals(actionName)) {
            trackUrl = impressionTrackUrl;
        }

        if (!TextUtils.isEmpty(trackUrl)) {
            GZipRequest stringRequest = new GZipRequest(context,
                Request.Method.GET, trackUrl, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });
            // The tag lets these tracking requests be cancelled as a group through the request
            // queue's cancelAll.
            stringRequest.setTag("data");

            VolleyUtil.getDateRequestQueue(context).add(stringRequest);
        }


    }
}
