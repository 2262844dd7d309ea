package bazinga.phoneStatistics.period;

import bazinga.phoneStatistics.data.AppConfig;
import bazinga.phoneStatistics.summary.DateRangeFactory;
import bazinga.phoneStatistics.summary.Day;
import bazinga.phoneStatistics.summary.Year;

/**
 * Makes the current period of a kind.
 */
public class PeriodFactory {
	/**
	 * The current Year or Day for those kinds; any other kind gives the current billing month,
	 * counted from AppConfig.initDay.
	 */
	public static Object create(Class<?> kind) {
		// Kinds are compared by identity, so a subclass of Year or Day falls through to the
		// billing month.
		if (kind == Year.class) {
			return DateRangeFactory.currentYear(AppConfig.initDay);
		}
		if (kind == Day.class) {
			return DateRangeFactory.today();
		}
		return DateRangeFactory.currentMonth(AppConfig.initDay);
	}
}
