/*
 * Moves the SMS graph forward one month: it takes the next month from selectedMonth and passes it
 * to showMonthGraph.
 */
package bazinga.phoneStatistics.activity;

import android.view.View;

class SmsGraphNextMonthListener implements View.OnClickListener {
	final SMS_graphActivity act;

	SmsGraphNextMonthListener(SMS_graphActivity act) {
		this.act = act;
	}

	@Override
	public void onClick(View v) {
		act.showMonthGraph(act.selectedMonth.nextMonth());
	}
}
