/*
 * Shows call durations and SMS counts as drill-down lists: a list of months, then the days of one
 * month, then the single records of one day, with separate call and SMS tabs. The six ListViews
 * are pages of one ViewFlipper. Pages 0 to 2 are year, month and day calls, and pages 3 to 5 are
 * the same levels for SMS. Each show method reads MainActivity's shared summary lists under their
 * locks, turns them into SimpleAdapter rows with a trailing total row, and flips to its page.
 * callLevel, smsLevel, callsPage, smsPage and the saved back flags keep each tab's depth and page,
 * so the tabs can be swapped and handleBack can step up one level. onCreate must find the views
 * before any show method runs, because those methods touch the back button, the tab images and the
 * lists.
 */
package bazinga.phoneStatistics.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.ViewFlipper;

import bazinga.AnimationHelper;
import bazinga.phoneStatistics.R;
import bazinga.phoneStatistics.data.AppConfig;
import bazinga.phoneStatistics.data.CallRecord;
import bazinga.phoneStatistics.data.SmsRecord;
import bazinga.phoneStatistics.util.DurationConverter;
import bazinga.phoneStatistics.util.DurationFormat;
import bazinga.phoneStatistics.summary.CallDayStat;
import bazinga.phoneStatistics.summary.CallMonthStat;
import bazinga.phoneStatistics.summary.CallStats;
import bazinga.phoneStatistics.summary.Day;
import bazinga.phoneStatistics.summary.Month;
import bazinga.phoneStatistics.summary.SmsDayStat;
import bazinga.phoneStatistics.summary.SmsMonthStat;
import bazinga.phoneStatistics.summary.SmsStats;

