/*
 * Orders call records by their getTime value, ascending, for CallDayStat.sortRecords: compare
 * casts both arguments to CallRecord and compares the two times as long values, so earlier calls
 * sort first.
 */
package bazinga.phoneStatistics.summary;

import bazinga.phoneStatistics.data.CallRecord;

import java.util.Comparator;

class CallRecordComparator implements Comparator{
	final CallDayStat owner;
	CallRecordComparator(CallDayStat callDayStat) {
		owner=callDayStat;
	}

	public int compareTimes(CallRecord first,
			CallRecord second) {
		return new Long(first.getTime()).compareTo(Long.valueOf(second.getTime()));
	}

	@Override
	public int compare(Object first, Object second) {
		return compareTimes((CallRecord) first, (CallRecord) second);
	}

}
