/*
 * Holds one day's call totals (incoming, outgoing and missed counts, and summed incoming and
 * outgoing durations) along with that day's call records, and renders the durations and the day as
 * text through DurationFormat. CallStats.groupCallsByDay fills instances through the setters and
 * by raising the fields directly. It then calls sortRecords so the records end up in ascending
 * time order.
 */
package bazinga.phoneStatistics.summary;

import bazinga.phoneStatistics.data.CallRecord;
import bazinga.phoneStatistics.util.DurationFormat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CallDayStat extends DayStatBase {
	int inCount;
	int outCount;
	int missedCount;
	int inDuration;
	int outDuration;

	/**
	 * Records are appended in the order they are added; only sortRecords puts them in time order.
	 */
	List<CallRecord> records = new ArrayList<CallRecord>();

	public CallDayStat() {
	}

	/**
	 * Package-private; CallStats calls it with all-zero totals to stand for a day that has no
	 * calls, and such a stat carries an empty record list.
	 */
	CallDayStat(Day day, int inCount, int outCount, int missedCount,
			int inDuration, int outDurations) {
		this.day = day;
		this.inCount = inCount;
		this.outCount = outCount;
		this.missedCount = missedCount;
		this.inDuration = inDuration;
		this.outDuration = outDurations;
	}

	public List<CallRecord> getRecords() {
		return records;
	}

	public void setInCount(int inCount) {
		this.inCount = inCount;
	}

	public void addRecord(CallRecord record) {
		records.add(record);
	}

	public void setDay(Day day) {
		this.day = day;
	}

	public int getInDuration() {
		return inDuration;
	}

	public void setOutCount(int outCount) {
		this.outCount = outCount;
	}

	public int getOutDuration() {
		return outDuration;
	}

	public void setMissedCount(int missedCount) {
		this.missedCount = missedCount;
	}

	public Day getDay() {
		return day;
	}

	public void setInDuration(int inDuration) {
		this.inDuration = inDuration;
	}

	public int getInCount() {
		return inCount;
	}

	public void setOutDuration(int outDuration) {
		this.outDuration = outDuration;
	}

	public int getOutCount() {
		return outCount;
	}

	public String outDurationText() {
		return DurationFormat.formatDuration((long) outDuration);
	}

	/**
	 * The two durations are added as ints before widening, so 300 incoming plus 120 outgoing
	 * formats 420.
	 */
	public String totalDurationText() {
		return DurationFormat.formatDuration((long) (outDuration + inDuration));
	}

	public String dayText() {
		return DurationFormat.formatDay(day);
	}

	public String inDurationText() {
		return DurationFormat.formatDuration((long) inDuration);
	}

	/**
	 * The comparator reads only each record's getTime, so equal times keep no guaranteed relative
	 * order beyond what Collections.sort gives.
	 */
	public void sortRecords() {
		Collections.sort(records,new CallRecordComparator(this));
	}

	@Override
	public String toString() {
		return "Call_DaySta [day=" + day + ", in=" + inCount + ", out="
				+ outCount + ", missed=" + missedCount + ", in_duration="
				+ inDuration + ", out_duration=" + outDuration + "]";
	}

}
