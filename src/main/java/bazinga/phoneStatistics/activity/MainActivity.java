/*
 * Main screen that shows today's and this month's call and SMS totals, with bars comparing them to
 * plans set in the "set" preferences and to how far the billing month has run. onCreate reads
 * those preferences, fills the views with zero placeholders, registers content observers on the
 * call log and SMS box, and starts a LoadDataTask. That task runs syncAll, which copies new phone
 * data into SmsStore and CallLogStore and then groups it by day and month. The grouped lists are
 * kept in instance fields and in static lists that other activities read. A static needsReload
 * flag makes onRestart start a fresh sync.
 */
package bazinga.phoneStatistics.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.CallLog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bazinga.phoneStatistics.BootReceiver;
import bazinga.phoneStatistics.R;
import bazinga.phoneStatistics.data.AppConfig;
import bazinga.phoneStatistics.data.CallLogStore;
import bazinga.phoneStatistics.data.CallRecord;
import bazinga.phoneStatistics.data.SmsRecord;
import bazinga.phoneStatistics.data.SmsStore;
import bazinga.phoneStatistics.summary.CallDayStat;
import bazinga.phoneStatistics.summary.CallMonthStat;
import bazinga.phoneStatistics.summary.CallStats;
import bazinga.phoneStatistics.summary.DateRangeFactory;
import bazinga.phoneStatistics.summary.SmsDayStat;
import bazinga.phoneStatistics.summary.SmsMonthStat;
import bazinga.phoneStatistics.summary.SmsStats;
import bazinga.phoneStatistics.view.LinearColorBar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.dorlelor.adsdk.mediation.PingStartNative;
import com.dorlelor.adsdk.model.BaseNativeAd;

import java.util.List;

import phonelog.entries.CallLogEntry;
import phonelog.reader.CallLogReader;
import phonelog.entries.SmsEntry;
import phonelog.reader.SmsReader;

public class MainActivity extends Activity {
	InterstitialAd interstitialAd;
	/**
	 * Month SMS totals, replaced as a whole by computeSmsStats and read by other activities
	 * through this static field.
	 */
	public static List<SmsMonthStat> smsMonthSummaries;

	/**
	 * Day SMS totals; SMS_graphActivity locks on this list and filters it. It stays null until the
	 * first computeSmsStats reaches its end.
	 */
	public static List<SmsDayStat> smsDaySummaries;
	public static List<CallMonthStat> callMonthSummaries;
	public static List<CallDayStat> callDaySummaries;

	/**
	 * Counts are in seconds, because the plan is in minutes and is multiplied by 60. Example:
	 * callplan 200, incalls 3000, outcalls 6000, callonlyout false gives a total of 9000 and a
	 * plan of 12000, a bar ratio of 0.75, the text "150/200 minutes" and "75%". With callonlyout
	 * true only the 6000 outgoing seconds count, giving 50%.
	 */
	void updateCallBar(int incalls, int outcalls) {
		boolean calloutonly = prefs.getBoolean("callonlyout", false);
		int callplan = prefs.getInt("callplan", 200);

		float totalcall = calloutonly ? outcalls : incalls + outcalls;
		// A plan of zero or less means no plan. Integer.MAX_VALUE keeps the ratio near 0, and the
		// equality test below uses it to print 0 as the plan.
		float plancall = callplan <= 0 ? Integer.MAX_VALUE : callplan * 60f;
		LinearColorBar cb2 = (LinearColorBar) findViewById(R.id.cb2);
		cb2.setRatios(totalcall / plancall);
		setTextById(
				R.id.callprecent,
				(int) (totalcall / 60)
						+ "/"
						+ (int) (plancall == Integer.MAX_VALUE ? 0
								: plancall / 60) + " " + getText(R.string.minutes));
		setTextById(R.id.callprecent2, (int) (100 * totalcall / plancall)
				+ "%");
	}

	SharedPreferences prefs;
	SmsDayStat dailySummary;
	SmsMonthStat monthSummary;
	LoadDataTask syncTask;

