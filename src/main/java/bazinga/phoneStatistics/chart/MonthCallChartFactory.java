/*
 * Builds the yearly call view, one value per CallMonthStat of the given Year, as counts or as
 * duration totals. buildChart takes the month list from MainActivity.callMonthSummaries under its
 * lock and resets the static flags from useCount. It then calls the matching helpers, each pairing
 * a month's list position with one figure and a label from Call_graphActivity. enableSeries sets
 * the same two flags on every j it adds, and twelve month-name ticks complete the t options passed
 * to c_2.
 */
package bazinga.phoneStatistics.chart;

import android.text.format.DateUtils;

import bazinga.phoneStatistics.activity.Call_graphActivity;
import bazinga.phoneStatistics.activity.MainActivity;
import bazinga.phoneStatistics.summary.CallMonthStat;
import bazinga.phoneStatistics.summary.CallStats;
import bazinga.phoneStatistics.summary.Year;

import com.flotandroidchart.flot.a.g;
import com.flotandroidchart.flot.a.j;
import com.flotandroidchart.flot.a.l;
import com.flotandroidchart.flot.c_2;
import com.flotandroidchart.flot.t;

import java.util.List;
import java.util.Vector;

public class MonthCallChartFactory {
	
	 /**
	  * These flags are static and shared, but buildChart sets all five before reading them, so
	  * each call reflects its own useCount.
	  */
	 static boolean showInCount = true;
	 static boolean showOutCount = true;
	 static boolean showOutbound = true;
	 static boolean showInDuration;
	 static boolean showOutDuration;

	  public static j inCountSeries(List<CallMonthStat> callMonthStats)
	  {
	    j inCountSeries = new j();
	    int month = 0;
	    Vector<g> points = new Vector<g>();
	    for (CallMonthStat callMonthStat : callMonthStats)
	    {
	    	// x is the list position, starting at 0 for the first entry, which is the same x that
	    	// tick i uses in buildChart.
	    	points.add(new g(month, callMonthStat.getInCount()));
	    	month++;
	    }
	    inCountSeries.a = Call_graphActivity.labelInCall;
	    inCountSeries.a(points);
	    return inCountSeries;
	  }
	  
	  public static c_2 buildChart(Year year, boolean useCount)
	  {
		  List<CallMonthStat> callMonthStats;
		  synchronized (MainActivity.callMonthSummaries) {
			  callMonthStats = CallStats.callMonthStatsOfYear(MainActivity.callMonthSummaries,
    		  year);
		  }
	    
	      // True keeps only the in and out counts, false only the in and out durations; either
	      // way, two j objects result.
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
	      Vector<j> dataSets = new Vector<j>();

	      if (showInCount) {
	        j inCountSeries = inCountSeries(callMonthStats);
	        enableSeries(inCountSeries);
	        dataSets.add(inCountSeries);
	      }

	      if (showOutCount) {
	        j outCountSeries = outCountSeries(callMonthStats);
	        enableSeries(outCountSeries);
	        dataSets.add(outCountSeries);
	      }

	      if (showOutbound) {
	      }

	      if (showInDuration) {
	          j inDurationSeries = inDurationSeries(callMonthStats);
	          enableSeries(inDurationSeries);
	          dataSets.add(inDurationSeries);
	      }
	      
	      if (showOutDuration) {
	          j outDurationSeries = outDurationSeries(callMonthStats);
	          enableSeries(outDurationSeries);
	          dataSets.add(outDurationSeries);
	      }

	      t options = new t();

	      Vector<l> tempTicks = new Vector<l>();
	      // DateUtils.getMonthString takes a zero-based month, so i = 0 gives January's medium
	      // name and i = 11 December's; all twelve ticks are added whatever the list length.
	      for (int i = 0; i < 12; i++) {
	        tempTicks.add(new l(i,
	          DateUtils.getMonthString(i, DateUtils.LENGTH_MEDIUM)));
	      }

	      options.g.g = tempTicks;

	      return new c_2(dataSets, options, null);
	  }

	  public static void enableSeries(j series)
	  {
	    series.b.b.a(true);
	    series.b.a.a = true;
	  }

	  public static j outCountSeries(List<CallMonthStat> callMonthStats)
	  {
	    j series = new j();

	    int month = 0;
	    Vector<g> tempPoints = new Vector<g>();
	    for (CallMonthStat callMonthStat : callMonthStats)
	    {
	    	tempPoints.add(new g(month, callMonthStat.getOutCount()));
	      month++;
	    }

	    series.a = Call_graphActivity.labelOutCall;
	    series.a(tempPoints);

	    return series;
	  }
	  
	  public static j inDurationSeries(List<CallMonthStat> callMonthStats)
	  {
	    j series = new j();

	    int month = 0;
	    Vector<g> tempPoints = new Vector<g>();
	    for (CallMonthStat callMonthStat : callMonthStats)
	    {
	      tempPoints.add(new g(month,
	        MinuteConverter.toMinutes(callMonthStat.getInDuration())));
	      month++;
	    }

	    series.a = Call_graphActivity.labelInCallDuration;
	    series.a(tempPoints);
	    return series;
	  }

	  public static j outDurationSeries(List<CallMonthStat> callMonthStats)
	  {
	    j series = new j();

	    int month = 0;
	    Vector<g> tempPoints = new Vector<g>();
	    for (CallMonthStat callMonthStat : callMonthStats)
	    {
	      tempPoints.add(new g(month,
	        MinuteConverter.toMinutes(callMonthStat.getOutDuration())));
	      month++;
	    }

	    series.a = Call_graphActivity.labelOutCallDuration;
	    series.a(tempPoints);

	    return series;
	  }

}
