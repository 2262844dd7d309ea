/*
 * Puts the graph in SMS-count mode by setting tab index 2, showing the mode name in a toast and
 * redrawing the views.
 */
package bazinga.phoneStatistics.activity;

import android.view.View;
import android.widget.Toast;

import bazinga.phoneStatistics.R;

class CallGraphSmsCountModeListener implements View.OnClickListener {

	final Call_graphActivity activity;
	
	CallGraphSmsCountModeListener(Call_graphActivity a) {
		activity = a;
	}
	
	@Override
	public void onClick(View v) {
		activity.selectedTab = 2;		
		Toast.makeText(activity, R.string.smscount, Toast.LENGTH_SHORT).show();
		activity.refreshViews();
	}
}
