package bazinga.phoneStatistics.summary;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Billing months, days and hours in the default time zone. A billing month Month(y, m) with start
 * day s runs from day s of month m to the day before day s of month m+1, so s = 1 is the calendar
 * month; months are zero-based as in Month.
 */
public class DateRangeFactory {

	/**
	 * The billing month that holds the date: a day before the start day belongs to the month
	 * before. With start day 15, 2020-03-10 (month 2) falls in Month(2020, 1).
	 */
	public static Month monthOf(int year, int month, int day, int startDay) {
		Month m = new Month(year, month);
		return day < startDay ? m.previousMonth() : m;
	}

	/**
	 * Each Day of the billing month, first to last.
	 */
	public static List<Day> daysOfMonth(int year, int month, int startDay) {
		Month next = new Month(year, month).nextMonth();
		// The loop stops on the next month's start day, so that day is the first one left out.
		Day last = new Day(next, startDay);
		List<Day> days = new ArrayList<Day>();
		for (Day d = new Day(new Month(year, month), startDay); !d.equals(last); d = d.nextDay()) {
			days.add(d);
		}
		return days;
	}

	/**
	 * {days of the current billing month up to and including today, days in it}; on day 10 of a
	 * 30-day billing month this gives {10, 30}.
	 */
	public static int[] monthRange(int startDay) {
		Month month = currentMonth(startDay);
		List<Day> days = daysOfMonth(month.getYear(), month.getMonth(), startDay);
		// indexOf gives -1 when today is not among the days, and the first number is then 0.
		return new int[] { days.indexOf(today()) + 1, days.size() };
	}

	public static int hourOfDay(long time) {
		// Calendar.getInstance uses the default time zone, so the hour is local time.
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(time);
		return calendar.get(Calendar.HOUR_OF_DAY);
	}

	public static Day today() {
		return new Mydate(System.currentTimeMillis()).toDay();
	}

	public static Month currentMonth(int startDay) {
		Day day = today();
		return monthOf(day.getMonth().getYear(), day.getMonth().getMonth(), day.getDay(), startDay);
	}

	public static Year currentYear(int startDay) {
		// This is the year of the billing month. With start day 15, 2021-01-10 falls in
		// Month(2020, 11), so it counts to year 2020.
		return new Year(currentMonth(startDay).getYear());
	}
}
