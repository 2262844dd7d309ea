/*
 * Checks the main screen's figures for today and the billing month after its sync reads the call
 * log and SMS box. Setup stores a start day whose billing month holds yesterday and today. It then
 * inserts calls and messages for today, yesterday and seventy days ago; the last of these falls
 * outside that billing month. The tests assert the duration and count texts, the plan and
 * elapsed-days percentages, what a later sync adds and how the unit and outgoing-only settings
 * change the figures.
 */
package bazinga.phoneStatistics.activity;

import static bazinga.phoneStatistics.activity.PhoneData.*;
import static org.junit.Assert.assertEquals;

import android.database.DatabaseUtils;
import android.view.View;
import android.widget.TextView;

import bazinga.phoneStatistics.R;
import bazinga.phoneStatistics.data.CallLogStore;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The sync and the main screen: the phone's calls and messages of today, of the billing month and
 * of earlier months, read into the stores and shown against the plans.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	int startDay;

	@Before
	public void phone() {
		install();
		startDay = startDayHoldingYesterday();
		prefs().edit().putInt("initday", startDay).commit();
		// Midnight today; offsets of one to four seconds keep today's entries inside today and in
		// a fixed order.
		long today = daysAgo(0, 0);
		call(today + 1000, 125, IN);
		call(today + 2000, 61, OUT);
		call(today + 3000, 0, MISSED);
		call(daysAgo(1, 12), 600, OUT);
		call(daysAgo(70, 12), 300, IN);
		sms(today + 1000, INBOX);
		sms(today + 2000, SENT);
		sms(today + 3000, SENT);
		sms(today + 4000, 3); // a draft is not counted
		sms(daysAgo(1, 12), INBOX);
		sms(daysAgo(70, 12), SENT);
	}

	static String text(MainActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTodayAndTheBillingMonthAgainstThePlans() throws Exception {
		MainActivity a = startMain().get();

		assertEquals("Today " + LocalDate.now(), text(a, R.id.today));
		assertEquals(View.VISIBLE, a.findViewById(R.id.p1).getVisibility());
		// Today is 125 seconds in, 61 out, 186 total. The month adds yesterday's 600 seconds out,
		// giving 661 out and 786 total, while the 70-day-old call lies outside the month.
		String[] calls = { "02:05", "01:01", "03:06", "02:05", "11:01", "13:06" };
		int[] callIds = { R.id.todaycallin, R.id.todaycallout, R.id.todaycalltotal,
				R.id.monthcallin, R.id.monthcallout, R.id.monthcalltotal };
		for (int i = 0; i < calls.length; i++)
			assertEquals(calls[i], text(a, callIds[i]));
		// Today's draft is left out; the month adds yesterday's received message, and the
		// 70-day-old sent one lies outside.
		String[] messages = { "1", "2", "3", "2", "2", "4" };
		int[] smsIds = { R.id.todaysmsin, R.id.todaysmsout, R.id.todaysmstotal,
				R.id.monthsmsin, R.id.monthsmsout, R.id.monthsmstotal };
		for (int i = 0; i < messages.length; i++)
			assertEquals(messages[i], text(a, smsIds[i]));
		// 786 seconds of a 200-minute plan, 4 of 200 messages
		assertEquals("13/200 minutes", text(a, R.id.callprecent));
		// Fractions are dropped: 786 seconds is 13.1 minutes, shown as 13, and the percentage is
		// truncated the same way; with no plan stored, 200 is used for both.
		assertEquals("6%", text(a, R.id.callprecent2));
		assertEquals("4/200", text(a, R.id.smsprecent));
		assertEquals("2%", text(a, R.id.smsprecent2));

		LocalDate now = LocalDate.now();
		// The start day of this calendar month once it is reached, otherwise that of the previous
		// one.
		LocalDate start = now.getDayOfMonth() >= startDay ? now.withDayOfMonth(startDay)
				: now.minusMonths(1).withDayOfMonth(startDay);
		long elapsed = ChronoUnit.DAYS.between(start, now) + 1;
		long length = ChronoUnit.DAYS.between(start, start.plusMonths(1));
		assertEquals(elapsed + "/" + length + " days", text(a, R.id.monthprecent));
		// Elapsed days include today, and integer division truncates, so 3 of 30 days shows 10%.
		assertEquals(elapsed * 100 / length + "%", text(a, R.id.monthprecent2));
	}

	@Test
	public void aLaterSyncAddsOnlyWhatArrivedSince() throws Exception {
		ActivityController<MainActivity> controller = startMain();
		MainActivity a = controller.get();
		long now = System.currentTimeMillis();
		call(now, 30, OUT);
		sms(now, INBOX);
		// Stopping and restarting makes the screen sync again, and the new call is added once: 61
		// + 30 = 91 seconds out today.
		controller.pause().stop().restart().resume();
		waitForSync(a);

		assertEquals("01:31", text(a, R.id.todaycallout));
		assertEquals("2", text(a, R.id.todaysmsin));
		assertEquals("3", text(a, R.id.monthsmsin));
		// five calls with a duration, each stored once; the missed call of no duration is not stored
		assertEquals(5, DatabaseUtils.queryNumEntries(
				new CallLogStore(RuntimeEnvironment.getApplication()).getReadableDatabase(), "call"));
	}

	@Test
	public void unitPlansAndOnlyOutgoingChangeTheFigures() throws Exception {
		prefs().edit().putInt("unit", 60).putBoolean("callonlyout", true).putInt("callplan", 10)
				.putBoolean("smsonlyout", true).putInt("smsplan", 4).commit();
		MainActivity a = startMain().get();

		// A 60-second unit rounds each call up to whole minutes: 125 seconds shows 03:00, 61 shows
		// 02:00 and the month's 61 + 600 shows 12:00.
		assertEquals("03:00", text(a, R.id.todaycallin));
		assertEquals("02:00", text(a, R.id.todaycallout));
		assertEquals("12:00", text(a, R.id.monthcallout));
		// With callonlyout only outgoing time counts against the plan, 12 of 10 minutes or 120%;
		// with smsonlyout only the two sent messages count against 4.
		assertEquals("12/10 minutes", text(a, R.id.callprecent));
		assertEquals("120%", text(a, R.id.callprecent2));
		assertEquals("2/4", text(a, R.id.smsprecent));
		assertEquals("50%", text(a, R.id.smsprecent2));
	}
}
