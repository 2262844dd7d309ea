/*
 * Builds the yearly SMS view. The year's SmsMonthStat list is copied out of
 * MainActivity.smsMonthSummaries under its lock, then walked twice to make an incoming-count j and
 * an outgoing-count j, each x being the entry's list position. Both get the same two flags and a
 * label, and twelve month-name ticks finish the options.
 */
package bazinga.phoneStatistics.chart;

import android.text.format.DateUtils;

import bazinga.phoneStatistics.activity.Call_graphActivity;
import bazinga.phoneStatistics.activity.MainActivity;
import bazinga.phoneStatistics.summary.SmsMonthStat;
import bazinga.phoneStatistics.summary.SmsStats;
import bazinga.phoneStatistics.summary.Year;

import com.flotandroidchart.flot.a.g;
import com.flotandroidchart.flot.a.j;
import com.flotandroidchart.flot.a.l;
import com.flotandroidchart.flot.c_2;
import com.flotandroidchart.flot.t;

import java.util.List;
import java.util.Vector;

public class MonthSummaryChartFactory {

  public static c_2 buildChart(Year year)
  {
    List<SmsMonthStat> smsMonthStats;
    synchronized (MainActivity.smsMonthSummaries) {
      smsMonthStats = SmsStats.smsMonthStatsOfYear(MainActivity.smsMonthSummaries, year);
    }

    Vector<j> dataSets = new Vector<j>();

    j inboundSeries = new j();
    int month = 0;
    Vector<g> tempPoints = new Vector<g>();
    for (SmsMonthStat smsMonthStat : smsMonthStats)
    {
      tempPoints.add(new g(month, smsMonthStat.getInCount()));
      month++;
    }
    inboundSeries.a(tempPoints);
    inboundSeries.b.b.a(true);
    inboundSeries.b.a.a = true;
    dataSets.add(inboundSeries);
    // The label is set after the j is added, which still takes effect because dataSets holds a
    // reference to this same object.
    inboundSeries.a = Call_graphActivity.labelInSms;

    j outboundSeries = new j();
    // month restarts at 0, so both sets share the x values 0, 1, 2, and so on.
    month = 0;
    tempPoints = new Vector<g>();
    for (SmsMonthStat smsMonthStat : smsMonthStats)
    {
      tempPoints.add(new g(month, smsMonthStat.getOutCount()));
      month++;
    }
    outboundSeries.a(tempPoints);

    outboundSeries.b.b.a(true);
    outboundSeries.b.a.a = true;
    outboundSeries.a = Call_graphActivity.labelOutSms;
    dataSets.add(outboundSeries);

    t options = new t();

    Vector<l> tempTicks = new Vector<l>();
    // Ticks 0 to 11 get DateUtils' zero-based month names, starting with January.
    for (int i = 0; i < 12; i++) {
      tempTicks.add(new l(i, 
        DateUtils.getMonthString(i, DateUtils.LENGTH_MEDIUM)));
    }
    options.g.g = tempTicks;

    return new c_2(dataSets, options, null);
  }

}
