/*
 * Moves the SMS list one month back by passing selectedMonth's previous month to showMonth.
 */
package bazinga.phoneStatistics.activity;

import android.view.View;

class SmsListPreviousMonthListener implements View.OnClickListener {

	final Sms_ListActivity activity;
	
	SmsListPreviousMonthListener(Sms_ListActivity a) {
		activity = a;
	}
	
	@Override
	public void onClick(View v) {
		
		activity.showMonth(activity.selectedMonth.previousMonth());		
	}	

}
