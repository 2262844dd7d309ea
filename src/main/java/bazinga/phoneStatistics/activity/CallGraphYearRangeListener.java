/*
 * Switches the graph to the current year's range, shows a hint toast and redraws.
 */
package bazinga.phoneStatistics.activity;

import android.view.View;
import android.widget.Toast;

import bazinga.phoneStatistics.R;
import bazinga.phoneStatistics.data.AppConfig;
import bazinga.phoneStatistics.summary.DateRangeFactory;

class CallGraphYearRangeListener implements View.OnClickListener {

	final Call_graphActivity activity;
	
	CallGraphYearRangeListener(Call_graphActivity a) {
		activity = a;
	}
	
	@Override
	public void onClick(View v) {
		
		// The range is built from the static AppConfig.initDay at click time, so a later change to
		// that setting takes effect only on the next click.
		activity.currentItem = DateRangeFactory.currentYear(AppConfig.initDay);
		Toast.makeText(activity, R.string.yeartip, Toast.LENGTH_SHORT).show();
		activity.refreshViews();		
	}

}
