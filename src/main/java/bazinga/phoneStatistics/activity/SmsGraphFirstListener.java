package bazinga.phoneStatistics.activity;

import android.view.View;

/**
 * Shows the graph for the month before the one shown now.
 */
class SmsGraphFirstListener implements View.OnClickListener {
	final SMS_graphActivity act;

	SmsGraphFirstListener(SMS_graphActivity act) {
		this.act = act;
	}

	@Override
	public void onClick(View v) {
		act.showMonthGraph(act.selectedMonth.previousMonth());
	}
}
