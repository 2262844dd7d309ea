/*
 * Switches the graph to today's single-day range, shows a hint toast and redraws.
 */
package bazinga.phoneStatistics.activity;

import android.view.View;
import android.widget.Toast;

import bazinga.phoneStatistics.R;
import bazinga.phoneStatistics.summary.DateRangeFactory;

class CallGraphDayRangeListener implements View.OnClickListener {

	final Call_graphActivity activity;
	
	CallGraphDayRangeListener(Call_graphActivity a) {
		activity = a;
	}
	
	@Override
	public void onClick(View v) {
		
		// This replaces any earlier selection, including a day picked in the date dialog.
		activity.currentItem = DateRangeFactory.today();
		Toast.makeText(activity, R.string.daytip, Toast.LENGTH_SHORT).show();
		activity.refreshViews();		
	}

}
