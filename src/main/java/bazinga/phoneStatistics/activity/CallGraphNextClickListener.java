/*
 * Forwards a click to the activity's goToNext and keeps no state of its own.
 */
package bazinga.phoneStatistics.activity;

import android.view.View;

class CallGraphNextClickListener implements View.OnClickListener {

	final Call_graphActivity activity;
	
	CallGraphNextClickListener(Call_graphActivity a) {
		activity = a;
	}
	
	@Override
	public void onClick(View v) {
		activity.goToNext();
	}
}