	SmsStore smsStore;
	CallLogStore callLogStore;
	/**
	 * Totals are in plus out, for both today and the month.
	 */
	final void updateSmsCounts(int todayin, int todayout, int monthin,
			int monthout) {
		setTextById(R.id.todaysmsin, todayin + "");
		setTextById(R.id.todaysmsout, todayout + "");
		setTextById(R.id.todaysmstotal, (todayout + todayin) + "");
		setTextById(R.id.monthsmsin, monthin + "");
		setTextById(R.id.monthsmsout, monthout + "");
		setTextById(R.id.monthsmstotal, (monthin + monthout) + "");
	}

	/**
	 * The view under id must be a TextView, or the cast throws.
	 */
	private void setTextById(int id, String t) {
		((TextView) findViewById(id)).setText(t);
	}

	/**
	 * Static, and replaced by loadUnit from preferences (default 1) on every onCreate, so 60 holds
	 * only before the first create.
	 */
	public static int unit = 60;

	void setTodayMonthText(String today, String month) {
		setTextById(R.id.today, getText(R.string.today) + " " + today);
		setTextById(R.id.month, getText(R.string.month) + " " + month);
	}

	CallMonthStat callSummary;
	CallDayStat todayCallSummary;
	Dialog promoDialog;

	/**
	 * Values are shown exactly as passed; onCreate passes "00:00" for each until data arrives.
	 */
	final void updateCallCounts(String todayin, String todayout,
			String todaytotal, String monthin, String monthout,
			String monthtotal) {
		setTextById(R.id.todaycallin, todayin);
		setTextById(R.id.todaycallout, todayout);
		setTextById(R.id.todaycalltotal, todaytotal);
		setTextById(R.id.monthcallin, monthin);
		setTextById(R.id.monthcallout, monthout);
		setTextById(R.id.monthcalltotal, monthtotal);
	}

