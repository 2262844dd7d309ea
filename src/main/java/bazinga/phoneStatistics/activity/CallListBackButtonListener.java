/*
 * Routes the back button's click to the activity's handleBack and keeps no state of its own.
 */
package bazinga.phoneStatistics.activity;

import android.view.View;

class CallListBackButtonListener implements View.OnClickListener {

	final Call_ListActivity activity;
	
	CallListBackButtonListener(Call_ListActivity a) {
		activity = a;
	}
	
	@Override
	public void onClick(View v) {	
		activity.handleBack();
	}	

}
