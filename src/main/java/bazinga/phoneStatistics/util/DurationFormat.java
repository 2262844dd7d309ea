package bazinga.phoneStatistics.util;

import bazinga.phoneStatistics.summary.Day;

/**
 * Text for durations, days and two-digit numbers.
 */
public class DurationFormat {
	/**
	 * Minutes and seconds, "mm:ss"; the minutes are not wrapped into hours, so 3725 seconds give
	 * "62:05" and 0 gives "00:00".
	 */
	public static String formatDuration(long seconds) {
		// Both parts go through padNumber, so 65 seconds give "01:05" rather than "1:5".
		return padNumber((int) (seconds / 60)) + ":" + padNumber((int) (seconds % 60));
	}

	public static String formatDay(Day day) {
		return day.toDateText();
	}

	/**
	 * At least two digits, so 5 gives "05" and 12 stays "12".
	 */
	public static String padNumber(int n) {
		return n < 10 ? "0" + n : "" + n;
	}
}
