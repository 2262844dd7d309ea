/*
 * Drives PingStartSearch through the SDK's Volley queue. A load makes a search whose listener
 * records each callback into results, calls loadAd, and finds the one request it queued through
 * QueueProbe. A test then either hands that request a body, or lets it go out and fail. The click,
 * impression and keyword tests check which activity is started with which extras, and which
 * tracking requests end up queued.
 */
package com.dorlelor.adsdk.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.android.volley.Request;
import com.dorlelor.adsdk.SearchResultActivity;
import com.dorlelor.adsdk.listener.SearchAdsListener;
import com.dorlelor.adsdk.model.SearchAds;
import com.dorlelor.adsdk.network.QueueProbe;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PingStartSearchTest {
    /**
     * Search requests are found by this prefix plus the publisher id and a trailing "&". The "&"
     * makes the match end exactly at the id's value.
     */
    private static final String SEARCH = "https://api.adplatform.example/v3/api/search?publisherid=";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Each onAdLoaded adds the SearchAds and each onAdFailed adds the string "failed", so an
     * assertion on the whole list checks both which callback came and that it came only once.
     */
    private final List<Object> results = new ArrayList<>();

    /** Loads an ad for publisherId and records what the listener gets. */
    private Request<?> load(String publisherId) {
        PingStartSearch search = new PingStartSearch(app, publisherId, "slot");
        search.setAdListener(new SearchAdsListener() {
            @Override
            public void onAdLoaded(SearchAds ads) {
                results.add(ads);
            }

            @Override
            public void onAdFailed() {
                results.add("failed");
            }
        });
        search.loadAd();
        // QueueProbe lists requests through cancelAll with a filter that always answers false, so
        // this finds the request without cancelling it. Exactly one must match, or the load queued
        // none or more than one.
        List<Request<?>> queued = QueueProbe.queued(app, SEARCH + publisherId + "&");
        assertEquals(1, queued.size());
        return queued.get(0);
    }

    /**
     * The body goes in with no headers, so it is parsed as plain text and delivered only if that
     * parse succeeds.
     */
    private static void answer(Request<?> request, String body) {
        QueueProbe.respond(request, body.getBytes(StandardCharsets.UTF_8),
                Collections.<String, String>emptyMap());
    }

    @Test
    public void loadAdEndsInOnAdFailedWhenTheServerCannotBeReached() throws Exception {
        // This request goes out for real and cannot reach its host, so the error comes back
        // through Volley's delivery on the main looper. The loop idles that looper and sleeps 50
        // ms per round, for up to 200 rounds (about 10 seconds), and stops as soon as any callback
        // has been recorded.
        load("unreachable");
        for (int i = 0; i < 200 && results.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(Collections.singletonList("failed"), results);
    }

    @Test
    public void loadAdGivesTheAdReadFromTheResponseBody() {
        // The JSON field "title" becomes getTitle and "img" becomes getUrlImage.
        answer(load("body"), "{\"title\":\"Shoes\",\"img\":\"https://i.example/s.png\"}");
        assertEquals(1, results.size());
        SearchAds ads = (SearchAds) results.get(0);
        assertEquals("Shoes", ads.getTitle());
        assertEquals("https://i.example/s.png", ads.getUrlImage());
    }

    @Test
    public void bodyThatIsNotJsonEndsInOnAdFailed() {
        // This body still passes the request's text parse, so the failure has to come from the
        // search reading the body as JSON, and it must end in onAdFailed.
        answer(load("notjson"), "<html>busy</html>");
        assertEquals(Collections.singletonList("failed"), results);
    }

    @Test
    public void clickOpensTheAdUrlAndQueuesTheClickTracking() throws Exception {
        // An ad with both url and keyword opens the url. The intent carries no keyword extra, and
        // one GET is queued for the click tracking url.
        SearchAds ads = new SearchAds(new JSONObject()
                .put("url", "https://ad.example/page").put("keyword", "shoes")
                .put("click_track_url", "https://t.example/click"));
        View view = new View(app);
        new PingStartSearch(app, "p", "s").registerSearchAdsClickListener(app, view, ads);
        view.performClick();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://ad.example/page", started.getStringExtra("url"));
        assertFalse(started.hasExtra("keyword"));
        List<Request<?>> queued = QueueProbe.queued(app, "https://t.example/click");
        assertEquals(1, queued.size());
        assertEquals(Request.Method.GET, queued.get(0).getMethod());
        // The tracking response is text; its listener must take it without a ClassCastException.
        answer(queued.get(0), "ok");
    }

    @Test
    public void clickOnAnAdWithoutUrlOpensItsKeywordAndTracksNothingWithoutTrackUrl() throws Exception {
        // With no url the keyword is what opens. With no click_track_url the click must queue
        // nothing.
        SearchAds ads = new SearchAds(new JSONObject().put("keyword", "boots"));
        View view = new View(app);
        new PingStartSearch(app, "p", "s").registerSearchAdsClickListener(app, view, ads);
        // The empty prefix matches every queued request. Comparing counts from before and after
        // the click checks that the click adds none, whatever earlier work left in the queue.
        int queuedBefore = QueueProbe.queued(app, "").size();
        view.performClick();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("boots", started.getStringExtra("keyword"));
        assertFalse(started.hasExtra("url"));
        assertEquals(queuedBefore, QueueProbe.queued(app, "").size());
    }

    @Test
    public void impressionQueuesTheImpressionUrl() throws Exception {
        SearchAds ads = new SearchAds(new JSONObject()
                .put("impression_track_url", "https://t.example/impression"));
        // Registering the impression queues one request for impression_track_url right away, with
        // no view or click involved.
        new PingStartSearch(app, "p", "s").registerSearchAdsImpression(app, ads);
        assertEquals(1, QueueProbe.queued(app, "https://t.example/impression").size());
    }

    @Test
    public void searchCustomKeywordOpensTheResultPageWithTheKeyword() {
        // The result page is opened straight from the keyword, with no ad and no request involved.
        new PingStartSearch(app, "p", "s").searchCustomKeyword(app, "weather");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("weather", started.getStringExtra("keyword"));
    }
}
