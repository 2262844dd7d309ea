package bazinga.phoneStatistics.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.provider.CallLog;

import java.time.Duration;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import phonelog.provider.PhoneDataProvider;

/**
 * Test helper: the phone's call log and SMS box (the stand-in provider), dates relative to today,
 * and a main screen started and synced as the app does it.
 */
public class PhoneData {
	public static final int IN = CallLog.Calls.INCOMING_TYPE;
	public static final int OUT = CallLog.Calls.OUTGOING_TYPE;
	public static final int MISSED = CallLog.Calls.MISSED_TYPE;
	/**
	 * The SMS type column: 1 is received and 2 is sent.
	 */
	public static final int INBOX = 1;
	public static final int SENT = 2;

	/**
	 * Both authorities are served by one provider class. This must run before any call or sms
	 * insert.
	 */
	public static void install() {
		Robolectric.setupContentProvider(PhoneDataProvider.class, "call_log");
		Robolectric.setupContentProvider(PhoneDataProvider.class, "sms");
	}

	/**
	 * The date is epoch milliseconds and the duration is seconds.
	 */
	public static void call(long date, long seconds, int type) {
		ContentValues v = new ContentValues();
		v.put(CallLog.Calls.DATE, date);
		v.put(CallLog.Calls.DURATION, seconds);
		v.put(CallLog.Calls.TYPE, type);
		RuntimeEnvironment.getApplication().getContentResolver().insert(CallLog.Calls.CONTENT_URI, v);
	}

	public static void sms(long date, int type) {
		ContentValues v = new ContentValues();
		v.put("date", date);
		v.put("type", type);
		RuntimeEnvironment.getApplication().getContentResolver().insert(Uri.parse("content://sms"), v);
	}

	/** The given hour of the day that lies that many days before today. */
	public static long daysAgo(int days, int hour) {
		// Calendar.add carries across month and year ends. The time of day is then set exactly.
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, -days);
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis();
	}

	/** A start day (1 to 28) whose billing month holds both yesterday and today. */
	public static int startDayHoldingYesterday() {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, -1);
		// Capped at 28 so that every month has this start day.
		return Math.min(c.get(Calendar.DATE), 28);
	}

	/**
	 * Calls and messages of yesterday, ten and forty days ago, in a billing month that starts on
	 * or just before yesterday; gives that start day.
	 */
	public static int severalMonths() {
		int startDay = startDayHoldingYesterday();
		// Committed before any screen starts, so the app reads this start day.
		prefs().edit().putInt("initday", startDay).commit();
		call(daysAgo(1, 10), 125, IN);
		call(daysAgo(1, 15), 61, OUT);
		// A missed call with a duration, which the in and out series leave out.
		call(daysAgo(1, 18), 5, MISSED);
		call(daysAgo(10, 9), 300, OUT);
		call(daysAgo(40, 9), 90, IN);
		call(daysAgo(40, 11), 30, OUT);
		sms(daysAgo(1, 9), INBOX);
		sms(daysAgo(1, 11), SENT);
		// Half an hour later keeps the second sent message in hour 11.
		sms(daysAgo(1, 11) + 1800000, SENT);
		sms(daysAgo(10, 8), INBOX);
		sms(daysAgo(40, 8), SENT);
		return startDay;
	}

	public static SharedPreferences prefs() {
		// Mode 0 is Context.MODE_PRIVATE.
		return RuntimeEnvironment.getApplication().getSharedPreferences("set", 0);
	}

	public static void idleUntil(BooleanSupplier done) throws InterruptedException {
		// Up to 500 rounds, each advancing the looper 20 ms and sleeping 10 ms so the background
		// sync can run. It gives up silently, so the following asserts report a sync that never
		// finished.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(10);
		}
		// A final idle runs whatever the sync posted to the main thread.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Starts the main screen and waits until its sync has filled it. */
	public static ActivityController<MainActivity> startMain() throws InterruptedException {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		waitForSync(controller.get());
		return controller;
	}

	public static void waitForSync(MainActivity activity) throws InterruptedException {
		idleUntil(() -> activity.syncTask.finished);
	}
}
