/*
 * Checks the date and duration helpers against worked examples: which billing month a date falls
 * in, the days a billing month covers, the local hour of an instant, and how call seconds are
 * rounded up to whole billing units and shown as text.
 */
package bazinga.phoneStatistics.summary;

import static org.junit.Assert.assertEquals;

import bazinga.phoneStatistics.activity.MainActivity;
import bazinga.phoneStatistics.util.DurationConverter;
import bazinga.phoneStatistics.util.DurationFormat;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the sync, lists and charts rest on: billing months, billed seconds and their text.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingRulesTest {

	@Test
	public void aBillingMonthRunsFromItsStartDayToTheDayBeforeTheNext() {
		// Months here count from zero as in Calendar. March 14 with start day 15 still belongs to
		// February's billing month, March 15 opens March's, and January 3 with start day 10 falls
		// back into December of the year before.
		assertEquals(new Month(2020, 1), DateRangeFactory.monthOf(2020, 2, 14, 15));
		assertEquals(new Month(2020, 2), DateRangeFactory.monthOf(2020, 2, 15, 15));
		assertEquals(new Month(2019, 11), DateRangeFactory.monthOf(2020, 0, 3, 10));

		// February 2020 with start day 15 runs to March 14, so the 29 days include the leap day. A
		// December month starting on the 20th ends in the next year.
		List<Day> leap = DateRangeFactory.daysOfMonth(2020, 1, 15);
		assertEquals(29, leap.size());
		assertEquals("2020-02-15", leap.get(0).toDateText());
		assertEquals("2020-03-14", leap.get(28).toDateText());
		List<Day> yearEnd = DateRangeFactory.daysOfMonth(2021, 11, 20);
		assertEquals("2022-01-19", yearEnd.get(yearEnd.size() - 1).toDateText());
		assertEquals(31, DateRangeFactory.daysOfMonth(2021, 11, 1).size());
	}

	@Test
	public void hoursAreLocal() {
		Calendar c = Calendar.getInstance();
		c.set(2020, 5, 1, 23, 40);
		assertEquals(23, DateRangeFactory.hourOfDay(c.getTimeInMillis()));
	}

	@Test
	public void secondsAreBilledInWholeUnitsAndShownAsMinutesAndSeconds() {
		int unit = MainActivity.unit;
		try {
			// Unit is a static that other code reads, so it is set for these checks and put back
			// in finally even if an assertion fails.
			MainActivity.unit = 30;
			// With 30-second units, 31 seconds rounds up to two units (60), an exact 30 stays 30,
			// and 0 stays 0.
			assertEquals(60, DurationConverter.convert(31));
			assertEquals(30, DurationConverter.convert(30));
			assertEquals(0, DurationConverter.convert(0));
		} finally {
			MainActivity.unit = unit;
		}
		// 3725 seconds is 62 minutes and 5 seconds. Minutes are not folded into hours, and both
		// fields are padded to two digits.
		assertEquals("62:05", DurationFormat.formatDuration(3725));
		assertEquals("00:00", DurationFormat.formatDuration(0));
	}
}
