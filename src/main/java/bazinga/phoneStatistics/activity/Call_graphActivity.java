/*
 * Shows charts of call counts, call minutes or SMS counts for one year, month or day period. Two
 * fields hold the screen's state: currentItem is the period shown and selectedTab is the mode.
 * Every change goes through refreshViews, which sets the period text and the button icons and then
 * calls applyMode; applyMode picks a chart factory by mode and period type and passes the chart to
 * the flot view. The previous and next buttons and the date picker replace currentItem and then
 * refresh. onCreate needs MainActivity.callDaySummaries to be loaded; if it is not, it sends the
 * user back to MainActivity.
 */
package bazinga.phoneStatistics.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bazinga.phoneStatistics.R;
import bazinga.phoneStatistics.chart.DayChartFactory;
import bazinga.phoneStatistics.chart.HourlyDayChartFactory;
import bazinga.phoneStatistics.chart.HourlyRangeChartFactory;
import bazinga.phoneStatistics.chart.SmsDayChartFactory;
import bazinga.phoneStatistics.chart.MonthCallChartFactory;
import bazinga.phoneStatistics.chart.MonthSummaryChartFactory;
import bazinga.phoneStatistics.summary.Day;
import bazinga.phoneStatistics.summary.Month;
import bazinga.phoneStatistics.period.PeriodFactory;
import bazinga.phoneStatistics.summary.Year;
import bazinga.phoneStatistics.settings.Defaults;

import com.flotandroidchart.flot.FlotChartContainer;
import com.flotandroidchart.flot.c_2;
import com.google.android.gms.ads.AdView;
import com.dorlelor.adsdk.mediation.PingStartNative;
import com.dorlelor.adsdk.model.BaseNativeAd;

public class Call_graphActivity extends Activity {
    private boolean adLoaded;
    View button180;
    View button30;
    View button1;
    View callButton;
    View callTimeButton;
    View messButton;
    View leftButton;
    View rightButton;
    DatePickerDialog datePicker;
    boolean visibleFlag = true;
    boolean dataFlag = true;
    boolean enabledFlag = true;
    AdView adView;
    /**
     * The starting period comes from PeriodFactory.create with the default setting. Only Year,
     * Month and Day instances are drawn or navigated; any other value leaves the chart and text
     * unchanged.
     */
    Object currentItem = PeriodFactory.create(Defaults.period);
    /**
     * Starts at 1, so the first chart shows call minutes.
     */
    int selectedTab = 1;
    PingStartNative pingStartAd;
    boolean adFailed;
    boolean adAccepted;
    protected ImageView giftView;
    /**
     * These are static so other code can read the localized labels without a Context. They stay
     * null until an onCreate gets past the summaries check.
     */
    public static String labelInSms;
    public static String labelOutSms;
    public static String labelInCall;
    public static String labelOutCall;
    public static String labelMissCall;
    public static String labelInCallDuration;
    public static String labelOutCallDuration;

    /**
     * Tab 0 draws call counts, 1 call minutes and 2 SMS counts, each chosen by the period type of
     * item. Any other tab value, or an item that is not a Year, Month or Day,
     * leaves the chart unchanged.
     */
    private void applyMode(int selectedTab, Object item) {
        if (selectedTab == 0) {
            if (item instanceof Year) {
                showYearCallCounts((Year) item);
            } else if (item instanceof Month) {
                showMonthCallCounts((Month) item);
            } else if (item instanceof Day) {
                showDayCallCounts((Day) item);
            }
        } else if (selectedTab == 1) {
            if (item instanceof Year) {
                showYearCallMinutes((Year) item);
            } else if (item instanceof Month) {
                showMonthCallMinutes((Month) item);
            } else if (item instanceof Day) {
                showDayCallMinutes((Day) item);
            }
        } else if (selectedTab == 2) {
            if (item instanceof Year) {
                showYearSmsCounts((Year) item);
            } else if (item instanceof Month) {
                showMonthSmsCounts((Month) item);
            } else if (item instanceof Day) {
                showDaySmsCounts((Day) item);
            }
        }
    }

    /**
     * The factories' boolean is true in every call made from the count tab and false in every call
     * from the minutes tab.
     */
    private void showDayCallCounts(Day item) {
        setChartData(HourlyRangeChartFactory.buildChart(item, true));
    }

    private void showYearCallCounts(Year item) {
        setChartData(MonthCallChartFactory.buildChart(item, true));
    }

    private void setChartData(c_2 chart) {
        // If the layout has no flot view, the chart is dropped instead of failing.
        FlotChartContainer fv = (FlotChartContainer) findViewById(R.id.flotdraw);
        if (fv != null) {
            fv.setDrawData(chart);
        }
    }

