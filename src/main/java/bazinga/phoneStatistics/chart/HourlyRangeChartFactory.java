/*
 * Builds the per-hour view of one day's calls. Each CallRecord is sorted by getType into incoming,
 * outgoing or other, and its count and summed getParsedDuration go into 25-slot arrays indexed by
 * hour + 1. Durations are divided by 60 before use, and useCount decides whether the two j objects
 * carry counts or these totals. The day's CallDayStat is fetched under the lock of
 * MainActivity.callDaySummaries and must not be null.
 */
package bazinga.phoneStatistics.chart;

import bazinga.phoneStatistics.data.CallRecord;
import bazinga.phoneStatistics.activity.Call_graphActivity;
import bazinga.phoneStatistics.activity.MainActivity;
import bazinga.phoneStatistics.summary.CallDayStat;
import bazinga.phoneStatistics.summary.CallStats;
import bazinga.phoneStatistics.summary.DateRangeFactory;
import bazinga.phoneStatistics.summary.Day;

import com.flotandroidchart.flot.a.g;
import com.flotandroidchart.flot.a.j;
import com.flotandroidchart.flot.a.l;
import com.flotandroidchart.flot.c_2;
import com.flotandroidchart.flot.t;

import java.util.Vector;

public class HourlyRangeChartFactory {

	public static c_2 buildChart(Day day, boolean useCount) {

		CallDayStat callDayStat;
		synchronized (MainActivity.callDaySummaries) {
			callDayStat = CallStats.lookupCallDayStat(MainActivity.callDaySummaries, day);
		}

		Vector<j> dataSets = new Vector<j>();
		j outboundSeries;
		j inboundSeries;

		int tempIn[] = new int[25];
		int tempOut[] = new int[25];
		int tempFail[] = new int[25];
		float totalInboundDuration[] = new float[25];
		float totalOutboundDuration[] = new float[25];

		// buckets are indexed by hour + 1
		for (CallRecord callRecord : callDayStat.getRecords()) {
			// Hour h fills slot h + 1, so a call at hour 14 goes to slot 15.
			int hour = DateRangeFactory.hourOfDay(callRecord.getTime());
			if (callRecord.getType() == CallRecord.INCOMING) {
				totalInboundDuration[hour + 1] += callRecord.getParsedDuration();
				tempIn[hour + 1]++;
				continue;
			}
			if (callRecord.getType() == CallRecord.OUTGOING) {
				totalOutboundDuration[hour + 1] += callRecord.getParsedDuration();
				tempOut[hour + 1]++;
				continue;
			}
			// A record of any type other than INCOMING or OUTGOING is only counted here and adds
			// no duration.
			tempFail[hour + 1]++;
		}

		// Both duration arrays have 25 slots, so one loop converts both; calls of 90 and 30 in one
		// slot total 120 and become 2.0.
		for (int i = 0; i < totalOutboundDuration.length; i++) {
			totalInboundDuration[i] = MinuteConverter
					.toMinutes(totalInboundDuration[i]);
			totalOutboundDuration[i] = MinuteConverter
					.toMinutes(totalOutboundDuration[i]);
		}

		inboundSeries = new j();
		Vector<g> tempPoints = new Vector<g>();
		if (useCount) {
			inboundSeries.a = Call_graphActivity.labelInCall;
			for (int j = 0; j < tempIn.length; j++) {
				tempPoints.add(new g(j, tempIn[j]));
			}
		} else {
			inboundSeries.a = Call_graphActivity.labelInCallDuration;
			for (int i = 0; i < tempIn.length; i++) {
				tempPoints.add(new g(i, totalInboundDuration[i]));
			}
		}
		inboundSeries.a(tempPoints);
		inboundSeries.b.a.a = true;
		inboundSeries.b.b.a(true);

		dataSets.add(inboundSeries);

		outboundSeries = new j();
		tempPoints = new Vector<g>();
		// The label is reassigned on each pass, but it depends only on useCount, so the outcome is
		// the same as setting it once.
		for (int j = 0; j < tempOut.length; j++) {
			if (useCount) {
				outboundSeries.a = Call_graphActivity.labelOutCall;
				tempPoints.add(new g(j, tempOut[j]));
			} else {
				outboundSeries.a = Call_graphActivity.labelOutCallDuration;
				tempPoints.add(new g(j, totalOutboundDuration[j]));
			}
		}
		outboundSeries.a(tempPoints);
		outboundSeries.b.b.a(true);
		outboundSeries.b.a.a = true;
		dataSets.add(outboundSeries);
		

		t options = new t();
		Vector<l> ticks = new Vector<l>();
		ticks.add(new l(0D, "00:00"));
		ticks.add(new l(4D, "04:00"));
		ticks.add(new l(8D, "08:00"));
		ticks.add(new l(12D, "12:00"));
		ticks.add(new l(16D, "16:00"));
		ticks.add(new l(20D, "20:00"));
		ticks.add(new l(24D, "24:00"));
		options.g.g = ticks;

		return new c_2(dataSets, options, null);
	}

}