import com.google.android.gms.ads.AdView;
import com.dorlelor.adsdk.mediation.PingStartNative;
import com.dorlelor.adsdk.model.BaseNativeAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Call_ListActivity extends Activity {

    boolean adLoaded;
    /**
     * Back-arrow state saved for the SMS tab while the call tab is visible. showCalls writes it
     * and showSms restores it.
     */
    boolean smsTabBackEnabled;
    boolean backEnabled;

    /**
     * Flipper page last shown on the call tab, 0 to 2. showCalls returns to it.
     */
    int callsPage;
    ImageView callTab;

    ListView yearCallList;
    ListView monthCallList;
    ListView dayCallList;
    ListView yearSmsList;
    ListView monthSmsList;
    ListView daySmsList;
    /**
     * Set in onCreate from R.string.miss. It is public and static, so other classes can read it
     * once this screen has been created.
     */
    public static String missingLabel;
    /**
     * Back-arrow state saved for the call tab while the SMS tab is visible.
     */
    boolean callTabBackEnabled;
    /**
     * True while the call tab is visible. It starts false, which is what lets the first showCalls
     * in onCreate run.
     */
    boolean callTabShown;
    /**
     * Flipper page last shown on the SMS tab, 3 to 5. showSms returns to it.
     */
    int smsPage;
    ImageView smsTab;
    ImageView backButton;

    AdView adView;

    /**
     * SMS depth: 0 is the month list, 1 the days of a month, 2 the records of a day. handleBack
     * reads it to pick the step back.
     */
    int smsLevel;
    private boolean adShown;
    PingStartNative nativeAd;
    private TextView adTitleView;
    boolean adFailed;

    int[] offsets = { 0, 4, 4 };

    /**
     * Chooses the still gift image instead of the animated one when an ad layout is inflated.
     */
    protected boolean adClicked;

    protected ImageView giftView;

    /**
     * Month or Day opened last, or a fresh Object when the top-level list is shown.
     */
    Object selectedItem;
    public Month selectedPeriod;

    /**
     * Call depth, with the same 0 to 2 meaning as smsLevel.
     */
    int callLevel;
    private List<? extends Map<String, ?>> buildSmsRecordRows(SmsDayStat stat) {
        int ins = 0;
        int outs = 0;
        List<Map<String, Object>> ret = new ArrayList<Map<String,Object>>();
        // Each record adds one to exactly one counter. For example, three records with two
        // incoming give four rows, and the total row reads in 2, out 1.
        for (SmsRecord rec: stat.getRecords()) {
            ins += rec.isIncoming() ? 1 : 0;
            outs += rec.isIncoming() ? 0 : 1;
            ret.add(makeSmsRecordRow(rec));
        }
        // The total row is always appended last, even for an empty day. Its dateobject is null,
        // while month and day rows carry their Month or Day there.
        Map<String, Object> total = new HashMap<String, Object>();
        total.put("date", getText(R.string.total));
        total.put("in", ins);
        total.put("out", outs);
        total.put("dateobject", null);
        ret.add(total);
        return ret;
    }

    private List<? extends Map<String, ?>> buildSmsMonthRows(
            List<SmsMonthStat> display) {
        int ins = 0;
        int outs = 0;
        List<Map<String, Object>> ret = new ArrayList<Map<String,Object>>();
        for (SmsMonthStat sm: display) {
            ins += sm.getInCount();
            outs += sm.getOutCount();
            ret.add(makeSmsMonthRow(sm));
        }
        Map<String, Object> total = new HashMap<String, Object>();
        total.put("date", getText(R.string.total));
        total.put("in", ins);
        total.put("out", outs);
        total.put("dateobject", null);
        ret.add(total);
        return ret;
    }

    /**
     * Record rows put no dateobject key, so looking it up gives null, the same as for the total
     * row.
     */
    private Map<String, Object> makeCallRecordRow(CallRecord rec) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("date", rec.getFormattedTime());
        map.put("induration", rec.getIncomingDurationText());
        map.put("outduration", rec.getOutgoingDurationText());
        return map;
    }

    private Map<String, Object> makeSmsRecordRow(SmsRecord r) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("date", r.getFormattedTime());
        // Each record row shows "1" in the column for its direction and leaves the other column
        // blank.
        if (r.isIncoming()) {
            map.put("in", "1");
            map.put("out", "");
        } else {
            map.put("in", "");
            map.put("out", "1");
        }
        return map;
    }

    /**
     * The counts are stored as Integers. SimpleAdapter shows them through their text form.
     */
    public Map<String, Object> makeSmsMonthRow(SmsMonthStat dec) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("date", dec.getMonth().yearMonthText());
        map.put("in", dec.getInCount());
        map.put("out", dec.getOutCount());
        map.put("dateobject", dec.getMonth());
        return map;
    }

    /**
     * The in and out count columns are blank for calls. Only the duration texts show.
     */
    private Map<String, Object> makeCallMonthRow(CallMonthStat cms) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("date", cms.getMonth().yearMonthText());
        map.put("in", "");
        map.put("induration", cms.inDurationText());
        map.put("out", "");
        map.put("outduration", cms.outDurationText());
        map.put("dateobject", cms.getMonth());
        return map;
    }

    private Map<String, Object> makeSmsDayRow(SmsDayStat sd) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("date", sd.dayText());
        map.put("in", sd.getInCount());
        map.put("out", sd.getOutCount());
        map.put("dateobject", sd.getDay());
        return map;
    }

    private List<? extends Map<String, ?>> buildCallDayRows(
            List<CallDayStat> cds) {
        long inDuration = 0;
        long outDuration = 0;
        List<Map<String, Object>> ret = new ArrayList<Map<String,Object>>();
        // Raw durations are summed as longs and converted and formatted only once for the total,
        // so the total does not depend on the per-row text.
        for (CallDayStat sm: cds) {
            inDuration += sm.getInDuration();
            outDuration += sm.getOutDuration();
            ret.add(makeCallDayRow(sm));
        }
        Map<String, Object> total = new HashMap<String, Object>();
        total.put("date", getText(R.string.total));
        total.put("in", "");
        total.put("induration",
                DurationFormat.formatDuration(DurationConverter.convert(inDuration)));
        total.put("out", "");
        total.put("outduration",
                DurationFormat.formatDuration(DurationConverter.convert(outDuration)));
        total.put("dateobject", null);
        ret.add(total);
        return ret;
    }

    /**
     * Same totalling as buildCallDayRows, but over the individual call records of one day.
     */
    private List<? extends Map<String, ?>> buildCallRecordRows(CallDayStat cds) {
        long inDuration = 0;
        long outDuration = 0;
        List<Map<String, Object>> ret = new ArrayList<Map<String,Object>>();
        // The same summing as buildCallDayRows, but each row comes from one call record instead of
        // a day.
        for (CallRecord rec: cds.getRecords()) {
            inDuration += rec.getIncomingDuration();
            outDuration += rec.getOutgoingDuration();
            ret.add(makeCallRecordRow(rec));
        }
        Map<String, Object> total = new HashMap<String, Object>();
        total.put("date", getText(R.string.total));
        total.put("in", "");
        total.put("induration",
                DurationFormat.formatDuration(DurationConverter.convert(inDuration)));
        total.put("out", "");
        total.put("outduration",
                DurationFormat.formatDuration(DurationConverter.convert(outDuration)));
        total.put("dateobject", null);
        ret.add(total);
        return ret;
    }

    private List<? extends Map<String, ?>> buildCallMonthRows(
            List<CallMonthStat> display) {
        long inDuration = 0;
        long outDuration = 0;
        List<Map<String, Object>> ret = new ArrayList<Map<String,Object>>();
        for (CallMonthStat sm: display) {
            inDuration += sm.getInDuration();
            outDuration += sm.getOutDuration();
            ret.add(makeCallMonthRow(sm));
        }
        Map<String, Object> total = new HashMap<String, Object>();
        total.put("date", getText(R.string.total));
        total.put("in", "");
        total.put("induration",
                DurationFormat.formatDuration(DurationConverter.convert(inDuration)));
        total.put("out", "");
        total.put("outduration",
                DurationFormat.formatDuration(DurationConverter.convert(outDuration)));
        total.put("dateobject", null);
        ret.add(total);
        return ret;
    }

    private List<? extends Map<String, ?>> buildSmsDayRows(
            List<SmsDayStat> display) {
        int ins = 0;
        int outs = 0;
        List<Map<String, Object>> ret = new ArrayList<Map<String,Object>>();
        // Integer counts are summed the same way as in buildSmsMonthRows, then one total row is
        // appended.
        for (SmsDayStat sd: display) {
            ins += sd.getInCount();
            outs += sd.getOutCount();
            ret.add(makeSmsDayRow(sd));
        }
        Map<String, Object> total = new HashMap<String, Object>();
        total.put("date", getText(R.string.total));
        total.put("in", ins);
        total.put("out", outs);
        total.put("dateobject", null);
        ret.add(total);
        return ret;
    }

    public Map<String, Object> makeCallDayRow(CallDayStat sd) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("date", sd.dayText());
        map.put("in", "");
        map.put("induration", sd.inDurationText());
        map.put("out", "");
        map.put("outduration", sd.outDurationText());
        map.put("dateobject", sd.getDay());
        return map;
    }

    /**
     * isBackEnabled reads backEnabled. This is why showSms and showCalls save it before calling
     * this method.
     */
    private void setBackEnabled(boolean en) {
        // The flag is stored before the image changes, so a later isBackEnabled sees the new state
        // even while the view redraws.
        backEnabled = en;
        if (en) {
            backButton.setImageResource(R.drawable.left2);
        } else {
            backButton.setImageResource(R.drawable.left2gray);
        }
        backButton.invalidate();
    }

    /**
     * Switches the tab images and the back state when leaving the call tab. It returns at once when
     * callTabShown is already false, so repeated taps do nothing. The current back flag is stored
     * in callTabBackEnabled before smsTabBackEnabled is restored, so each tab keeps its own back
     * state.
     */
    final void showSms() {
        if (!callTabShown)
            return;
        callTabShown = false;
        callTab.setImageResource(R.drawable.calltimegray);
        smsTab.setImageResource(R.drawable.mess);
        // The flag must be read before setBackEnabled overwrites it, or the call tab would lose
        // its own back state.
        callTabBackEnabled = isBackEnabled();
        setBackEnabled(smsTabBackEnabled);
        // No slide here, so the SMS list replays its row animation instead.
        showPage(smsPage, false);
    }

    /**
     * Mirror of showSms. It does nothing when callTabShown is already true. Otherwise it stores
     * the current back flag in smsTabBackEnabled and restores callTabBackEnabled.
     */
    final void showCalls() {
        if (callTabShown)
            return;
        callTabShown = true;
        callTab.setImageResource(R.drawable.calltime);
        smsTab.setImageResource(R.drawable.messgray);
        smsTabBackEnabled = isBackEnabled();
        setBackEnabled(callTabBackEnabled);
        showPage(callsPage, false);

    }

    /**
     * Builds the row animation used by every list. Each row fades in from alpha 0 to 1 over 50 ms
     * while it slides down into place over 100 ms.
     */
    private LayoutAnimationController createLayoutAnimation() {
        AnimationSet set = new AnimationSet(true);
        Animation animation = new AlphaAnimation(0, 1);
        animation.setDuration(50);
        set.addAnimation(animation);

        // Y moves from -1.0 of the row's own height to 0, so each row drops in from one row above.
        // X stays put.
        animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                -1.0f, Animation.RELATIVE_TO_SELF, 0);

        animation.setDuration(100);
        set.addAnimation(animation);
        // A delay of 0.5 starts each row half of the set's 100 ms duration after the previous one,
        // so the third row starts at 100 ms.
        return new LayoutAnimationController(
                set, 0.5f);
    }

    private boolean isBackEnabled() {
        return backEnabled;
    }

    private void showPage(int page, boolean slide) {
        ViewFlipper flipper = (ViewFlipper) findViewById(R.id.mainflipper);
        // When the page is already showing, nothing happens, and no layout animation replays
        // either.
        if (flipper.getDisplayedChild() == page)
            return;
        // For a sliding move, the slide direction comes from comparing page indexes. Going to
        // a higher index slides in from the right, and going to a lower one slides in from the
        // left. For example, moving from page 2 to page 1 uses inFromLeft and outToRight.
        if (slide) {
            if (flipper.getDisplayedChild() < page) {
                flipper.setInAnimation(AnimationHelper.inFromRight());
                flipper.setOutAnimation(AnimationHelper.outToLeft());
            } else {
                flipper.setInAnimation(AnimationHelper.inFromLeft());
                flipper.setOutAnimation(AnimationHelper.outToRight());

            }
        } else {
            // A move without slide clears the flipper animations so the page swaps at once. The
            // target list then replays its own layout animation instead.
            flipper.setInAnimation(null);
            flipper.setOutAnimation(null);

            // The case numbers match the page order of the flipper: three call levels, then three
            // SMS levels.
            switch (page) {
                case 0:
                    yearCallList.startLayoutAnimation();
                    break;
                case 1:
                    monthCallList.startLayoutAnimation();
                    break;
                case 2:
                    dayCallList.startLayoutAnimation();
                    break;
                case 3:
                    yearSmsList.startLayoutAnimation();
                    break;
                case 4:
                    monthSmsList.startLayoutAnimation();
                    break;
                case 5:
                    daySmsList.startLayoutAnimation();
                    break;
                default:
                    break;
            }
        }
        // Page change happens after the animations are chosen, so the chosen ones apply to this
        // flip.
        flipper.setDisplayedChild(page);
    }

    /**
     * Resets to the top call level. selectedItem gets a fresh placeholder object because no period
     * is chosen. The adapter is built while holding the lock on callMonthSummaries, so the list is
     * read consistently while other code may be updating it.
     */
    public void showYearCallsList() {
        // Uses backButton, so onCreate must have found it first.
        setBackEnabled(false);
        selectedItem = new Object();
        synchronized (MainActivity.callMonthSummaries) {
            SimpleAdapter arrayAdapter = new SimpleAdapter(this,
                    buildCallMonthRows(MainActivity.callMonthSummaries),
                    R.layout.calllistitem, new String[] { "date", "in",
                    "induration", "out", "outduration" }, new int[] {
                    R.id.date, R.id.in, R.id.induration, R.id.out,
                    R.id.outduration });
            yearCallList.setAdapter(arrayAdapter);
            yearCallList.setLayoutAnimation(createLayoutAnimation());
        }
        // The non-sliding flip replays the row animation of the year list. In onCreate the flipper
        // may already show page 0, and then the early return in showPage skips even that.
        switchToYearCalls(false);
        callLevel = 0;
    }

    /**
     * callsPage is recorded so that showCalls can return to this page later.
     */
    public void switchToYearCalls(boolean slide) {
        showPage(0, slide);
        callsPage = 0;
    }

    /**
     * Shows the single SMS records of one day and moves to smsLevel 2, the deepest SMS level.
     */
    protected void showDaySms(Day day) {
        setBackEnabled(true);
        selectedItem = day;
        SmsDayStat sds = null;
        // Only the lookup runs under the lock. The rows are then built from the returned day stat.
        synchronized (MainActivity.smsDaySummaries) {
            sds = SmsStats.findSmsDayStat(MainActivity.smsDaySummaries, day);
        }
        SimpleAdapter adapter = new SimpleAdapter(this, buildSmsRecordRows(sds),
                R.layout.calllistitem, new String[] { "date", "in", "out" },
                new int[] { R.id.date, R.id.in, R.id.out });
        daySmsList.setAdapter(adapter);
        daySmsList.setLayoutAnimation(createLayoutAnimation());

        switchToDaySms();
        // Level 2 makes handleBack step to the month list next.
        smsLevel = 2;
    }

    /**
     * SMS counterpart of showYearCallsList. The monthly rows are built while holding the
     * smsMonthSummaries lock.
     */
    public void showYearSmsList() {
        setBackEnabled(false);
        selectedItem = new Object();
        synchronized (MainActivity.smsMonthSummaries) {
            SimpleAdapter arrayAdapter = new SimpleAdapter(this,
                    buildSmsMonthRows(MainActivity.smsMonthSummaries),
                    R.layout.calllistitem, new String[] { "date", "in", "out" },
                    new int[] { R.id.date, R.id.in, R.id.out });
            yearSmsList.setAdapter(arrayAdapter);
            yearSmsList.setLayoutAnimation(createLayoutAnimation());
        }
        // In onCreate this flips the flipper to page 3. The showCalls call that follows moves it
        // back to page 0.
        switchToYearSms(false);
        smsLevel = 0;
    }

    /**
     * smsPage is recorded so that showSms can return to this page.
     */
    public void switchToYearSms(boolean slide) {
        showPage(3, slide);
        smsPage = 3;
    }

    /**
     * Enables back, records the month as both selectedPeriod and selectedItem, and builds the day
     * rows limited by AppConfig.initDay.
     */
    public void showMonthCallsList(Month data) {
        setBackEnabled(true);
        selectedPeriod = data;
        selectedItem = data;
        List<CallDayStat> display = null;
        synchronized (MainActivity.callDaySummaries) {
            // The day list is fetched under the callDaySummaries lock. The adapter is built from
            // the returned list after the lock is released.
            display = CallStats.callDayStatsOfMonth(
                    MainActivity.callDaySummaries, data, AppConfig.initDay);
        }
        SimpleAdapter arrayAdapter = new SimpleAdapter(this,
                buildCallDayRows(display), R.layout.calllistitem,
                new String[] { "date", "in", "induration", "out", "outduration" },
                new int[] { R.id.date, R.id.in, R.id.induration, R.id.out,
                R.id.outduration });
        monthCallList.setAdapter(arrayAdapter);
        monthCallList.setLayoutAnimation(createLayoutAnimation());
        switchToMonthCalls();
        // Level 1 makes handleBack go back to the year list and turn the back arrow off.
        callLevel = 1;
    }

    /**
     * Enables back, records the month as selectedPeriod, and lists its days limited by
     * AppConfig.initDay.
     */
    public void showMonthSmsList(Month data) {
        setBackEnabled(true);
        selectedPeriod = data;
        List<SmsDayStat> display = null;
        synchronized (MainActivity.smsDaySummaries) {
            // Same locked lookup as in showMonthCallsList, but over the SMS day summaries.
            display = SmsStats.smsDayStatsOfMonth(
                    MainActivity.smsDaySummaries, data, AppConfig.initDay);
        }
        SimpleAdapter arrayAdapter = new SimpleAdapter(this,
                buildSmsDayRows(display), R.layout.calllistitem, new String[] {
                "date", "in", "out" }, new int[] { R.id.date, R.id.in,
                R.id.out });
        monthSmsList.setAdapter(arrayAdapter);
        monthSmsList.setLayoutAnimation(createLayoutAnimation());
        switchToMonthSms();
        smsLevel = 1;
    }

    /**
     * Sliding flip, so the slide direction follows the page order.
     */
    private void switchToMonthSms() {
        showPage(4, true);
        smsPage = 4;
    }

    /**
     * Sliding flip. Coming from page 0 it slides in from the right, and coming back from page 2 it
     * slides in from the left.
     */
    public void switchToMonthCalls() {
        showPage(1, true);
        callsPage = 1;
    }

    /**
     * Shows the individual calls of one day. The total row is appended by buildCallRecordRows.
     */
    public void showDayCallDurations(Day data) {
        setBackEnabled(true);
        selectedItem = data;
        CallDayStat callDayStat = null;
        synchronized (MainActivity.callDaySummaries) {
            // The day's call stat is looked up under the lock. Its records are read in
            // buildCallRecordRows.
            callDayStat = CallStats.lookupCallDayStat(MainActivity.callDaySummaries, data);
        }
        // Only date and the two duration keys are bound, so the adapter leaves the in and out
        // count views as the layout has them.
        SimpleAdapter adapter = new SimpleAdapter(this,
                buildCallRecordRows(callDayStat), R.layout.calllistitem,
                new String[] { "date", "induration", "outduration" },
                new int[] { R.id.date, R.id.induration, R.id.outduration });
        dayCallList.setAdapter(adapter);
        dayCallList.setLayoutAnimation(createLayoutAnimation());
        switchToDayCalls();
        callLevel = 2;
    }

    private void switchToDaySms() {
        showPage(5, true);
        smsPage = 5;
    }

    /**
     * Sliding flip to page 2, which is always a higher index than the other call pages, so it
     * always slides in from the right.
     */
    public void switchToDayCalls() {
        showPage(2, true);
        callsPage = 2;

    }

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null summaries mean MainActivity has not loaded the data. FLAG_ACTIVITY_CLEAR_TOP brings
        // an existing MainActivity forward and closes what lies above it, and this screen then
        // finishes itself.
        if (MainActivity.callMonthSummaries == null) {
            Intent intent = new Intent();
            intent.setClass(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {

            missingLabel = (String) getText(R.string.miss);
            setContentView(R.layout.calllist);
            yearCallList = (ListView) findViewById(R.id.yearcalllist);
            monthCallList = (ListView) findViewById(R.id.monthcalllist);
            dayCallList = (ListView) findViewById(R.id.daycalllist);
            yearSmsList = (ListView) findViewById(R.id.yearsmslist);
            monthSmsList = (ListView) findViewById(R.id.monthsmslist);
            daySmsList = (ListView) findViewById(R.id.daysmslist);
            // The back button must be found here, because showYearCallsList and showYearSmsList
            // call setBackEnabled next.
            backButton = (ImageView) findViewById(R.id.back);
            // Both top-level lists are built at creation, so each tab has content before it is
            // first shown.
            showYearCallsList();
            showYearSmsList();

            backButton.setOnClickListener(new CallListBackClickListener(this));

            // The tab images must be found before showCalls, which sets them.
            callTab = (ImageView) findViewById(R.id.call);
            smsTab = (ImageView) findViewById(R.id.mess);

            callTab.setOnClickListener(new CallListCallTabListener(this));
            smsTab.setOnClickListener(new CallListSmsTabListener(this));

            // One listener instance serves all three call lists, and another serves all three SMS
            // lists.
            CallListCallItemListener callItemListener = new CallListCallItemListener(this);
            CallListSmsItemListener smsItemListener = new CallListSmsItemListener(this);

            yearCallList.setOnItemClickListener(callItemListener);
            monthCallList.setOnItemClickListener(callItemListener);
            dayCallList.setOnItemClickListener(callItemListener);

            yearSmsList.setOnItemClickListener(smsItemListener);
            monthSmsList.setOnItemClickListener(smsItemListener);
            daySmsList.setOnItemClickListener(smsItemListener);

            // A second back control with its own listener, apart from the back arrow.
            findViewById(R.id.bback).setOnClickListener(
                    new CallListBackButtonListener(this));
            // callTabShown starts false, so this call always runs its body on first creation. It
            // sets the tab images and back state.
            showCalls();
            if (DateCutoffChecker.isPastCutoffDate()) {

            }

            // The ad is requested last, after the lists and listeners are set up.
            loadNativeAd();
        }

    }

    /** Called when the activity is about to be destroyed. */
    @Override
    public void onDestroy() {
        // The banner view is destroyed, paused and resumed only when it has been set.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default handling does not also close the
        // screen. handleBack decides whether to close.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // Steps back one level (day -> month -> year) in the visible list, or closes the screen.
    protected void handleBack() {
        // Only the visible tab's level is used. The hidden tab keeps its depth for when it is
        // shown again.
        if (callTabShown) {
            if (callLevel == 1) {
                // Sliding from page 1 to page 0 is a lower index, so it uses the in-from-left
                // animation. The month list stays built for later.
                switchToYearCalls(true);
                callLevel = 0;
                setBackEnabled(false);
            } else if (callLevel == 2) {
                // Going back to the month list keeps the back arrow on, because the year list is
                // still above it. The month adapter built earlier is reused.
                switchToMonthCalls();
                callLevel = 1;
            } else {
                // At level 0 there is no level above, so back closes the screen.
                finish();
            }
        } else {
            // Mirrors the call branch with SMS pages 3 to 5.
            if (smsLevel == 1) {
                setBackEnabled(false);
                smsLevel = 0;
                switchToYearSms(true);
            } else if (smsLevel == 2) {
                switchToMonthSms();
                smsLevel = 1;
            } else {
                finish();
            }
        }

    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // When MainActivity flags a reload, this screen closes instead of showing lists built from
        // the earlier summaries.
        if (MainActivity.needsReload) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }


    void loadNativeAd () {
        nativeAd = new PingStartNative(this,"YOUR_PINGSTART_PUBLISHER_ID","YOUR_PINGSTART_SLOT_ID");
        // The listener is given this activity, so it can reach this screen's ad methods.
        nativeAd.setAdListener(new CallListAdListener(this));
        nativeAd.loadAd();
    }

    protected void onNativeAdLoaded(BaseNativeAd ad) {
        // A null ad changes nothing, and the ad area keeps whatever it showed before.
        if (ad != null) {
            Log.d("aaa", "native loaded");
            adShown = true;
            View adLayout = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.native_b, null);
            TextView titleView = (TextView) adLayout.findViewById(R.id.nativetxt2);
            titleView.setText(ad.getTitle());
            // The title and gift views are kept in fields so they can be changed after the layout
            // is attached.
            adTitleView = titleView;
            titleView.setTextColor(Color.WHITE);
            ad.displayIcon(this, (ImageView) adLayout.findViewById(R.id.nativeicon2));
            ((TextView) adLayout.findViewById(R.id.nativecta2)).setText(ad.getAdCallToAction());
            ImageView gift = (ImageView) adLayout.findViewById(R.id.gift);
            giftView = gift;
            // The animated gift image plays only while adClicked is false. Otherwise the still
            // image is shown.
            if (!adClicked) {
                gift.setImageResource(R.drawable.gift_b);
                gift.startAnimation(AnimationUtils.loadAnimation(this, R.anim.gift));
            } else {
                gift.setImageResource(R.drawable.giftb2);
            }
            // Uses the nativeAd field, so loadNativeAd must have run before this.
            nativeAd.registerNativeView(adLayout);
            LinearLayout container = (LinearLayout) findViewById(R.id.adView);
            // Clearing the container first means a repeated load replaces the old ad layout
            // instead of stacking a second one.
            container.removeAllViews();
            container.addView(adLayout, 0);
            Log.d("aaa", "native added");
        }
    }
}
