package bazinga.phoneStatistics.util;

import bazinga.phoneStatistics.activity.MainActivity;

/**
 * Turns call seconds into billed seconds.
 */
public class DurationConverter {
	/**
	 * Rounds up to a whole billing unit, MainActivity.unit (1, 30 or 60 seconds). With a unit of
	 * 60, 61 seconds give 120 and 0 stays 0.
	 */
	public static long convert(long seconds) {
		int unit = MainActivity.unit;
		// This is a ceiling by integer division: (61 + 59) / 60 = 2, and 2 * 60 = 120. A unit of 0
		// makes the division throw.
		return (seconds + unit - 1) / unit * unit;
	}
}
