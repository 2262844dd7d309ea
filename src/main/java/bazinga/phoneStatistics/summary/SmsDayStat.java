/*
 * Counts one day's incoming and outgoing messages and keeps that day's message records.
 * SmsStats.groupSmsByDay increments the counts directly and then calls sortRecords, so records end
 * up in ascending time order.
 */
package bazinga.phoneStatistics.summary;

import bazinga.phoneStatistics.data.SmsRecord;
import bazinga.phoneStatistics.util.DurationFormat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SmsDayStat extends DayStatBase {
	int inCount;
	int outCount;

	List<SmsRecord> records = new ArrayList<SmsRecord>();

	/**
	 * The only constructor; SmsStats passes zero counts for days that have no messages.
	 */
	SmsDayStat(Day day, int inCount, int outCount) {
		this.day = day;
		this.inCount = inCount;
		this.outCount = outCount;
	}

	public List<SmsRecord> getRecords() {
		return records;
	}

	public void addRecord(SmsRecord record) {
		records.add(record);
	}

	public Day getDay() {
		return day;
	}

	public int getInCount() {
		return inCount;
	}

	public int getOutCount() {
		return outCount;
	}

	public String dayText() {
		return DurationFormat.formatDay(day);
	}

	public void sortRecords() {
		Collections.sort(records,new SmsRecordComparator(this));
	}

	@Override
	public String toString() {
		return "SMS_DaySta [day=" + day + ", in=" + this.inCount + ", out=" + this.outCount + "]";
	}

}
