/*
 * Checks the graph screens against the data of three billing months by reading what the chart
 * container holds after each click. One test also renders the screen to pixels. Setup fills the
 * phone data, derives start from the chosen start day and runs the main screen's sync before any
 * graph screen is built. On the call graph, d180 shows twelve monthly points, d30 one point per
 * day of a billing month and d1 twenty-five hourly points. Left and right step one of these
 * periods, and the SMS graph steps billing months with pre and next.
 */
package bazinga.phoneStatistics.activity;

import static bazinga.phoneStatistics.activity.PhoneData.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import bazinga.phoneStatistics.R;
import bazinga.phoneStatistics.summary.Month;

import com.flotandroidchart.flot.FlotChartContainer;
import com.flotandroidchart.flot.a.j;
import com.flotandroidchart.flot.a.l;
import com.flotandroidchart.flot.c_2;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The graph screens: each tab and range draws the factory's series of the data, left and right
 * step a period, the date field picks a day; the SMS graph moves a month with pre and next.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GraphTest {
	/**
	 * Tolerance for comparing point coordinates, which are doubles such as 125/60 minutes.
	 */
	static final double EPS = 1e-6;
	LocalDate yesterday = LocalDate.now().minusDays(1);
	/** The first day of the billing month that holds yesterday and today. */
	LocalDate start;

	@Before
	public void phone() throws Exception {
		install();
		start = yesterday.withDayOfMonth(severalMonths());
		startMain();
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static c_2 chart(Activity a) {
		// The draw data of the flotdraw container, read again after each change to see what the
		// screen plots.
		return ((FlotChartContainer) a.findViewById(R.id.flotdraw)).getDrawData();
	}

	/** Series i has the label, n points at x = 0, 1, ... and y at x. */
	static void series(c_2 c, int i, String label, int n, int x, double y) {
		// Besides the label and point count, only the point at index x is checked, and its x
		// coordinate must equal that index.
		j s = c.getSeries().get(i);
		assertEquals(label, s.a);
		assertEquals(n, s.getPoints().size());
		assertEquals(x, s.getPoints().get(x).getX(), EPS);
		assertEquals(y, s.getPoints().get(x).getY(), EPS);
	}

	static String ticks(c_2 c) {
		// Formats the count and the first two entries of getOptions().g.g as
		// count:x=label,x=label, as in 12:0.0=Jan,1.0=Feb for the monthly view.
		List<l> t = c.getOptions().g.g;
		return t.size() + ":" + t.get(0).getX() + "=" + t.get(0).getLabel() + "," + t.get(1).getX() + "="
				+ t.get(1).getLabel();
	}

	static String text(Activity a) {
		return ((EditText) a.findViewById(R.id.editText1)).getText().toString();
	}

	String range(LocalDate from) {
		// The date field's text for a billing month: its first day and the day before the same day
		// of the next month.
		return from + " ~ " + from.plusMonths(1).minusDays(1);
	}

	static String md(LocalDate d) {
		return d.format(DateTimeFormatter.ofPattern("MM-dd"));
	}

	@Test
	public void opensOnThisBillingMonthsCallMinutesAndDrawsThem() throws Exception {
		Call_graphActivity a = Robolectric.buildActivity(Call_graphActivity.class).setup().get();

		assertEquals(range(start), text(a));
		c_2 c = chart(a);
		int n = (int) ChronoUnit.DAYS.between(start, start.plusMonths(1));
		int y = (int) ChronoUnit.DAYS.between(start, yesterday);
		assertEquals(2, c.getSeries().size());
		// Minutes are seconds over 60: yesterday's 125 incoming seconds plot as about 2.083, its
		// 61 outgoing as about 1.017.
		series(c, 0, "Incoming minutes", n, y, 125 / 60.0);
		series(c, 1, "Outgoing minutes", n, y, 61 / 60.0);
		// One tick every fourth day, so (n + 3) / 4 of them; a 30-day month gives 8 ticks at 0, 4,
		// ... 28.
		assertEquals((n + 3) / 4 + ":0.0=" + md(start) + ",4.0=" + md(start.plusDays(4)), ticks(c));

		View screen = a.getWindow().getDecorView();
		// Real pixels come from the class's native graphics mode. The PNG under target is only
		// written out; the assertion reads the bitmap.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		new File("target").mkdirs();
		try (FileOutputStream out = new FileOutputStream("target/graph-screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		View chart = a.findViewById(R.id.flotdraw);
		int[] at = new int[2];
		chart.getLocationInWindow(at);
		int lines = 0;
		for (int px = at[0]; px < at[0] + chart.getWidth(); px++)
			for (int py = at[1]; py < at[1] + chart.getHeight(); py++) {
				int p = bitmap.getPixel(px, py);
				int r = Color.red(p), g = Color.green(p), b = Color.blue(p);
				// A channel spread over 100 marks a strong colour; white, black and grey have
				// near-equal channels, so only what is drawn in colour, such as the lines, counts.
				if (Math.max(r, Math.max(g, b)) - Math.min(r, Math.min(g, b)) > 100)
					lines++;
			}
		assertTrue("coloured line pixels: " + lines, lines > 50);
	}

	@Test
	public void eachTabAndRangeDrawsItsSeries() throws Exception {
		Call_graphActivity a = Robolectric.buildActivity(Call_graphActivity.class).setup().get();
		int n = (int) ChronoUnit.DAYS.between(start, start.plusMonths(1));
		int y = (int) ChronoUnit.DAYS.between(start, yesterday);
		// Zero-based calendar month of yesterday, the index of its billing month among the twelve
		// monthly points.
		int m = yesterday.getMonthValue() - 1;
		String[][] labels = { { "Incoming calls", "Outgoing calls" },
				{ "Incoming minutes", "Outgoing minutes" }, { "Received SMS", "Sent SMS" } };
		int[] tabs = { R.id.call, R.id.calltime, R.id.mess };
		// in and out of yesterday and of its billing month, per tab
		double[][] values = { { 1, 1 }, { 125 / 60.0, 61 / 60.0 }, { 1, 2 } };
		// the hour + 1 where yesterday's first incoming and first outgoing lie, per tab
		int[][] hours = { { 11, 16 }, { 11, 16 }, { 10, 12 } };
		for (int t = 0; t < 3; t++) {
			click(a, tabs[t]);
			String in = labels[t][0], out = labels[t][1];

			click(a, R.id.d180);
			// The range text starts in January of yesterday's year on the start day, so index m
			// holds the billing month that begins in yesterday's calendar month.
			assertEquals(yesterday.getYear() + "-01-" + String.format("%02d", start.getDayOfMonth()),
					text(a).substring(0, 10));
			c_2 c = chart(a);
			// A monthly point covers a whole billing month; yesterday's month has one incoming and
			// one outgoing call, because the missed call counts in neither.
			series(c, 0, in, 12, m, values[t][0]);
			series(c, 1, out, 12, m, values[t][1]);
			assertEquals("12:0.0=Jan,1.0=Feb", ticks(c));

			click(a, R.id.d30);
			assertEquals(range(start), text(a));
			c = chart(a);
			series(c, 0, in, n, y, values[t][0]);
			series(c, 1, out, n, y, values[t][1]);
			assertEquals((n + 3) / 4 + ":0.0=" + md(start) + ",4.0=" + md(start.plusDays(4)), ticks(c));

			click(a, R.id.d1);
			// d1 opens on today; left steps back one day to yesterday, which holds the data.
			assertEquals(LocalDate.now().toString(), text(a));
			click(a, R.id.left);
			assertEquals(yesterday.toString(), text(a));
			c = chart(a);
			// Hourly points sit one index after their hour, so the 10:00 call is at 11. On the SMS
			// tab the sent messages of 11:00 and 11:30 add up to 2 at index 12.
			series(c, 0, in, 25, hours[t][0], t == 2 ? 1 : values[t][0]);
			series(c, 1, out, 25, hours[t][1], t == 2 ? 2 : values[t][1]);
			// Twenty-five hourly points with a tick every four give seven ticks.
			assertEquals("7:0.0=00:00,4.0=04:00", ticks(c));
		}
	}

	@Test
	public void leftAndRightStepAMonthAndThePickerSetsTheDay() throws Exception {
		Call_graphActivity a = Robolectric.buildActivity(Call_graphActivity.class).setup().get();
		LocalDate before = start.minusMonths(1), ten = LocalDate.now().minusDays(10);

		// From the billing-month view, left steps back one billing month; ten days ago holds its
		// 300-second outgoing call, plotted as 5 minutes.
		click(a, R.id.left);
		assertEquals(range(before), text(a));
		int n = (int) ChronoUnit.DAYS.between(before, start);
		series(chart(a), 1, "Outgoing minutes", n, (int) ChronoUnit.DAYS.between(before, ten), 5);
		click(a, R.id.right);
		assertEquals(range(start), text(a));
		series(chart(a), 1, "Outgoing minutes", (int) ChronoUnit.DAYS.between(start, start.plusMonths(1)),
				(int) ChronoUnit.DAYS.between(start, yesterday), 61 / 60.0);

		// Clicking the date field opens a date picker; updateDate takes a zero-based month, and
		// accepting switches the chart to that single day.
		click(a, R.id.editText1);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		assertTrue(picker.isShowing());
		LocalDate forty = LocalDate.now().minusDays(40);
		picker.updateDate(forty.getYear(), forty.getMonthValue() - 1, forty.getDayOfMonth());
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(forty.toString(), text(a));
		// Forty days ago, 90 incoming seconds at 09:00 plot as 1.5 at index 10, and 30 outgoing
		// seconds at 11:00 as 0.5 at index 12.
		series(chart(a), 0, "Incoming minutes", 25, 10, 1.5);
		series(chart(a), 1, "Outgoing minutes", 25, 12, 0.5);
	}

	@Test
	public void smsGraphDrawsItsMonthsCountsAndMovesWithPreAndNext() throws Exception {
		SMS_graphActivity a = Robolectric.buildActivity(SMS_graphActivity.class).setup().get();
		LocalDate before = start.minusMonths(1), ten = LocalDate.now().minusDays(10);
		LocalDate after = start.plusMonths(1);
		int n = (int) ChronoUnit.DAYS.between(start, after);
		int y = (int) ChronoUnit.DAYS.between(start, yesterday);
		// These series carry no label; series 0 holds yesterday's two sent messages and series 1
		// its one received.
		series(chart(a), 0, null, n, y, 2); // it opens on the billing month of today
		// Jumps to the billing month after start, given with a zero-based month, so the first pre
		// returns to start's month.
		a.showMonthGraph(new Month(after.getYear(), after.getMonthValue() - 1));

		click(a, R.id.pre);
		assertEquals(2, chart(a).getSeries().size());
		series(chart(a), 0, null, n, y, 2);
		series(chart(a), 1, null, n, y, 1);
		click(a, R.id.pre);
		// The month before holds, in series 1, the message received ten days ago.
		series(chart(a), 1, null, (int) ChronoUnit.DAYS.between(before, start),
				(int) ChronoUnit.DAYS.between(before, ten), 1);
		click(a, R.id.next);
		series(chart(a), 0, null, n, y, 2);
	}
}
