/*
 * Turns one month's per-day call statistics into a c_2. buildChart copies the month's CallDayStat
 * list out of MainActivity.callDaySummaries while holding that object's lock. Depending on
 * useCount, it then builds either the two count j objects or the two duration j objects through
 * the static helpers, each pairing a day's list position with one figure. Tick labels for every
 * fourth day complete the t options handed to c_2.
 */
package bazinga.phoneStatistics.chart;

import bazinga.phoneStatistics.data.AppConfig;
import bazinga.phoneStatistics.activity.Call_graphActivity;
import bazinga.phoneStatistics.activity.MainActivity;
import bazinga.phoneStatistics.summary.CallDayStat;
import bazinga.phoneStatistics.summary.CallStats;
import bazinga.phoneStatistics.summary.Month;

import com.flotandroidchart.flot.a.g;
import com.flotandroidchart.flot.a.j;
import com.flotandroidchart.flot.a.l;
import com.flotandroidchart.flot.c_2;
import com.flotandroidchart.flot.t;

import java.util.List;
import java.util.Vector;

public class DayChartFactory {

	/**
	 * These flags are static and shared by all calls, but buildChart overwrites all five before
	 * reading them, so each call follows its own useCount.
	 */
	static boolean showInCount = true;
	static boolean showOutCount = true;
	static boolean showOutbound = true;
	static boolean showInDuration;
	static boolean showOutDuration;

	public static j inCountSeries(List<CallDayStat> extract1) {
		j inCountSeries = new j();

		Vector<g> tempPoints = new Vector<g>();
		int tempday = 0;
		// The x value is the position in the list, not the calendar day: the first CallDayStat
		// gets 0, the next 1, and so on. This matches the tick indexes built in buildChart.
		for (CallDayStat callDayStat : extract1) {
			tempPoints.add(new g(tempday, callDayStat.getInCount()));
			tempday++;
		}

		inCountSeries.a = Call_graphActivity.labelInCall;
		inCountSeries.a(tempPoints);
		return inCountSeries;
	}

	public static c_2 buildChart(Month month, boolean useCount) {

		List<CallDayStat> callDayStats;
		// Holding the shared collection's lock keeps the extraction apart from other code locking
		// it; the returned list is used after the lock is released.
		synchronized (MainActivity.callDaySummaries) {
			callDayStats = CallStats.callDayStatsOfMonth(
					MainActivity.callDaySummaries, month, AppConfig.initDay);
		}

		// True adds only the in and out counts, false only the in and out durations, so the result
		// always holds exactly two j objects.
		if (useCount) {
			showInCount = true;
			showOutCount = true;
			showOutbound = true;
			showOutDuration = false;
			showInDuration = false;
		} else {
			showInCount = false;
			showOutCount = false;
			showOutbound = false;
			showOutDuration = true;
			showInDuration = true;
		}
		// 先弄一个Vector保存所有数据。
		Vector<j> dataSets = new Vector<j>();

		if (showInCount) {
			j inCountSeries = inCountSeries(callDayStats);
			enableSeries(inCountSeries);
			dataSets.add(inCountSeries);
		}

		if (showOutCount) {
			j outCountSeries = outCountSeries(callDayStats);
			enableSeries(outCountSeries);
			dataSets.add(outCountSeries);
		}

		if (showOutbound) {
		}

		if (showInDuration) {
			j inDurationSeries = inDurationSeries(callDayStats);
			enableSeries(inDurationSeries);
			dataSets.add(inDurationSeries);
		}

		if (showOutDuration) {
			j outDurationSeries = outDurationSeries(callDayStats);
			enableSeries(outDurationSeries);
			dataSets.add(outDurationSeries);
		}

		t options = new t();

		Vector<l> tempTicks = new Vector<l>();
		// A tick goes on every fourth index, at the same x as the data: a 30-entry list gets ticks
		// at 0, 4, …, 28, eight in all, and an empty list gets none.
		for (int i = 0, size = callDayStats.size(); i < size; i += 4)
			tempTicks.add(new l(i, callDayStats.get(i).getDay()
					.monthDayLabel()));

		options.g.g = tempTicks;

		return new c_2(dataSets, options, null);
	}

	public static void enableSeries(j series) {
		series.b.b.a(true);
		series.b.a.a = true;
	}

	public static j outCountSeries(List<CallDayStat> callDayStats) {
		j outCountSeries = new j();
		int tempday = 0;

		Vector<g> tempPoints = new Vector<g>();
		for (CallDayStat callDayStat : callDayStats) {
			tempPoints.add(new g(tempday, callDayStat.getOutCount()));
			tempday++;
		}

		outCountSeries.a = Call_graphActivity.labelOutCall;// 可以设置线条的名字。
		outCountSeries.a(tempPoints);
		return outCountSeries;
	}

	public static j inDurationSeries(List<CallDayStat> callDayStats) {
		j series = new j();
		int tempday = 0;

		Vector<g> tempPoints = new Vector<g>();
		for (CallDayStat callDayStat : callDayStats) {
			// Durations pass through MinuteConverter, so a day total of 150 plots as 2.5.
			tempPoints.add(new g(tempday, MinuteConverter
					.toMinutes(callDayStat.getInDuration())));
			tempday++;
		}

		series.a = Call_graphActivity.labelInCallDuration;
		series.a(tempPoints);
		return series;
	}

	public static j outDurationSeries(List<CallDayStat> callDayStats) {
		j series = new j();
		int tempday = 0;

		Vector<g> tempPoints = new Vector<g>();
		for (CallDayStat callDayStat : callDayStats) {
			tempPoints.add(new g(tempday, MinuteConverter
					.toMinutes(callDayStat.getOutDuration())));
			tempday++;
		}

		series.a = Call_graphActivity.labelOutCallDuration;
		series.a(tempPoints);
		return series;
	}

}
