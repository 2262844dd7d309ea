/*
 * Moves the SMS list one month forward by passing selectedMonth's next month to showMonth.
 */
package bazinga.phoneStatistics.activity;

import android.view.View;

class SmsListNextMonthListener implements View.OnClickListener {

	final Sms_ListActivity activity;
	
	SmsListNextMonthListener(Sms_ListActivity a) {
		activity = a;
	}
	
	@Override
	public void onClick(View v) {
		
		activity.showMonth(activity.selectedMonth.nextMonth());		
	}	

}
