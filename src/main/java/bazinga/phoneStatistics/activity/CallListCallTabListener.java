/*
 * Switches the list screen to its calls view through showCalls, keeping no state here.
 */
package bazinga.phoneStatistics.activity;

import android.view.View;

class CallListCallTabListener implements View.OnClickListener {

	final Call_ListActivity activity;
	
	CallListCallTabListener(Call_ListActivity a) {
		activity = a;
	}
	
	@Override
	public void onClick(View v) {		
		activity.showCalls();
	}	

}