	/**
	 * INVISIBLE hides the views but keeps their layout space, so the screen does not reflow when
	 * they are shown.
	 */
	void setViewsVisible(int[] ids, boolean visible) {
		for (int i = 0; i < ids.length; i++)
			findViewById(ids[i]).setVisibility(
					visible ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * These stat views are hidden in onCreate.
	 */
	int[] statViewIds = new int[] { R.id.p1, R.id.p2, R.id.p3 };

	/**
	 * Example: smsplan 200, 30 in, 70 out, smsonlyout false gives a total of 100, a ratio of 0.5,
	 * "100/200" and "50%". With smsonlyout true the total is 70 and the result is "35%".
	 */
	final void updateSmsBar(int insms, int outsms) {
		boolean smsonlyout = prefs.getBoolean("smsonlyout", false);
		int smsplan = prefs.getInt("smsplan", 200);
		LinearColorBar smsbar = (LinearColorBar) findViewById(R.id.cb3);
		float total = smsonlyout ? outsms : (insms + outsms);
		// A plan of zero or less becomes Integer.MAX_VALUE, so the percent rounds to 0 and the
		// text shows 0 as the plan.
		smsplan = smsplan <= 0 ? Integer.MAX_VALUE : smsplan;
		smsbar.setRatios(total / smsplan);
		setTextById(
				R.id.smsprecent,
				(int) total
						+ "/"
						+ (smsplan == Integer.MAX_VALUE ? 0 : smsplan));
		setTextById(R.id.smsprecent2, (int) (100 * total / smsplan) + "%");
	}

	/**
	 * A new task is made on each call, because an AsyncTask can run only once. The field holds the
	 * latest task so onDestroy can cancel it.
	 */
	private void startSync() {
		syncTask = new LoadDataTask(this);
		syncTask.execute("");
	}

	Dialog dialog;

	protected boolean giftSmall;

	ContentObserver callLogObserver;
	ContentObserver smsObserver;
	private bazinga.promotion.CrossPromotion adPromoter;

	/**
	 * Opens this package's store page by market URI. If starting that fails (for example, nothing
	 * handles the scheme), it retries with the web URL, and a second failure is only logged.
	 */
	final void openMarketPage() {
		try {
			final Uri marketUri = Uri.parse("market://details?id="
					+ getPackageName());
			final Intent intent = new Intent(Intent.ACTION_VIEW, marketUri);
			startActivity(intent);
		} catch (Exception e) {
			try {
				e.printStackTrace();
				final Uri marketUri = Uri
						.parse("http://market.android.com/details?id="
								+ getPackageName());
				final Intent intent = new Intent(Intent.ACTION_VIEW, marketUri);
				startActivity(intent);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
	}

	static long lastCheckTime;
	/**
	 * Static so the flag outlives a single activity instance. onRestart reads it and clears it.
	 */
	static boolean needsReload = false;

	private void syncSmsLog() {
		ContentResolver cr = getContentResolver();
		SmsReader sr = new SmsReader();
		// The time is taken before reading, so a message that arrives during the read falls after
		// the saved mark and is picked up by the next sync.
		long nowt = System.currentTimeMillis();
		List<SmsEntry> smsitems = sr.readSince(cr,
				prefs.getLong("lastsms", -1));
		Log.d("aaa", "get sms t=" + (System.currentTimeMillis() - nowt));
		// A fresh store on every sync. computeSmsStats reads this field, so it must run after
		// this.
		smsStore = new SmsStore(this);
		smsStore.syncWithSmsBox(smsitems);
		Log.d("aaa", "syncWithSmsBox");
		SharedPreferences.Editor ed = prefs.edit();
		// Saved only after syncWithSmsBox returns. If the sync throws, the mark stays put and the
		// same window is read again next time.
		ed.putLong("lastsms", nowt);
		ed.commit();
	}

	/**
	 * Reads the whole call log every time, unlike the SMS path, and relies on
	 * CallLogStore.syncWithPhoneCallLog to reconcile.
	 */
	private void syncCallLog() {
		CallLogReader clr = new CallLogReader();
		List<CallLogEntry> calls = clr.readAll(this);
		Log.d("aaa", "get call");
		// Replaced on every run. computeCallStats reads this field.
		callLogStore = new CallLogStore(this);

		callLogStore.syncWithPhoneCallLog(calls);
		Log.d("aaa", "syncWithPhoneCallLog");
	}

	/**
	 * Set in onDestroy. The background steps check it between stages to stop early.
	 */
	boolean destroyed;
	Handler handler = new Handler();

	/**
	 * Runs off the UI thread through LoadDataTask. Each step is caught on its own so one failure
	 * does not stop the rest. The finishing/destroyed checks between steps stop work after the
	 * activity goes away. Order matters: each compute step reads the store its preceding sync step
	 * just created.
	 */
	final void syncAll() {
		long t = System.currentTimeMillis();
		try {
			syncSmsLog();

		} catch (Exception e) {
			e.printStackTrace();
		}
		if (isFinishing() || destroyed) {
			return;
		}
		try {

			computeSmsStats();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (isFinishing() || destroyed) {
			return;
		}
		try {
			syncCallLog();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (isFinishing() || destroyed) {
			return;
		}
		try {
			computeCallStats();
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.d("aaa", "t=" + (System.currentTimeMillis() - t));
	}

	/**
	 * Builds call summaries from callLogStore, so it must run after syncCallLog has set that
	 * store.
	 */
	private void computeCallStats() {
		// Both groupings work from the same loaded list, so the day and month views come from one
		// snapshot of the store.
		final List<CallRecord> callRecords = callLogStore.loadCallLogs();

		List<CallMonthStat> callMonthStatsNew = CallStats.groupCallsByMonth(callRecords);
		if (isFinishing() || destroyed) {
			return;
		}
		List<CallDayStat> callDayStatsNew = CallStats.groupCallsByDay(callRecords);
		if (isFinishing() || destroyed) {
			return;
		}

		// Today and this month are picked from the new lists before those lists are published.
		todayCallSummary = CallStats
				.findTodayCallStat(callDayStatsNew);
		callSummary = CallStats
				.findThisMonthCallStat(callMonthStatsNew);
		// The static lists are replaced only after both groupings finish. An early return above
		// leaves the previous lists in place.
		callMonthSummaries = callMonthStatsNew;

		callDaySummaries = callDayStatsNew;
	}

	/**
	 * Builds SMS summaries from smsStore, which syncSmsLog must set first. Results go to the static
	 * smsMonthSummaries and smsDaySummaries that SMS_graphActivity reads.
	 */
	private void computeSmsStats() {
		final List<SmsRecord> srs = smsStore.loadSmsLogs();

		final List<SmsMonthStat> summariesNew = SmsStats
				.groupSmsByMonth(srs);
		if (isFinishing() || destroyed) {
			return;
		}
		final List<SmsDayStat> smsDayStatsNew = SmsStats
				.groupSmsByDay(srs);
		if (isFinishing() || destroyed) {
			return;
		}

		// Picked from the new lists; an early return after this still leaves the static lists
		// unchanged.
		dailySummary = SmsStats
				.findTodaySmsDayStat(smsDayStatsNew);
		monthSummary = SmsStats
				.findThisMonthSmsStat(summariesNew);
		if (isFinishing() || destroyed) {
			return;
		}

		// Published last, so a cancelled run does not replace the lists that SMS_graphActivity
		// reads.
		smsMonthSummaries = summariesNew;
		smsDaySummaries = smsDayStatsNew;
	}

	/**
	 * monthRange returns elapsed days and days in the billing month, judging by the "x/y days"
	 * text. Example: 10 and 30 give a ratio of 0.333 and "33%". Float operands avoid integer
	 * division truncating to 0.
	 */
	final void updateMonthProgress() {
		int[] monthStat = DateRangeFactory
				.monthRange(AppConfig.initDay);
		float mp = monthStat[0];
		float tm = monthStat[1];
		LinearColorBar cb1 = (LinearColorBar) findViewById(R.id.cb1);
		cb1.setRatios(mp / tm);
		setTextById(R.id.monthprecent, monthStat[0] + "/" + monthStat[1] + " "
				+ getText(R.string.days));
		setTextById(R.id.monthprecent2, (int) (mp * 100 / tm) + "%");
	}

	protected ImageView giftView;

	private void initInterstitialAd() {
		SharedPreferences sets = getSharedPreferences("set", MODE_PRIVATE);
		// The "removeads" preference skips all interstitial setup, leaving interstitialAd null.
		if (sets.getBoolean("removeads", false)) {
			Log.d("aaa", "removeads");
		} else {
			Log.d("aaa", "loadads;");
			// The first time ads are considered is written once and never overwritten afterward.
			if (sets.getLong("lastinterad", -1) == -1) {
				SharedPreferences.Editor ed = sets.edit();
				ed.putLong("lastinterad", System.currentTimeMillis()).commit();
			}
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId("YOUR_ADMOB_AD_UNIT_ID");
			// Devices added with addTestDevice receive test ads instead of live ones.
			AdRequest adRequest = new AdRequest.Builder()
					.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
					.addTestDevice("A81ED41CEC8DBDADDA1234D728E0817D")
					.addTestDevice("644F26DB6BCE591972ED63D0E4D19FC9")
					.addTestDevice("B94E57A859820E3D57AA3EAC6D8A73FC")
					.addTestDevice("E5E8046774D1B800DC4F3735BBD17CF6")
					.addTestDevice("35BEEEDB1B3AD0B1A1A692C0032BC6AE")
					.addTestDevice("644F26DB6BCE591972ED63D0E4D19FC9")
					.addTestDevice("644F26DB6BCE591972ED63D0E4D19FC9").build();
			interstitialAd.loadAd(adRequest);
			interstitialAd.setAdListener(new MainInterstitialAdListener(this));
		}
	}

	private void loadUnit() {
		// Default 1, which overwrites the static starting value of 60.
		unit = prefs.getInt("unit", 1);
	}

	/**
	 * Each listener is given this activity to act on.
	 */
	private void bindClickListeners() {
		View gotoList = findViewById(R.id.gotoList);
		gotoList.setOnClickListener(new OpenCallListListener(this));
		View gotoGraph = findViewById(R.id.gotoGraph);
		gotoGraph.setOnClickListener(new OpenCallGraphListener(this));
		View gotosettings = findViewById(R.id.gotosettings);
		gotosettings.setOnClickListener(new MainOpenSettingsListener(this));
	}

	/**
	 * The dialog is built once and cached in promoDialog; later calls only show it again. Any
	 * exception while building or showing is logged and swallowed.
	 */
	public void showPromoDialog() {
		try {
			if (promoDialog == null) {
				promoDialog = new Dialog(this);
				promoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				LayoutInflater li = LayoutInflater.from(this);
				promoDialog.setContentView(li.inflate(R.layout.promoteatbegin, null));
				View rate = promoDialog.findViewById(R.id.rate);
				View more = promoDialog.findViewById(R.id.more);
				rate.setOnClickListener(new MainRateAppListener(this));
				more.setOnClickListener(new MainMoreAppsListener(this));
			}
			promoDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	AdView adView;
	PingStartNative nativeAd;
	private TextView nativeTitleView;
	private boolean nativeLoaded;
	boolean nativeFailed;
	boolean giftShown;
	private boolean promoShown;

	/**
	 * A null ad is ignored. Otherwise a panel is inflated and filled with the title, icon and
	 * call-to-action. The gift image is animated unless giftSmall is set. The panel is handed to
	 * nativeAd and then replaces everything in the R.id.adView container. nativeAd must already be
	 * set by loadNativeAd.
	 */
	protected void showNativeAd(BaseNativeAd ad) {
		if (ad != null) {
			Log.d("aaa", "native loaded");
			nativeLoaded = true;
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View adPanel = inflater.inflate(R.layout.native_b, null);
			TextView nativetxt = (TextView) adPanel
					.findViewById(R.id.nativetxt2);
			nativetxt.setText(ad.getTitle());
			this.nativeTitleView = nativetxt;
			nativeTitleView.setTextColor(Color.WHITE);
			ad.displayIcon(this,
					(ImageView) adPanel.findViewById(R.id.nativeicon2));
			((TextView) adPanel.findViewById(R.id.nativecta2)).setText(ad
					.getAdCallToAction());
			giftView = (ImageView) adPanel.findViewById(R.id.gift);
			if (!giftSmall) {
				giftView.setImageResource(R.drawable.gift_b);
				giftView.startAnimation(AnimationUtils
						.loadAnimation(this, R.anim.gift));
			} else {
				giftView.setImageResource(R.drawable.giftb2);
			}

			this.nativeAd.registerNativeView(adPanel);
			LinearLayout rvcontainer = (LinearLayout) findViewById(R.id.adView);
			rvcontainer.removeAllViews();
			rvcontainer.addView(adPanel, 0);
			Log.d("aaa", "native added");
		}
	}

	/**
	 * The listener is attached before loadAd so that load callbacks reach MainNativeAdListener.
	 */
	void loadNativeAd() {
		this.nativeAd = new PingStartNative(this,
				"YOUR_PINGSTART_APP_ID",
				"YOUR_PINGSTART_SLOT_ID");
		nativeAd.setAdListener(new MainNativeAdListener(this));
		nativeAd.loadAd();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		prefs = getSharedPreferences("set", MODE_PRIVATE);
		loadUnit();
		SharedPreferences.Editor ed = prefs.edit();
		// A launch counter, incremented and saved on every create.
		int launchCount = prefs.getInt("usettt", 0) + 1;
		ed.putInt("usettt", launchCount).commit();
		ed.commit();
		// Global billing-month start day (default 1), set before any stat or month range uses it.
		AppConfig.initDay = prefs.getInt("initday", 1);
		setContentView(R.layout.activity_main);

		// Cleared because this create already starts a full sync below.
		needsReload = false;

		bindClickListeners();
		Log.d("aaa", "create");
		Log.d("aaa", "group");

		// Placeholders shown until the background sync fills in real values.
		updateCallCounts("00:00", "00:00", "00:00", "00:00", "00:00", "00:00");
		updateSmsCounts(0, 0, 0, 0);
		setViewsVisible(statViewIds, false);

		// Explicit broadcast to BootReceiver with the action "alarm", sent on each create.
		sendBroadcast(new Intent(this, BootReceiver.class)
				.setAction("alarm"));
		// Watch the call log and the SMS box for changes
		if (callLogObserver == null)
			callLogObserver = new MainCallLogObserver(this, null);
		// The second argument true also watches descendant URIs, so changes to single entries are
		// reported too.
		getContentResolver().registerContentObserver(
				CallLog.Calls.CONTENT_URI, true, callLogObserver);
		if (smsObserver == null)
			smsObserver = new MainSmsObserver(this, null);

		final Uri SMS_CONTENT = Uri.parse("content://sms");
		getContentResolver().registerContentObserver(
				SMS_CONTENT, true, smsObserver);

		// Started after the observers are registered, so a change during the sync still reaches an
		// observer.
		startSync();
		this.adPromoter = new bazinga.promotion.CrossPromotion();
		adPromoter.setPromoteMode(false);
		loadNativeAd();
		initInterstitialAd();
		if (!prefs.getBoolean("shortcut", false)) {
			try {
				prefs.edit().putBoolean("shortcut", true).commit();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	static final int CHANGE_LOG_DIALOG = 14235;

	@Override
	protected Dialog onCreateDialog(int id) {

		// Only CHANGE_LOG_DIALOG is handled here; any other id goes to the default implementation.
		// The ok button gets a listener that holds this dialog.
		if (id == CHANGE_LOG_DIALOG) {
			Dialog changeLogDialog = new Dialog(this, R.style.myBackgroundStyle);
			changeLogDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			LayoutInflater inflater = LayoutInflater
					.from(getApplication());
			View view = inflater.inflate(R.layout.changelog, null);

			changeLogDialog.setContentView(view);
			View ok = view.findViewById(R.id.ok);
			ok.setOnClickListener(new MainDialogDismissListener(this, changeLogDialog));
			return changeLogDialog;
		}
		return super.onCreateDialog(id);
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
		// Set so that a running syncAll stops at its next check.
		destroyed = true;
		try {
			if (adView != null)
				adView.destroy();
			if (dialog != null)
				dialog.dismiss();
			// cancel(true) may interrupt the running background thread.
			syncTask.cancel(true);
			if (dialog != null)
				dialog.dismiss();
			getContentResolver().unregisterContentObserver(smsObserver);
			getContentResolver().unregisterContentObserver(callLogObserver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Back key: show the cross promotion once if available, otherwise kill the process
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On the first back press with a promotion available, it shows the promotion, records
		// "lastpromoteads" and consumes the key. A back press after that, or any back press with
		// no promotion, ends the process.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (promoShown) {
				try {
					android.os.Process
							.killProcess(android.os.Process.myPid());
				} catch (Exception e) {
					e.printStackTrace();
					return false;
				} catch (Error e) {
					return false;
				}
			}
			if (adPromoter.hasPromotion())
			{
				promoShown = true;
				prefs.edit()
						.putLong("lastpromoteads", System.currentTimeMillis())
						.commit();
				adPromoter.show(this);
				return true;
			} else {
				android.os.Process.killProcess(android.os.Process.myPid());
				return true;
			}
		} else
			return super.onKeyDown(keyCode, event);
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
		// The flag is cleared before the sync starts, so one change leads to one reload.
		if (needsReload) {
			needsReload = false;
			startSync();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// adView is forwarded pause and resume only when it is set.
		if (adView != null) {
			adView.resume();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		try {
			// Dismissed on stop so the dialog is not left attached to a hidden window.
			if (dialog != null)
				dialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