    void showDatePicker(Object item) {
        // For a Year, the dialog opens on month 0 and day 1, which is January 1 in
        // DatePickerDialog's zero-based months. For a Month it opens on day 1. For a Day, the
        // stored month is passed through unchanged. The dialog's result goes to
        // CallGraphDateSetListener.
        if (item == null) return;
        int year = 0, month = 0, day = 0;
        if (item instanceof Day) {
            year = ((Day) item).getMonth().getYear();
            month = ((Day) item).getMonth().getMonth();
            day = ((Day) item).getDay();
        } else if (item instanceof Month) {
            year = ((Month) item).getYear();
            month = ((Month) item).getMonth();
            day = 1;
        } else if (item instanceof Year) {
            year = ((Year) item).getYear();
            month = 0;
            day = 1;
        }
        datePicker = new DatePickerDialog(this, new CallGraphDateSetListener(this), year, month, day);
        datePicker.show();
    }

    private void showDayCallMinutes(Day item) {
        setChartData(HourlyRangeChartFactory.buildChart(item, false));
    }

    private void showMonthCallMinutes(Month newItem) {
        setChartData(DayChartFactory.buildChart(newItem, false));
    }

    private void showYearCallMinutes(Year item) {
        setChartData(MonthCallChartFactory.buildChart(item, false));
    }

    final void goToPrevious() {
        // Steps back by the unit of the current period, so a Month moves one month and a Day one
        // day. It then redraws through refreshViews.
        if (currentItem instanceof Year) {
            currentItem = ((Year) currentItem).previousYear();
        } else if (currentItem instanceof Month) {
            currentItem = ((Month) currentItem).previousMonth();
        } else if (currentItem instanceof Day) {
            currentItem = ((Day) currentItem).previousDay();
        }
        refreshViews();
    }

    /**
     * Day SMS uses the hourly day factory, which takes no count-or-minutes flag. Day calls use the
     * hourly range factory instead.
     */
    private void showDaySmsCounts(Day newItem) {
        setChartData(HourlyDayChartFactory.buildChart(newItem));
    }

    private void showMonthCallCounts(Month newItem) {
        setChartData(DayChartFactory.buildChart(newItem, true));
    }

    private void showYearSmsCounts(Year item) {
        setChartData(MonthSummaryChartFactory.buildChart(item));

    }

    final void refreshViews() {
        // The period text is the label the user taps to open the date picker.
        EditText t = (EditText) findViewById(R.id.editText1);
        if (currentItem instanceof Day) {
            t.setText(((Day) currentItem).toDateText());
        } else if (currentItem instanceof Month) {
            t.setText(((Month) currentItem).fullDayRange());
        } else if (currentItem instanceof Year) {
            t.setText(((Year) currentItem).yearRangeText());
        }
        ImageView imgCall = (ImageView) findViewById(R.id.call);
        ImageView imgTime = (ImageView) findViewById(R.id.calltime);
        ImageView imgMess = (ImageView) findViewById(R.id.mess);
        ImageView img180 = (ImageView) findViewById(R.id.d180);
        ImageView img30 = (ImageView) findViewById(R.id.d30);
        ImageView img1 = (ImageView) findViewById(R.id.d1);

        // All six icons are first set to gray. The selected mode and the active period length are
        // then lit, so exactly one of each shows as active whenever the tab is 0 to 2 and the item
        // is a known period type.
        imgCall.setImageResource(R.drawable.callgray);
        imgTime.setImageResource(R.drawable.calltimegray);
        imgMess.setImageResource(R.drawable.messgray);
        img180.setImageResource(R.drawable.c180gray);
        img30.setImageResource(R.drawable.c30gray);
        img1.setImageResource(R.drawable.c1gray);

        if (selectedTab == 0) {
            imgCall.setImageResource(R.drawable.call);
        } else if (selectedTab == 1) {
            imgTime.setImageResource(R.drawable.calltime);
        } else if (selectedTab == 2) {
            imgMess.setImageResource(R.drawable.mess);
        }
        if (currentItem instanceof Year) {
            img180.setImageResource(R.drawable.c180);
        } else if (currentItem instanceof Month) {
            img30.setImageResource(R.drawable.c30);

        } else if (currentItem instanceof Day) {
            img1.setImageResource(R.drawable.c1);
        }
        // The chart is drawn last, so it matches the state the icons and text now show.
        applyMode(selectedTab, currentItem);
    }

    void loadNativeAd() {
        // The listener calls back into this activity when loading finishes, and showNativeAd
        // receives the result.
        pingStartAd = new PingStartNative(this, "YOUR_APP_ID", "YOUR_SLOT_ID");
        pingStartAd.setAdListener(new CallGraphAdListener(this));
        pingStartAd.loadAd();
    }

    public void showMonthSmsCounts(Month item) {
        setChartData(SmsDayChartFactory.buildChart(item));
    }

