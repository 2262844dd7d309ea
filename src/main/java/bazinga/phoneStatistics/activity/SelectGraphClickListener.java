/*
 * Passes clicks from seven graph-choice buttons to SelectGraphActivity.onGraphSelected as a
 * call-or-SMS flag plus a period index. The constructor registers this listener on every button
 * itself. So the activity's layout must already be set when this is built, or findViewById returns
 * null and the loop throws.
 */
package bazinga.phoneStatistics.activity;

import android.view.View;

import bazinga.phoneStatistics.R;

class SelectGraphClickListener implements View.OnClickListener {
	final SelectGraphActivity act;

	SelectGraphClickListener(SelectGraphActivity act) {
		this.act = act;
		for (int id : new int[] { R.id.callmonth, R.id.callday, R.id.callcustom,
				R.id.smsyear, R.id.smsmonth, R.id.smsday, R.id.smscustom })
			act.findViewById(id).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// An id not in the switch falls through with these defaults: call graph, index 0. The call
		// buttons use indexes 1 to 3, while SMS also uses 0, for smsyear.
		boolean callGraph = true;
		int i = 0;
		switch (v.getId()) {
		case R.id.callmonth: {
			callGraph = true;
			i = 1;
			break;
		}
		case R.id.callday: {
			callGraph = true;
			i = 2;
			break;
		}
		case R.id.callcustom: {
			callGraph = true;
			i = 3;
			break;
		}
		case R.id.smsyear: {
			callGraph = false;
			i = 0;
			break;
		}
		case R.id.smsmonth: {
			callGraph = false;
			i = 1;
			break;
		}
		case R.id.smsday: {
			callGraph = false;
			i = 2;
			break;
		}
		case R.id.smscustom: {
			callGraph = false;
			i = 3;
			break;
		}
		}
		act.onGraphSelected(callGraph, i);
	}
}
