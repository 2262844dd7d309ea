/*
 * Builds the per-day SMS view of a Month. The day list comes from SmsStats.smsDayStatsOfMonth with
 * AppConfig.initDay and is read under the lock of MainActivity.smsDaySummaries. Two passes over it
 * give incoming and outgoing counts keyed by list position. Ticks on every fourth entry carry that
 * day's monthDayLabel.
 */
package bazinga.phoneStatistics.chart;

import bazinga.phoneStatistics.data.AppConfig;
import bazinga.phoneStatistics.activity.Call_graphActivity;
import bazinga.phoneStatistics.activity.MainActivity;
import bazinga.phoneStatistics.summary.Month;
import bazinga.phoneStatistics.summary.SmsDayStat;
import bazinga.phoneStatistics.summary.SmsStats;

import com.flotandroidchart.flot.a.g;
import com.flotandroidchart.flot.a.j;
import com.flotandroidchart.flot.a.l;
import com.flotandroidchart.flot.c_2;
import com.flotandroidchart.flot.t;

import java.util.List;
import java.util.Vector;

public class SmsDayChartFactory {

  public static c_2 buildChart(Month month)
  {
    List<SmsDayStat> smsDayStats;
    synchronized (MainActivity.smsDaySummaries) {
      smsDayStats = SmsStats.smsDayStatsOfMonth(MainActivity.smsDaySummaries, month, AppConfig.initDay);
    }

    Vector<j> dataSets = new Vector<j>();

    j inboundSeries = new j();
    int day = 0;
    Vector<g> tempPoints = new Vector<g>();
    for (SmsDayStat smsDayStat : smsDayStats)
    {
      tempPoints.add(new g(day, smsDayStat.getInCount()));
      day++;
    }
    inboundSeries.a(tempPoints);
    inboundSeries.b.b.a(true);
    inboundSeries.b.a.a = true;
    dataSets.add(inboundSeries);
    // Setting the label after adding works because dataSets holds a reference to this same object.
    inboundSeries.a = Call_graphActivity.labelInSms;

    j outboundSeries = new j();
    day = 0;
    tempPoints = new Vector<g>();
    for (SmsDayStat smsDayStat : smsDayStats)
    {
      tempPoints.add(new g(day, smsDayStat.getOutCount()));
      day++;
    }
    outboundSeries.a(tempPoints);

    outboundSeries.b.b.a(true);
    outboundSeries.b.a.a = true;
    outboundSeries.a = Call_graphActivity.labelOutSms;
    dataSets.add(outboundSeries);

    t options = new t();

    Vector<l> tempTicks = new Vector<l>();
    // For 31 entries, ticks fall at 0, 4, …, 28, eight labels in all; an empty month gives none.
    for (int i = 0; i < smsDayStats.size(); i += 4) {
      tempTicks.add(new l(i, smsDayStats.get(i)
        .getDay().monthDayLabel()));
    }
    options.g.g = tempTicks;

    return new c_2(dataSets, options, null);
  }

}
