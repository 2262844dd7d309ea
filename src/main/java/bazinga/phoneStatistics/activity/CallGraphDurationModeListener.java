/*
 * Puts the call graph in call-duration mode: tab index 1, beside call count (0) and SMS count (2).
 * It then shows a toast and redraws.
 */
package bazinga.phoneStatistics.activity;

import android.view.View;
import android.widget.Toast;

import bazinga.phoneStatistics.R;

class CallGraphDurationModeListener implements View.OnClickListener {

	final Call_graphActivity activity;
	
	CallGraphDurationModeListener(Call_graphActivity a) {
		activity = a;
	}
	
	@Override
	public void onClick(View v) {
		activity.selectedTab = 1;
		Toast.makeText(activity, R.string.callduration, Toast.LENGTH_SHORT).show();
		activity.refreshViews();
		
	}

}
