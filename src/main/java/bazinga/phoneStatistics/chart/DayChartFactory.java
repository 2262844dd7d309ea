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
	 * These flags are static and overwritten on every buildChart call, so they hold only the most
	 * recent mode and are shared by all callers.
	 */
	static boolean showCount = true;
	static boolean showInbound = true;
	static boolean showOutbound = true;
	static boolean showAverage;
	static boolean showDuration;

	/**
	 * Plots each day's inbound count at x = its position in the list, starting at 0.
	 */
	public static j totalSeries(List<CallDayStat> extract1) {
		j totalSeries = new j();

		Vector<g> tempPoints = new Vector<g>();
		int tempday = 0;
		for (CallDayStat callDayStat : extract1) {
			tempPoints.add(new g(tempday, callDayStat.getInCount()));
			tempday++;
		}

		totalSeries.a = Call_graphActivity.labelInCall;
		totalSeries.a(tempPoints);
		return totalSeries;
	}

	public static c_2 buildChart(Month month, boolean useCount) {

		List<CallDayStat> callDayStats;
		synchronized (MainActivity.callDaySummaries) {
			callDayStats = CallStats.callDayStatsOfMonth(
					MainActivity.callDaySummaries, month, AppConfig.initDay);
		}

		// Count mode adds the inbound and outbound count series. Duration mode adds the inbound
		// and outbound minute series instead.
		if (useCount) {
			showCount = true;
			showInbound = true;
			showOutbound = true;
			showDuration = false;
			showAverage = false;
		} else {
			showCount = false;
			showInbound = false;
			showOutbound = false;
			showDuration = true;
			showAverage = true;
		}
		// 先弄一个Vector保存所有数据。
		Vector<j> dataSets = new Vector<j>();

		if (showCount) {
			j totalSeries = totalSeries(callDayStats);
			enableSeries(totalSeries);
			dataSets.add(totalSeries);
		}

		if (showInbound) {
			j inboundSeries = inboundSeries(callDayStats);
			enableSeries(inboundSeries);
			dataSets.add(inboundSeries);
		}

		if (showOutbound) {
		}

		if (showAverage) {
			j averageInboundSeries = averageSeries(callDayStats);
			enableSeries(averageInboundSeries);
			dataSets.add(averageInboundSeries);
		}

		if (showDuration) {
			j averageInboundSeries = durationSeries(callDayStats);
			enableSeries(averageInboundSeries);
			dataSets.add(averageInboundSeries);
		}

		t options = new t();

		Vector<l> tempTicks = new Vector<l>();
		// One tick every fourth day, labelled with that day's month-day label. For example, 31
		// days gives ticks at 0, 4, ..., 28, and an empty list gives no ticks.
		for (int i = 0, size = callDayStats.size(); i < size; i += 4)
			tempTicks.add(new l(i, callDayStats.get(i).getDay()
					.monthDayLabel()));

		options.g.g = tempTicks;

		return new c_2(dataSets, options, null);
	}

	/**
	 * Both enabling steps are applied to every series this class adds to a chart.
	 */
	public static void enableSeries(j series) {
		series.b.b.a(Boolean.valueOf(true));
		series.b.a.a = true;
	}

	/**
	 * Plots each day's outbound count, labelled as outbound calls, at x = list position.
	 */
	public static j inboundSeries(List<CallDayStat> callDayStats) {
		j inboundSeries = new j();
		int tempday = 0;

		Vector<g> tempPoints = new Vector<g>();
		for (CallDayStat callDayStat : callDayStats) {
			tempPoints.add(new g(tempday, callDayStat.getOutCount()));
			tempday++;
		}

		inboundSeries.a = Call_graphActivity.labelOutCall;// 可以设置线条的名字。
		inboundSeries.a(tempPoints);
		return inboundSeries;
	}

	/**
	 * Plots each day's inbound duration in minutes, at x = list position.
	 */
	public static j averageSeries(List<CallDayStat> callDayStats) {
		j inboundSeries = new j();
		int tempday = 0;

		Vector<g> tempPoints = new Vector<g>();
		for (CallDayStat callDayStat : callDayStats) {
			tempPoints.add(new g(tempday, MinuteConverter
					.toMinutes(callDayStat.getInDuration())));
			tempday++;
		}

		inboundSeries.a = Call_graphActivity.labelInCallDuration;
		inboundSeries.a(tempPoints);
		return inboundSeries;
	}

	/**
	 * Plots each day's outbound duration in minutes, at x = list position.
	 */
	public static j durationSeries(List<CallDayStat> callDayStats) {
		j inboundSeries = new j();
		int tempday = 0;

		Vector<g> tempPoints = new Vector<g>();
		for (CallDayStat callDayStat : callDayStats) {
			tempPoints.add(new g(tempday, MinuteConverter
					.toMinutes(callDayStat.getOutDuration())));
			tempday++;
		}

		inboundSeries.a = Call_graphActivity.labelOutCallDuration;
		inboundSeries.a(tempPoints);
		return inboundSeries;
	}

}
