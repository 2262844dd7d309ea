/*
 * Drives the search-ad SDK the way an app would, under Robolectric. It loads an ad, fires an
 * impression and a click for a hand-built ad, and starts a keyword search. The loop lets the main
 * looper deliver results. Progress is observed in two places: a finished-request listener on the
 * SDK's shared Volley queue, and the intents that the shadow application records.
 */
package com.dorlelor.adsdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.dorlelor.adsdk.listener.SearchAdsListener;
import com.dorlelor.adsdk.mediation.PingStartSearch;
import com.dorlelor.adsdk.model.SearchAds;
import com.dorlelor.adsdk.utils.VolleyUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * A caller's part: load a search ad, open an ad on a click, search a keyword, and print what came
 * back. Run with: mvn -q -Pstart test -Dtest=SearchAdsExample
 */
@RunWith(RobolectricTestRunner.class)
public class SearchAdsExample {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // VolleyUtil hands out one queue for the whole process, so the listener added here also
        // sees the SDK's own requests.
        RequestQueue queue = VolleyUtil.getDateRequestQueue(app);
        final List<String> finished = new ArrayList<>();
        // The listener runs for every finished request, whether it succeeded or failed; the size
        // of finished decides when the final wait stops.
        queue.addRequestFinishedListener(request -> {
            finished.add(request.getUrl());
            // Any method other than GET is printed as "POST ".
            System.out.println("request done: " + (request.getMethod() == Request.Method.GET ? "GET " : "POST ")
                    + request.getUrl());
        });
        PingStartSearch search = new PingStartSearch(app, "demo-publisher", "demo-slot");

        // A one-element array, because the anonymous listener cannot assign to a local variable;
        // it stays null until a callback runs.
        final String[] loaded = new String[1];
        search.setAdListener(new SearchAdsListener() {
            @Override
            public void onAdLoaded(SearchAds ads) {
                loaded[0] = "onAdLoaded: " + ads.getTitle();
            }

            @Override
            public void onAdFailed() {
                loaded[0] = "onAdFailed (the ad server cannot be reached)";
            }
        });
        search.loadAd();
        // Volley delivers on the main looper, which Robolectric keeps paused.
        for (int i = 0; i < 200 && loaded[0] == null; i++) {
            // idle() runs the tasks already posted to the paused main looper, which is where
            // Volley delivers. The loop gives up after 200 rounds of 50 ms.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Prints "loadAd -> null" if neither callback ran within the wait.
        System.out.println("loadAd -> " + loaded[0]);

        // A fixed ad built from JSON, so the impression and click paths run without an ad from the
        // server.
        SearchAds ads = new SearchAds(new JSONObject("{\"title\":\"Running shoes\","
                + "\"url\":\"https://ad.example/shoes\",\"keyword\":\"shoes\","
                + "\"click_track_url\":\"https://ad.example/track/click\","
                + "\"impression_track_url\":\"https://ad.example/track/impression\"}"));
        View adView = new View(app);
        search.registerSearchAdsImpression(app, ads);
        search.registerSearchAdsClickListener(app, adView, ads);
        // The click runs the listener registered above. Any activity it starts is captured by the
        // shadow application, not launched.
        adView.performClick();
        // getNextStartedActivity returns the oldest recorded intent and removes it, so the next
        // call sees the search's intent.
        print("click", shadowOf(app).getNextStartedActivity());

        search.searchCustomKeyword(app, "weather tomorrow");
        print("searchCustomKeyword", shadowOf(app).getNextStartedActivity());

        // Wait for the impression and click tracking requests (they fail: there is no network).
        for (int i = 0; i < 200 && finished.size() < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static void print(String what, Intent intent) {
        // Missing "url" or "keyword" extras print as null; the intent must have a component set.
        System.out.println(what + " -> started " + intent.getComponent().getClassName()
                + " url=" + intent.getStringExtra("url")
                + " keyword=" + intent.getStringExtra("keyword"));
    }
}
