/*
 * Builds day and month message summaries from SMS records and looks them up by day, month or year.
 * Grouping buckets records in a Hashtable keyed by Day or Month. The lookups scan lists linearly
 * and return a new zeroed stat, which is not added to the list, for a period with no entry. Today
 * and the current month come from the system clock through Mydate.
 */
package bazinga.phoneStatistics.summary;

import android.util.Log;

import bazinga.phoneStatistics.data.SmsRecord;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

public class SmsStats {
	static SimpleDateFormat dateFormat=new SimpleDateFormat("yyMMdd");
	
	/**
	 * Same search as findSmsDayStat, but for the current date's plain calendar day.
	 */
	public static SmsDayStat findTodaySmsDayStat(List<SmsDayStat> smsdayStats) {
		Day day = new Mydate(System.currentTimeMillis()).toDay();
		for (final SmsDayStat smsDayStat:smsdayStats) {
			if (day.equals(smsDayStat.getDay())) {
				return smsDayStat;
			}
		}
		return  new SmsDayStat(day, 0, 0);
	}

	public static SmsDayStat findSmsDayStat(List<SmsDayStat> smsdayStats, Day day) {
		for (final SmsDayStat smsDayStat:smsdayStats) {
			if (day.equals(smsDayStat.getDay())) {
				return smsDayStat;
			}
		}
		return  new SmsDayStat(day, 0, 0);
	}

	public static SmsMonthStat findSmsMonthStat(List<SmsMonthStat> smsMonthStats, Month month) {
		for (final SmsMonthStat smsMonthStat:smsMonthStats) {
			if (smsMonthStat.getMonth().equals(month)) {
				return smsMonthStat;
			}
		}
		return  new SmsMonthStat(month, 0, 0);
	}

	/**
	 * Yields one entry per day that DateRangeFactory lists, in its order, with zeroed stats
	 * filling days that had no messages.
	 */
	public static List<SmsDayStat> smsDayStatsOfMonth(List<SmsDayStat> tempStats,Month month, int monthStartDay) {
		List<SmsDayStat> samples = new ArrayList<SmsDayStat>();
		for (final Day day : DateRangeFactory.daysOfMonth(month.getYear(),month.getMonth(), monthStartDay)) {
			samples.add(lookupSmsDayStat(tempStats,day));
		}
		return samples;
	}

	/**
	 * findSmsMonthStat supplies a zeroed stat for months missing from the list, so the result
	 * always has twelve entries, for months 0 to 11.
	 */
	public static List<SmsMonthStat> smsMonthStatsOfYear(List<SmsMonthStat> records, Year year) {
		List<SmsMonthStat> stats = new ArrayList<SmsMonthStat>();
		for (int m = 0; m <= 11; m++) {
			Month month = new Month(year.getYear(), m );
			SmsMonthStat stat = findSmsMonthStat(records,month);
			if (stat == null) {
				stats.add(new SmsMonthStat(month, 0, 0));
			} else {
				stats.add(stat);
			}
		}
		return stats;
	}

	public static SmsMonthStat findThisMonthSmsStat(List<SmsMonthStat> records) {
		// Uses the start-day-aware Mydate.getMonth, matching the keys built by groupSmsByMonth.
		Month month = new Mydate(System.currentTimeMillis()).getMonth();
		for (final SmsMonthStat monthStat:records) {
			if (month.equals(monthStat.getMonth())) {
				return monthStat;
			}			
		}
		return new SmsMonthStat(month,0, 0);
	}

	public static SmsDayStat lookupSmsDayStat(List<SmsDayStat> stats, Day day) {
		for (final SmsDayStat stat:stats) {
			if (stat.getDay().equals(day)) {
				return stat;
			}			
		}
		return new SmsDayStat(day, 0, 0);
	}

	/**
	 * Every record is counted: incoming ones raise inCount and all others raise outCount. The
	 * result is sorted by month and then reversed, putting the newest month first.
	 */
	public static List<SmsMonthStat> groupSmsByMonth(List<SmsRecord> records) {
		Hashtable<Month, SmsMonthStat> stats = new Hashtable<Month, SmsMonthStat>();
		for (final SmsRecord record:records) {
			// The month key comes through DateRangeFactory with the configured start day, unlike
			// the day keys.
			Month month = new Mydate(record.getTime()).getMonth();
			SmsMonthStat stat = stats.get(month);
			if (stat != null) {
				if (record.isIncoming()) {
					stat.inCount++;
				} else {
					stat.outCount++;
				}

			}else if(record.isIncoming()) {
				stats.put(month, new SmsMonthStat(month,1, 0));
			} else {
				stats.put(month, new SmsMonthStat(month,0, 1));
			}
		}
		ArrayList<SmsMonthStat> result = new ArrayList<SmsMonthStat>();
		result.addAll(stats.values());
		Collections.sort(result);
		Collections.reverse(result);
		return result;
	}

	/**
	 * Every record lands in a bucket, and a message that is not incoming counts as outgoing.
	 * Records are appended per day and sorted by time after grouping; the list itself keeps
	 * Hashtable order.
	 */
	public static List<SmsDayStat> groupSmsByDay(List<SmsRecord> smsRecords) {
		Log.d("aaa","SMS groupByDay");
		Hashtable<Day, SmsDayStat> smsDayStats = new Hashtable<Day, SmsDayStat>();
		for (final SmsRecord record:smsRecords) {
			Day day = new Mydate(record.getTime()).toDay();
			SmsDayStat dayStat = smsDayStats.get(day);
			if (dayStat != null) {
				if (record.isIncoming()) {
					++dayStat.inCount;
				} else {
					++dayStat.outCount;
				}
				dayStat.addRecord(record);
				// Skips the new-stat path below once an existing day has been updated.
				continue;
			}
			SmsDayStat stat = new SmsDayStat(day, 0, 0);
			if (record.isIncoming()) {
				++stat.inCount;
			} else {
				++stat.outCount;
			}

			smsDayStats.put(day, stat);
			stat.addRecord( record);
		}
		List<SmsDayStat> result = new ArrayList<SmsDayStat>();
		result.addAll(smsDayStats.values());
		for (final SmsDayStat stat:result) {
			stat.sortRecords();
		}
		return result;
	}
}
