/*
 * Draws two line series for one billing month of SMS counts, taken from the day stats MainActivity
 * publishes in a static list. onCreate starts on the current billing month, as given by
 * AppConfig.initDay. The previous and next listeners receive this activity and change the month
 * through selectedMonth and showMonthGraph. Each point's x value is its position within the
 * month's list, and its y value is that day's outgoing or incoming count.
 */
package bazinga.phoneStatistics.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import bazinga.phoneStatistics.R;
import bazinga.phoneStatistics.data.AppConfig;
import bazinga.phoneStatistics.summary.DateRangeFactory;
import bazinga.phoneStatistics.summary.Month;
import bazinga.phoneStatistics.summary.SmsDayStat;
import bazinga.phoneStatistics.summary.SmsStats;

import com.flotandroidchart.flot.FlotChartContainer;
import com.flotandroidchart.flot.c_2;
import com.flotandroidchart.flot.a.g;
import com.flotandroidchart.flot.a.j;

import java.util.List;
import java.util.Vector;

public class SMS_graphActivity extends Activity {
	/**
	 * The month currently drawn; showMonthGraph sets it on every call.
	 */
	public Month selectedMonth;

	public void showMonthGraph(Month m) {
		this.selectedMonth = m;
		final List<SmsDayStat> infos;
		// Locks on the list object MainActivity currently holds while filtering it to month m. The
		// billing start day decides where the month begins.
		synchronized (MainActivity.smsDaySummaries) {
			infos = SmsStats.smsDayStatsOfMonth(
					MainActivity.smsDaySummaries, m, AppConfig.initDay);
		}

		// The outgoing series is added first and the incoming series second, both built the same
		// way.
		Vector<j> series = new Vector<j>();
		{
			j outSeries = new j();
			int count = 0;
			Vector<g> points = new Vector<g>();
			for (SmsDayStat c : infos) {
				// x counts from 0 in list order. For example, 30 day stats give x values 0 through
				// 29.
				points.add(new g(count++, c.getOutCount()));
			}
			outSeries.a(points);
			outSeries.b.b.a(true);
			outSeries.b.a.a = true;
			series.add(outSeries);
		}
		{
			j inSeries = new j();
			int count = 0;
			Vector<g> points = new Vector<g>();
			for (SmsDayStat c : infos) {
				points.add(new g(count++, c.getInCount()));
			}
			inSeries.a(points);
			inSeries.b.b.a(true);
			inSeries.b.a.a = true;
			series.add(inSeries);
		}

		c_2 data = new c_2(series, null, null);
		FlotChartContainer fl = (FlotChartContainer) findViewById(R.id.flotdraw);

		// The chart is updated only if the layout contains the flotdraw view.
		if (fl != null) {
			fl.setDrawData(data);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// Starts on the billing month of today. The pre/next listeners move selectedMonth from here.
		Month m = DateRangeFactory.currentMonth(AppConfig.initDay);
		showMonthGraph(m);
		View first = findViewById(R.id.pre);
		View second = findViewById(R.id.next);
		first.setOnClickListener(new SmsGraphPreviousMonthListener(this));
		second.setOnClickListener(new SmsGraphNextMonthListener(this));
	}	
}
