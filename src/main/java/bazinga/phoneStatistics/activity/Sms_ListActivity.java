/*
 * List screen of per-day SMS in and out counts for one billing month. showMonth records the month
 * and computes the day stats from the shared MainActivity.smsDaySummaries while holding that
 * list's lock. It then turns each stat into a row map and binds a SimpleAdapter to them. onCreate
 * opens the list on today's billing month and attaches the previous and next listeners.
 */
package bazinga.phoneStatistics.activity;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.SimpleAdapter;

import bazinga.phoneStatistics.R;
import bazinga.phoneStatistics.data.AppConfig;
import bazinga.phoneStatistics.summary.DateRangeFactory;
import bazinga.phoneStatistics.summary.Month;
import bazinga.phoneStatistics.summary.SmsDayStat;
import bazinga.phoneStatistics.summary.SmsStats;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Sms_ListActivity extends ListActivity
{
	/**
	 * Set by showMonth to the month currently listed.
	 */
	public Month selectedMonth;

	/**
	 * Builds one row per day stat, in the order given; an empty list gives an empty adapter.
	 */
	private List<? extends Map<String, ?>> buildRows(List<SmsDayStat> items) {
		final List<Map<String, ?>> data = new ArrayList<Map<String, ?>>();
		for (SmsDayStat item:items) {
			data.add(makeSmsRow(item));
		}
		return data;
	}

	/**
	 * The keys date, in and out must match the from-array passed to the SimpleAdapter in
	 * showMonth, or those columns are not bound.
	 */
	public Map<String, Object> makeSmsRow(SmsDayStat day) {
		Map<String, Object> item = new HashMap<String, Object>();
		item.put("date",day.dayText());
		item.put("in",day.getInCount());
		item.put("out",day.getOutCount());
		return item;
	}
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calllist);
        // The list opens on the billing month of today.
        showMonth(DateRangeFactory.currentMonth(AppConfig.initDay));
        final View back = findViewById(R.id.pre);
		final View next = findViewById(R.id.next);
		back.setOnClickListener(new SmsListPreviousMonthListener(this));
		next.setOnClickListener(new SmsListNextMonthListener(this));

    }
   public void showMonth(Month m){
	   selectedMonth=m;
		List<SmsDayStat> stats=null;
		// Holding the list's monitor stops the list from changing during the computation, as long
		// as every writer also synchronizes on it.
		synchronized (MainActivity.smsDaySummaries) {
			 stats = SmsStats.smsDayStatsOfMonth(MainActivity.smsDaySummaries, m,AppConfig.initDay);
		}
		SimpleAdapter adapter = new SimpleAdapter(this, buildRows(stats),
				R.layout.smslistitem , new String[]{"date","in","out"},new
				int[]{R.id.date ,R.id.in,R.id.out});
		getListView().setAdapter(adapter);
	}

}
