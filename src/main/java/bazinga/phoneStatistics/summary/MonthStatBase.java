/*
 * Base for per-month stats, holding the Month they summarize with a getter and a setter.
 */
package bazinga.phoneStatistics.summary;

public class MonthStatBase {
	Month month;

	public void setMonth(Month month) {
		this.month = month;
	}

	public Month getMonth() {
		return month;
	}
}
