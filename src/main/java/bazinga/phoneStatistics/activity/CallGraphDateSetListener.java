package bazinga.phoneStatistics.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import bazinga.phoneStatistics.summary.Day;
import bazinga.phoneStatistics.summary.Month;

/**
 * Sets the graph to the picked day and redraws.
 */
class CallGraphDateSetListener implements DatePickerDialog.OnDateSetListener {

	final Call_graphActivity activity;
	
	CallGraphDateSetListener(Call_graphActivity a) {
		activity = a;
	}
	
	@Override
	public void onDateSet(DatePicker arg0, int arg1, int arg2, int arg3) {
		// The picker's month arrives zero-based and is passed to Month unchanged.
		activity.currentItem = new Day(new Month(arg1, arg2), arg3);
		
		activity.refreshViews();				
	}
	
}