    protected void showNativeAd(BaseNativeAd ad) {
        // A null ad is ignored and adLoaded stays unchanged.
        if (ad != null) {
            Log.d("aaa", "native loaded");
            adLoaded = true;
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            // The layout is inflated with no parent. It is attached only after registerNativeView,
            // once the title, icon and call to action are set.
            View v = inflater.inflate(R.layout.native_graph, null);
            TextView tv = (TextView) v.findViewById(R.id.nativetxt2);
            tv.setText(ad.getTitle());
            nativeTitleView = tv;
            tv.setTextColor(Color.WHITE);
            ImageView iv = (ImageView) v.findViewById(R.id.nativeicon2);
            ad.displayIcon(this, iv);
            TextView tcta = (TextView) v.findViewById(R.id.nativecta2);
            tcta.setText(ad.getAdCallToAction());

            giftView = (ImageView) v.findViewById(R.id.gift);
            // By default the gift image uses the animated drawable. When useAltGift is set, a
            // static drawable is shown with no animation.
            if (!useAltGift) {
                giftView.setImageResource(R.drawable.gift_b);
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.gift);
                giftView.startAnimation(animation);
            } else {
                giftView.setImageResource(R.drawable.giftb2);
            }
            pingStartAd.registerNativeView(v);
            LinearLayout ll = (LinearLayout) findViewById(R.id.ad);
            // Clearing the container first means a later load replaces the old ad view instead of
            // stacking a second one.
            ll.removeAllViews();
            ll.addView(v, 0);
            Log.d("aaa", "native added");
        }
    }

    protected boolean useAltGift;

    private TextView nativeTitleView;

    /**
     * This mirrors goToPrevious, using the next year, month or day.
     */
    protected void goToNext() {
        if (currentItem instanceof Year) {
            currentItem = ((Year) currentItem).nextYear();
        } else if (currentItem instanceof Month) {
            currentItem = ((Month) currentItem).nextMonth();
        } else if (currentItem instanceof Day) {
            currentItem = ((Day) currentItem).nextDay();
        }
        refreshViews();
    }

    boolean needsReload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The charts are built from the summaries MainActivity loads, so the activity cannot draw
        // without them.
        if (MainActivity.callDaySummaries == null) {
            // Without loaded summaries, go back to the main activity.
            Intent intent = new Intent();
            intent.setClass(this, MainActivity.class);
            // CLEAR_TOP reuses an existing MainActivity in the task and removes the activities
            // above it. The return skips setContentView and all view lookups for this finishing
            // instance.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            return;
        }
        setContentView(R.layout.main);
        // The labels are filled before refreshViews draws the first chart.
        labelInCall = (String) getText(R.string.incall);
        labelInSms = (String) getText(R.string.insms);
        labelOutSms = (String) getText(R.string.outsms);
        labelOutCall = (String) getText(R.string.outcall);
        labelMissCall = (String) getText(R.string.misscall);
        labelInCallDuration = (String) getText(R.string.incallduration);
        labelOutCallDuration = (String) getText(R.string.outcallduration);
        leftButton = findViewById(R.id.left);
        rightButton = findViewById(R.id.right);
        callButton = findViewById(R.id.call);
        callTimeButton = findViewById(R.id.calltime);
        messButton = findViewById(R.id.mess);
        // Each mode and range button gets its own listener that holds this activity, so the
        // listeners can change selectedTab or currentItem and then refresh.
        callButton.setOnClickListener(new CallGraphCountModeListener(this));
        callTimeButton.setOnClickListener(new CallGraphDurationModeListener(this));
        messButton.setOnClickListener(new CallGraphSmsCountModeListener(this));

        button180 = findViewById(R.id.d180);
        button30 = findViewById(R.id.d30);
        button1 = findViewById(R.id.d1);
        button180.setOnClickListener(new CallGraphYearRangeListener(this));
        button30.setOnClickListener(new CallGraphMonthRangeListener(this));
        button1.setOnClickListener(new CallGraphDayRangeListener(this));
        leftButton.setOnClickListener(new CallGraphPreviousClickListener(this));
        rightButton.setOnClickListener(new CallGraphNextClickListener(this));
        EditText text = (EditText) findViewById(R.id.editText1);
        text.setOnClickListener(new CallGraphDatePickerClickListener(this));

        // The first chart is drawn before the ad request starts, so the chart does not wait on the
        // ad.
        refreshViews();
        loadNativeAd();
    }

    @Override
    public void onDestroy() {
        // The banner view, when one is set, gets the same destroy, pause and resume calls as the
        // activity.
        if (adView != null)
            adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null)
            adView.pause();
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // When MainActivity flags a reload on return to this screen, the activity closes instead
        // of showing charts built from the earlier summaries.
        if (MainActivity.needsReload) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null)
            adView.resume();
    }

}
