/*
 * Monthly incoming and outgoing message counts, ordered by month so that SmsStats can sort a list
 * chronologically and reverse it to put the newest month first.
 */
package bazinga.phoneStatistics.summary;

public class SmsMonthStat extends MonthStatBase implements Comparable {
	int inCount;
	int outCount;

	SmsMonthStat(Month month, int inCount, int outCount) {
		this.month = month;
		this.inCount = inCount;
		this.outCount = outCount;

	}

	public int getInCount() {
		return inCount;
	}

	public int compareMonth(SmsMonthStat smsmonthstat) {
		return this.month.compareYearMonth(smsmonthstat.month);
	}
	public int getOutCount() {
		return outCount;
	}

	/**
	 * The cast means comparing with anything but an SmsMonthStat throws ClassCastException.
	 */
	@Override
	public int compareTo(Object o) {
		return compareMonth((SmsMonthStat) o);
	}

	@Override
	public String toString() {
		return "SMS_MonthSta [month=" + month + ", in=" + inCount + ", out="
				+ outCount + "]";
	}

}
