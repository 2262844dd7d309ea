/*
 * Drives the call and SMS list screens over the calls and messages of three billing months. It
 * reads each row through the list's adapter and each level through the flipper's displayed page.
 * Each test fills the phone data and runs the main screen's sync before the list screen is built.
 * Taps move down a level, and the back buttons and back key move up. At a tab's top level, one of
 * them closes the screen.
 */
package bazinga.phoneStatistics.activity;

import static bazinga.phoneStatistics.activity.PhoneData.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import bazinga.phoneStatistics.R;
import bazinga.phoneStatistics.summary.Month;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The call and SMS lists: months with a total row, a month's days, a day's calls or messages,
 * the tabs and back; and the SMS list's month with pre and next.
 */
@RunWith(RobolectricTestRunner.class)
public class CallListTest {
	/**
	 * The start day of the billing month as severalMonths chose it: yesterday's day of month,
	 * capped at 28.
	 */
	int startDay;
	/**
	 * Yesterday's date, against which the expected rows are built; the data helpers place calls
	 * relative to the same day.
	 */
	LocalDate yesterday = LocalDate.now().minusDays(1);
	/** The first day of the billing month that holds yesterday. */
	LocalDate start;

	@Before
	public void phone() {
		// Registers the provider for the call log and SMS authorities before each test, so the
		// app's queries reach the test data.
		install();
	}

	/** Calls and messages of yesterday and of the two billing months before, then the main screen. */
	void months() throws Exception {
		startDay = severalMonths();
		// Because the day is capped at 28, start is on or before yesterday and at most three days
		// before it.
		start = yesterday.withDayOfMonth(startDay);
		startMain();
	}

