/*
 * Turns the date chosen in the picker into a single-day range, stores it as the activity's current
 * item and redraws the graph for it.
 */
package bazinga.phoneStatistics.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import bazinga.phoneStatistics.summary.Day;
import bazinga.phoneStatistics.summary.Month;

class CallGraphDateSetListener implements DatePickerDialog.OnDateSetListener {

	final Call_graphActivity activity;
	
	CallGraphDateSetListener(Call_graphActivity a) {
		activity = a;
	}
	
	@Override
	public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
		// The month arrives zero-based from DatePickerDialog and is passed unchanged to Month.
		activity.currentItem = new Day(new Month(year, month), dayOfMonth);
		
		activity.refreshViews();				
	}
	
}
