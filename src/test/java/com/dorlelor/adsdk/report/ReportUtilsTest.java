/*
 * Checks how event reports and tracking pings are sent. buildEventParams joins the stored ids, the
 * SDK version, the operator and the event into a form body. reportEvents queues that body as a
 * POST to the analysis URL. reportTrackUrl queues one GET for each track URL that has a value. The
 * queued requests are read back through QueueProbe.
 */
package com.dorlelor.adsdk.report;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.android.volley.Request;
import com.dorlelor.adsdk.config.PingStartConfig;
import com.dorlelor.adsdk.network.QueueProbe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReportUtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void setOperator(String operator) {
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
                .setNetworkOperator(operator);
    }

    @Test
    public void reportEventsQueuesAPostWhoseBodyIsTheEventParams() throws Exception {
        // The publisher and slot ids are stored through PingStartConfig, and buildEventParams
        // reads them back from there.
        PingStartConfig.setPublisherId(app, "pub");
        PingStartConfig.setSlotId(app, "slot");
        setOperator("310260");
        // ACTION_ADS_READY has to produce event=ads_ready, because the body is rebuilt below with
        // that text and compared byte for byte with the queued one.
        ReportUtils.reportEvents(app, "search", PingStartEvents.ACTION_ADS_READY);

        List<Request<?>> queued = QueueProbe.queued(app, "https://api.adreport.example/v3/event/analysis");
        assertEquals(1, queued.size());
        assertEquals(Request.Method.POST, queued.get(0).getMethod());
        String body = ReportUtils.buildEventParams(app, "search", "ads_ready");
        // Both sides use String.getBytes with the default charset.
        assertArrayEquals(body.getBytes(), queued.get(0).getBody());
        assertTrue(body, body.startsWith("publisherId=pub&slotId=slot&version_code=3.2.3&"));
        assertTrue(body, body.endsWith("&mcc=310&mnc=260&platform=search&event=ads_ready"));
    }

    @Test
    public void eventParamsLeaveOutEmptyValuesAndAShortOperatorGivesNoMnc() {
        // Only the slot id is stored. The empty publisher id is left out, but the "&" before
        // slotId stays, so the body starts with it.
        PingStartConfig.setSlotId(app, "slot");
        // A two-digit operator has no digits left after the mcc, so it gives mcc=31 and no mnc at
        // all.
        setOperator("31");
        String body = ReportUtils.buildEventParams(app, "search", "ads_display");
        // No publisher id is set in this run, and no advertising id can be had.
        assertTrue(body, body.startsWith("&slotId=slot&version_code=3.2.3&"));
        assertFalse(body, body.contains("gaid"));
        assertTrue(body, body.endsWith("&mcc=31&platform=search&event=ads_display"));
    }

    @Test
    public void reportTrackUrlQueuesAGetForEachNonEmptyUrl() {
        // The empty string and the null are skipped, so two GETs are expected.
        ReportUtils.reportTrackUrl(app, new String[]{"https://t.example/track/a", "", null,
                "https://t.example/track/b"});
        List<String> urls = new ArrayList<>();
        for (Request<?> request : QueueProbe.queued(app, "https://t.example/track/")) {
            assertEquals(Request.Method.GET, request.getMethod());
            urls.add(request.getUrl());
        }
        // The order in which the queue lists requests is not relied on, so the URLs are sorted
        // before they are compared.
        urls.sort(null);
        assertEquals(List.of("https://t.example/track/a", "https://t.example/track/b"), urls);
    }
}
