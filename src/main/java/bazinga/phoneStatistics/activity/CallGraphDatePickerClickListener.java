/*
 * Opens the activity's date picker, seeded with whichever date range currentItem currently holds.
 */
package bazinga.phoneStatistics.activity;

import android.view.View;

class CallGraphDatePickerClickListener implements View.OnClickListener {

	final Call_graphActivity activity;
	
	CallGraphDatePickerClickListener(Call_graphActivity a) {
		activity = a;
	}
	
	@Override
	public void onClick(View v) {		
		activity.showDatePicker(activity.currentItem);
	}
}
