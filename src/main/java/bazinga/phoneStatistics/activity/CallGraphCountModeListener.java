/*
 * Puts the call graph in call-count mode by setting tab index 0, showing the mode name in a toast
 * and redrawing the views.
 */
package bazinga.phoneStatistics.activity;

import android.view.View;
import android.widget.Toast;

import bazinga.phoneStatistics.R;

class CallGraphCountModeListener implements View.OnClickListener {

	final Call_graphActivity activity;
	
	CallGraphCountModeListener(Call_graphActivity a) {
		activity = a;
	}
	
	@Override
	public void onClick(View v) {
		activity.selectedTab = 0;
		Toast.makeText(activity, R.string.callcount, Toast.LENGTH_SHORT).show();
		activity.refreshViews();
	}
}
