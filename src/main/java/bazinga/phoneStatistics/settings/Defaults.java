package bazinga.phoneStatistics.settings;

import bazinga.phoneStatistics.summary.Month;

/**
 * Defaults of the graph screen.
 */
public class Defaults {
	/**
	 * The kind of period the graph opens on: Year, Month (the billing month) or Day.
	 */
	public static Class<?> period = Month.class;
}
