/*
 * Base for per-day stats, holding the Day that those stats belong to.
 */
package bazinga.phoneStatistics.summary;

public class DayStatBase {
	Day day;
}
