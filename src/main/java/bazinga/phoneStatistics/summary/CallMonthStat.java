/*
 * Month-level call totals with the same count and duration fields as the day stat but no record
 * list. Instances compare by their month, so CallStats can sort a list of them chronologically and
 * then reverse it to put the newest month first.
 */
package bazinga.phoneStatistics.summary;

import bazinga.phoneStatistics.util.DurationFormat;

public class CallMonthStat extends MonthStatBase implements Comparable {
	int inCount;
	int outCount;
	int missedCount;
	int inDuration;
	int outDuration;

	public CallMonthStat() {
	}

	CallMonthStat(Month month, int inCount, int outCount, int missedCount,
			int inDuration, int outDuration) {
		this.month = month;
		this.inCount = inCount;
		this.outCount = outCount;
		this.missedCount = missedCount;
		this.inDuration = inDuration;
		this.outDuration = outDuration;
	}

	public int getInCount() {
		return inCount;
	}

	/**
	 * Delegates to Month.compareYearMonth, which is negative when this month is earlier, positive
	 * when later and zero for the same year and month.
	 */
	public int compareMonth(CallMonthStat callmonthstat) {
		return month.compareYearMonth(callmonthstat.month);
	}

	public void setInCount(int inCount) {
		this.inCount = inCount;
	}

	public int getOutCount() {
		return outCount;
	}

	public void setOutCount(int outCount) {
		this.outCount = outCount;
	}

	public int getInDuration() {
		return inDuration;
	}

	public void setMissedCount(int missedCount) {
		this.missedCount = missedCount;
	}

	/**
	 * The raw Comparable cast throws ClassCastException for any argument that is not a
	 * CallMonthStat.
	 */
	@Override
	public int compareTo(Object other) {
		return compareMonth((CallMonthStat) other);
	}

	public int getOutDuration() {
		return outDuration;
	}

	public void setOutDuration(int outDuration) {
		this.outDuration = outDuration;
	}

	public String inDurationText() {
		return DurationFormat.formatDuration((long) inDuration);
	}

	public void setInDuration(int inDuration) {
		this.inDuration = inDuration;
	}

	/**
	 * The durations are summed as ints before being widened for formatting.
	 */
	public String totalDurationText() {
		return DurationFormat.formatDuration((long) (outDuration+inDuration));
	}

	public String outDurationText() {
		return DurationFormat.formatDuration((long) outDuration);
	}

	@Override
	public String toString() {
		return "Call_MonthSta [month=" + month + ", in=" + inCount + ", out="
				+ outCount + ", missed=" + missedCount + ", in_duration="
				+ inDuration + ", out_duration=" + outDuration + "]";
	}

}
