/*
 * Counts one day's SMS records per hour into two 25-slot arrays, one for incoming and one for
 * outgoing. Each array becomes a labelled j whose x values are the slot indexes 0 to 24. The day's
 * SmsDayStat is looked up under the lock of MainActivity.smsDaySummaries; findSmsDayStat must
 * return non-null, or getRecords throws. Fixed ticks every four slots complete the options.
 */
package bazinga.phoneStatistics.chart;

import bazinga.phoneStatistics.data.SmsRecord;
import bazinga.phoneStatistics.activity.Call_graphActivity;
import bazinga.phoneStatistics.activity.MainActivity;
import bazinga.phoneStatistics.summary.Day;
import bazinga.phoneStatistics.summary.DateRangeFactory;
import bazinga.phoneStatistics.summary.SmsDayStat;
import bazinga.phoneStatistics.summary.SmsStats;

import com.flotandroidchart.flot.a.g;
import com.flotandroidchart.flot.a.j;
import com.flotandroidchart.flot.a.l;
import com.flotandroidchart.flot.c_2;
import com.flotandroidchart.flot.t;

import java.util.Vector;

public class HourlyDayChartFactory {

	public static c_2 buildChart(Day day) {

		SmsDayStat smsDayStat;
		synchronized (MainActivity.smsDaySummaries) {
			smsDayStat = SmsStats.findSmsDayStat(MainActivity.smsDaySummaries, day);
		}

		Vector<j> dataSets = new Vector<j>();
		j inboundSeries;
		j outboundSeries;

		int tempIn[] = new int[25];
		int tempOut[] = new int[25];

		// buckets are indexed by hour + 1
		for (SmsRecord smsRecord : smsDayStat.getRecords()) {
			// An hour h increments slot h + 1, so a message at hour 9 lands in slot 10; any h
			// outside -1 to 23 throws ArrayIndexOutOfBoundsException.
			int hour = DateRangeFactory.hourOfDay(smsRecord.getTime());
			if (smsRecord.isIncoming()) {
				tempIn[hour + 1]++;
				// An incoming record skips the outgoing increment, so every record that is not
				// incoming counts as outgoing.
				continue;
			}
			tempOut[hour + 1]++;
		}

		inboundSeries = new j();
		Vector<g> tempPoints = new Vector<g>();
		// All 25 slots become values, with empty hours included as zero.
		for (int i = 0; i < tempIn.length; i++) {
			tempPoints.add(new g(i, tempIn[i]));
		}
		inboundSeries.a(tempPoints);

		inboundSeries.b.a.a = true;
		inboundSeries.b.b.a(true);

		inboundSeries.a = Call_graphActivity.labelInSms;

		dataSets.add(inboundSeries);

		outboundSeries = new j();
		tempPoints = new Vector<g>();
		for (int k = 0; k < tempOut.length; k++) {
			tempPoints.add(new g(k, tempOut[k]));
		}
		outboundSeries.a(tempPoints);

		outboundSeries.b.b.a(true);
		outboundSeries.b.a.a = true;
		outboundSeries.a = Call_graphActivity.labelOutSms;
		dataSets.add(outboundSeries);

		t options = new t();
		
		Vector<l> ticks = new Vector<l>();
		ticks.add(new l(0, "00:00"));
		ticks.add(new l(4, "04:00"));
		ticks.add(new l(8, "08:00"));
		ticks.add(new l(12, "12:00"));
		ticks.add(new l(16, "16:00"));
		ticks.add(new l(20, "20:00"));
		ticks.add(new l(24, "24:00"));
		
		options.g.g = ticks;

		return new c_2(dataSets, options, null);
	}

}
