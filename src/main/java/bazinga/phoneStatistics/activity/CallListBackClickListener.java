/*
 * Click listener that passes each click to the handleBack method of the Call_ListActivity it was
 * built with.
 */
package bazinga.phoneStatistics.activity;

import android.view.View;

class CallListBackClickListener implements View.OnClickListener {
	final Call_ListActivity act;

	CallListBackClickListener(Call_ListActivity act) {
		this.act = act;
	}

	@Override
	public void onClick(View v) {
		act.handleBack();
	}
}
