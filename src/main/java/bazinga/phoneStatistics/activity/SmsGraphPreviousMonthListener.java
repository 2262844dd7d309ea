/*
 * Moves the SMS graph back one month: it takes the previous month from selectedMonth and passes it
 * to showMonthGraph.
 */
package bazinga.phoneStatistics.activity;

import android.view.View;

class SmsGraphPreviousMonthListener implements View.OnClickListener {
	final SMS_graphActivity act;

	SmsGraphPreviousMonthListener(SMS_graphActivity act) {
		this.act = act;
	}

	@Override
	public void onClick(View v) {
		act.showMonthGraph(act.selectedMonth.previousMonth());
	}
}
