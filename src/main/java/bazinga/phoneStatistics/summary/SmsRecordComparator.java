/*
 * Orders message records by getTime, ascending, for SmsDayStat.sortRecords by casting both
 * arguments and comparing their times as long values.
 */
package bazinga.phoneStatistics.summary;

import bazinga.phoneStatistics.data.SmsRecord;

import java.util.Comparator;

class SmsRecordComparator implements Comparator{

	final SmsDayStat owner;
	SmsRecordComparator(SmsDayStat smsDayStat) {
		owner=smsDayStat;
	}

	public int compareTimes(SmsRecord first, SmsRecord second) {
		return new Long(first.getTime()).compareTo(Long.valueOf(second.getTime()));
	}

	@Override
	public int compare(Object first, Object second) {
		return compareTimes((SmsRecord)first,(SmsRecord) second);
	}

}
