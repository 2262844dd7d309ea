/*
 * Turns raw call records into day and month summaries and looks summaries up for a given day,
 * month or year. groupCallsByDay and groupCallsByMonth bucket records in a Hashtable keyed by Day
 * or Month, whose equals and hashCode make records from the same period meet in one stat. The
 * lookup methods scan those lists linearly and substitute a new zeroed stat for any period without
 * an entry, so callers always get a value. Today and the current month are taken from the system
 * clock through Mydate.
 */
package bazinga.phoneStatistics.summary;

import android.util.Log;

import bazinga.phoneStatistics.data.CallRecord;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

public class CallStats {
	static SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMdd");

	/**
	 * Returns the first stat whose day equals the given one, or a new all-zero stat that is not
	 * added to the list.
	 */
	public static CallDayStat findCallDayStat(List<CallDayStat> callDayStats,Day day) {
		for (final CallDayStat stat : callDayStats) {
			if (stat.getDay().equals(day)) { 
				return stat;
			}
		}
		return new CallDayStat(day, 0, 0, 0,0,0);
	}

	public static CallMonthStat findCallMonthStat(List<CallMonthStat> stats,Month month) {
		for (final CallMonthStat stat:stats) {
			if (stat.getMonth().equals(month)) {
				return stat;
			}
		}
		return new CallMonthStat(month, 0, 0,0, 0, 0);
	}

	/**
	 * A month entry is created only when a record of that month is incoming, outgoing or missed; a
	 * record of any other type neither creates nor changes an entry. Later records of the month
	 * raise the matching count, and incoming or outgoing ones also add their parsed duration.
	 */
	public static List<CallMonthStat> groupCallsByMonth(List<CallRecord> records) {
		Log.d("aaa","CALL groupByMonth");
		Hashtable<Month, CallMonthStat> stats = new Hashtable<Month, CallMonthStat>();
		for (final CallRecord record:records) {
			// The month key comes from Mydate.getMonth, which derives it through
			// DateRangeFactory.monthOf with the configured start day, unlike the plain calendar
			// month used for day keys.
			Month month = new Mydate(record.getTime()).getMonth();
			CallMonthStat stat = stats.get(month);
			if (stat == null) {
				CallMonthStat newStat = new CallMonthStat();
				newStat.setMonth(month);
				if (record.getType()==CallRecord.INCOMING) {
					newStat.setInCount(1);
					newStat.setInDuration((int)record.getParsedDuration());
					stats.put(month, newStat);
				} else if (record.getType()==CallRecord.OUTGOING) {
					newStat.setOutCount(1);
					newStat.setOutDuration((int)record.getParsedDuration());
					stats.put(month, newStat);
				} else if(record.getType()==CallRecord.MISSING) {
					newStat.setMissedCount(1);
					stats.put(month, newStat);
				}
			}
			else if (record.getType()==CallRecord.INCOMING) {
				stat.inCount++;
				stat.inDuration+=record.getParsedDuration();
			} else if (record.getType()==CallRecord.OUTGOING) {
				stat.outCount++;
				stat.outDuration+=record.getParsedDuration();
			} else if(record.getType()==CallRecord.MISSING) {
				stat.missedCount++;
			}
		}
		ArrayList<CallMonthStat> result = new ArrayList<CallMonthStat>();
		result.addAll(stats.values());
		// Sorting by month ascending and then reversing leaves the newest month first.
		Collections.sort(result);
		Collections.reverse(result);

		return result;
	}

	/**
	 * Yields one entry per day that DateRangeFactory lists for the month and start day, in that
	 * order, with zero stats filling days without calls.
	 */
	public static List<CallDayStat> callDayStatsOfMonth(List<CallDayStat> stats,Month month, int monthStartDay) {
		List<CallDayStat> samples = new ArrayList<CallDayStat>();
		for (final Day day : DateRangeFactory.daysOfMonth(month.getYear(),month.getMonth(),monthStartDay)) {
			samples.add(findCallDayStat(stats, day));
		}
		return samples;
	}

	/**
	 * Walks months 0 to 11 of the year. findCallMonthStat supplies a zeroed stat for any month
	 * missing from the list, so the result always has twelve entries.
	 */
	public static List<CallMonthStat> callMonthStatsOfYear(List<CallMonthStat> stats, Year year) {
		List<CallMonthStat> samples = new ArrayList<CallMonthStat>();
		for (int m = 0; m <= 11; m++) {
			Month month = new Month(year.getYear(), m);
			CallMonthStat stat = findCallMonthStat(stats,month);
			if (stat == null) {
				samples.add(new CallMonthStat(month, 0, 0, 0,0,0));
			} else {
				samples.add(stat);
			}
		}
		return samples;
	}

	public static CallDayStat findTodayCallStat(List<CallDayStat> stats) {
		// Today's key uses the plain calendar year, month and day of the current time.
		Day day = new Mydate(System.currentTimeMillis()).toDay();
		return lookupCallDayStat(stats, day);
	}

	public static CallDayStat lookupCallDayStat(List<CallDayStat> stats,Day day) {
		for (final CallDayStat stat:stats) {
			if (day.equals(stat.getDay())) {
				return stat;
			}
		}
		return new CallDayStat(day, 0, 0,0,0, 0);
	}

	public static CallMonthStat findThisMonthCallStat(List<CallMonthStat> stats) {
		Month month = new Mydate(System.currentTimeMillis()).getMonth();
		for (final CallMonthStat stat:stats) {
			if (month.equals(stat.getMonth())) {
				return stat;
			}
		}
		return new CallMonthStat(month, 0,0, 0,0, 0);
	}

	/**
	 * Each record is appended to its day's stat. As with months, only incoming, outgoing or missed
	 * records open a new day entry. After grouping, every stat's records are sorted by time
	 * ascending. The returned list follows Hashtable iteration order, not date order.
	 */
	public static List<CallDayStat> groupCallsByDay(List<CallRecord> callRecords) {
		Log.d("aaa","call groupByDay");
		Hashtable<Day, CallDayStat> stats = new Hashtable<Day, CallDayStat>();
		for(final CallRecord record:callRecords) {
			Day day = new Mydate(record.getTime()).toDay();
			CallDayStat stat = stats.get(day);
			if (stat == null) {
				CallDayStat newStat = new CallDayStat();
				newStat.setDay(day);
				newStat.addRecord(record);
				if (record.getType()==CallRecord.INCOMING) {
					newStat.setInCount(1);
					newStat.setInDuration((int)record.getParsedDuration());
					stats.put(day, newStat);
				} else if (record.getType()==CallRecord.OUTGOING) {
					newStat.setOutCount(1);
					newStat.setOutDuration((int)record.getParsedDuration());
					stats.put(day, newStat);
				} else if(record.getType()==CallRecord.MISSING) {
					newStat.setMissedCount(1);
					stats.put(day, newStat);
				}
			}else{
				if (record.getType()==CallRecord.INCOMING) {
					stat.inCount++;
					stat.inDuration+=record.getParsedDuration();
				} else if (record.getType()==CallRecord.OUTGOING) {
					stat.outCount++;
					stat.outDuration+=record.getParsedDuration();
				} else if(record.getType()==CallRecord.MISSING) {
					stat.missedCount++;
				}
				stat.addRecord(record);
			}
		}
		List<CallDayStat> result = new ArrayList<CallDayStat>();
		result.addAll(stats.values());
		for(final CallDayStat stat:result){
			stat.sortRecords();
		}
		return result;
	}
}
