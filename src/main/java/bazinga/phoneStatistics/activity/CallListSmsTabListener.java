/*
 * Switches the list screen to its SMS view through showSms, keeping no state here.
 */
package bazinga.phoneStatistics.activity;

import android.view.View;

class CallListSmsTabListener implements View.OnClickListener {

	final Call_ListActivity activity;
	
	CallListSmsTabListener(Call_ListActivity a) {
		activity = a;
	}
	
	@Override
	public void onClick(View v) {
		
		activity.showSms();
	}	

}