	static void idle() {
		// Runs the main looper's queued tasks, so list fills and page flips posted by clicks are
		// done before asserting.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The texts of a row's columns, as the list's adapter shows them. */
	static String row(ListView list, int pos, int... ids) {
		StringBuilder b = new StringBuilder();
		// A null convertView makes the adapter build a new row, so the texts are those bound for
		// pos whether or not the row is on screen.
		android.view.View v = list.getAdapter().getView(pos, null, list);
		// Columns are joined with |, and an empty column leaves an empty field, so 10:00|02:05|
		// means nothing outgoing.
		for (int id : ids)
			b.append(b.length() == 0 ? "" : "|").append(((TextView) v.findViewById(id)).getText());
		return b.toString();
	}

	static void tap(ListView list, int pos) {
		// Clicks as a user would, with the adapter's view, position and id, then idles so the
		// list's handler has switched the page.
		list.performItemClick(list.getAdapter().getView(pos, null, list), pos, list.getItemIdAtPosition(pos));
		idle();
	}

	static int page(Call_ListActivity a) {
		// The flipper's displayed child: 0 to 2 are the call tab's month, day and call levels, 3
		// to 5 the SMS tab's.
		return ((ViewFlipper) a.findViewById(R.id.mainflipper)).getDisplayedChild();
	}

	static String month(LocalDate d) {
		// Month rows are labelled yyyy-MM by the calendar month in which the billing month starts.
		return d.format(DateTimeFormatter.ofPattern("yyyy-MM"));
	}

	/**
	 * Column ids of a call row: date, incoming duration, outgoing duration; SMS rows hold incoming
	 * and outgoing counts instead.
	 */
	static final int[] CALL_COLS = { R.id.date, R.id.induration, R.id.outduration };
	static final int[] SMS_COLS = { R.id.date, R.id.in, R.id.out };

	@Test
	public void callsByMonthThenDaysThenCallsAndBackUpToClose() throws Exception {
		months();
		Call_ListActivity a = Robolectric.buildActivity(Call_ListActivity.class).setup().get();
		idle();

		assertEquals(0, page(a));
		ListView years = a.yearCallList;
		// Three billing months with data, plus a total row.
		assertEquals(4, years.getCount());
		assertEquals(month(yesterday) + "|02:05|01:01", row(years, 0, CALL_COLS));
		assertEquals(month(yesterday.minusMonths(1)) + "|00:00|05:00", row(years, 1, CALL_COLS));
		// Ten days ago lies in the billing month before, and forty days ago in the one before
		// that.
		assertEquals(month(yesterday.minusMonths(2)) + "|01:30|00:30", row(years, 2, CALL_COLS));
		// 125 + 0 + 90 seconds in, 61 + 300 + 30 out
		assertEquals("Total|03:35|06:31", row(years, 3, CALL_COLS));

		tap(years, 0);
		assertEquals(1, page(a));
		ListView days = a.monthCallList;
		int length = (int) ChronoUnit.DAYS.between(start, start.plusMonths(1));
		// One row per day of the billing month plus a total row; a start on the 28th of January
		// gives 31 days and 32 rows.
		assertEquals(length + 1, days.getCount());
		assertEquals(start.toString(), row(days, 0, R.id.date));
		// Day rows run in date order from start, so yesterday's row index is its distance from
		// start.
		int y = (int) ChronoUnit.DAYS.between(start, yesterday);
		assertEquals(yesterday + "|02:05|01:01", row(days, y, CALL_COLS));
		assertEquals("Total|02:05|01:01", row(days, length, CALL_COLS));

		tap(days, y);
		assertEquals(2, page(a));
		ListView calls = a.dayCallList;
		String md = yesterday.format(DateTimeFormatter.ofPattern("MM-dd "));
		assertEquals(4, calls.getCount());
		assertEquals(md + "10:00|02:05|", row(calls, 0, CALL_COLS));
		assertEquals(md + "15:00||01:01", row(calls, 1, CALL_COLS));
		// A missed call shows Missed in the outgoing column, and its 5 seconds are left out of the
		// total.
		assertEquals(md + "18:00||Missed", row(calls, 2, CALL_COLS));
		assertEquals("Total|02:05|01:01", row(calls, 3, CALL_COLS));

		// The back button leaves the single-call level for the day list, bback leaves the day list
		// for the months, and the back key at the top level finishes the screen.
		a.findViewById(R.id.back).performClick();
		idle();
		assertEquals(1, page(a));
		a.findViewById(R.id.bback).performClick();
		idle();
		assertEquals(0, page(a));
		assertFalse(a.isFinishing());
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(a.isFinishing());
	}

	@Test
	public void smsTabCountsByMonthDayAndMessageAndEachTabKeepsItsLevel() throws Exception {
		months();
		Call_ListActivity a = Robolectric.buildActivity(Call_ListActivity.class).setup().get();
		idle();
		// Puts the call tab on its day level (page 1) before switching, so the later switch back
		// shows that each tab keeps its own level.
		tap(a.yearCallList, 0);

		a.findViewById(R.id.mess).performClick();
		idle();
		assertEquals(3, page(a));
		ListView years = a.yearSmsList;
		assertEquals(4, years.getCount());
		// Yesterday's month holds one received and two sent messages, ten days ago one received,
		// forty days ago one sent.
		assertEquals(month(yesterday) + "|1|2", row(years, 0, SMS_COLS));
		assertEquals(month(yesterday.minusMonths(1)) + "|1|0", row(years, 1, SMS_COLS));
		assertEquals(month(yesterday.minusMonths(2)) + "|0|1", row(years, 2, SMS_COLS));
		assertEquals("Total|2|3", row(years, 3, SMS_COLS));

		tap(years, 0);
		assertEquals(4, page(a));
		ListView days = a.monthSmsList;
		int length = (int) ChronoUnit.DAYS.between(start, start.plusMonths(1));
		assertEquals(length + 1, days.getCount());
		assertEquals(start.toString(), row(days, 0, R.id.date));
		int y = (int) ChronoUnit.DAYS.between(start, yesterday);
		assertEquals(yesterday + "|1|2", row(days, y, SMS_COLS));
		assertEquals("Total|1|2", row(days, length, SMS_COLS));

		tap(days, y);
		assertEquals(5, page(a));
		ListView messages = a.daySmsList;
		String md = yesterday.format(DateTimeFormatter.ofPattern("MM-dd "));
		assertEquals(4, messages.getCount());
		assertEquals(md + "09:00|1|", row(messages, 0, SMS_COLS));
		assertEquals(md + "11:00||1", row(messages, 1, SMS_COLS));
		// The second sent message lies 30 minutes after the first.
		assertEquals(md + "11:30||1", row(messages, 2, SMS_COLS));
		assertEquals("Total|1|2", row(messages, 3, SMS_COLS));

		// the call tab is still on its month, the SMS tab comes back on its day
		a.findViewById(R.id.call).performClick();
		idle();
		assertEquals(1, page(a));
		a.findViewById(R.id.mess).performClick();
		idle();
		assertEquals(5, page(a));

		// On the SMS tab the back button and the back key each go up one level; at its month level
		// (page 3) bback finishes the screen.
		a.findViewById(R.id.back).performClick();
		idle();
		assertEquals(4, page(a));
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
		assertEquals(3, page(a));
		assertFalse(a.isFinishing());
		a.findViewById(R.id.bback).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void smsListShowsItsMonthsDaysAndMovesWithPreAndNext() throws Exception {
		months();
		Sms_ListActivity a = Robolectric.buildActivity(Sms_ListActivity.class).setup().get();
		ListView list = a.getListView();
		// it opens on the billing month of today
		assertEquals(yesterday + "|1|2", row(list, (int) ChronoUnit.DAYS.between(start, yesterday), SMS_COLS));
		LocalDate before = start.minusMonths(1);
		// Month is given a zero-based month, hence getMonthValue() - 1; this jumps to the billing
		// month before start, so next has somewhere to go.
		a.showMonth(new Month(before.getYear(), before.getMonthValue() - 1));

		a.findViewById(R.id.next).performClick();
		idle();
		int length = (int) ChronoUnit.DAYS.between(start, start.plusMonths(1));
		// Next moves to start's billing month; this screen's day list has no total row added.
		assertEquals(length, list.getCount());
		assertEquals(start.toString(), row(list, 0, R.id.date));
		assertEquals(yesterday + "|1|2", row(list, (int) ChronoUnit.DAYS.between(start, yesterday), SMS_COLS));

		a.findViewById(R.id.pre).performClick();
		a.findViewById(R.id.pre).performClick();
		idle();
		LocalDate twoBefore = start.minusMonths(2);
		// Two pre clicks step back two billing months; that month's length is the days from
		// twoBefore to before.
		assertEquals(ChronoUnit.DAYS.between(twoBefore, before), list.getCount());
		LocalDate forty = LocalDate.now().minusDays(40);
		// Forty days ago holds the single sent message.
		assertEquals(forty + "|0|1", row(list, (int) ChronoUnit.DAYS.between(twoBefore, forty), SMS_COLS));
	}

	@Test
	public void aCallBeforeTheStartDayBelongsToTheMonthBefore() throws Exception {
		// a start day of 2 to 28 whose date lies a few days back, and a call on the day before it
		int back = 2;
		// Steps back from two days until the day of month is 2 to 28. A day of 28 or less is one
		// every month has. A day of 2 or more puts the day before it in the same calendar month,
		// so only grouping by billing month can move the earlier call into the month before.
		while (LocalDate.now().minusDays(back).getDayOfMonth() < 2
				|| LocalDate.now().minusDays(back).getDayOfMonth() > 28)
			back++;
		LocalDate first = LocalDate.now().minusDays(back);
		// Saved before startMain so the sync groups by this start day.
		prefs().edit().putInt("initday", first.getDayOfMonth()).commit();
		call(daysAgo(back, 12), 60, IN);
		call(daysAgo(back + 1, 12), 120, IN);
		startMain();
		Call_ListActivity a = Robolectric.buildActivity(Call_ListActivity.class).setup().get();
		idle();

		// Row 0 is the billing month starting on first and holds only the 60-second call; the
		// 120-second call lands in the row after it, the month before.
		assertEquals(month(first) + "|01:00|00:00", row(a.yearCallList, 0, CALL_COLS));
		assertEquals(month(first.minusMonths(1)) + "|02:00|00:00", row(a.yearCallList, 1, CALL_COLS));
		tap(a.yearCallList, 1);
		LocalDate prev = first.minusMonths(1);
		// The previous billing month runs from prev to the day before first; its last day row, at
		// length - 1, holds the 120 seconds.
		int length = (int) ChronoUnit.DAYS.between(prev, first);
		assertEquals(length + 1, a.monthCallList.getCount());
		assertEquals(prev + "|00:00|00:00", row(a.monthCallList, 0, CALL_COLS));
		assertEquals(first.minusDays(1) + "|02:00|00:00", row(a.monthCallList, length - 1, CALL_COLS));
	}
}
