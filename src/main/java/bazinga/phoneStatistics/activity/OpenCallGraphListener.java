/*
 * Starts Call_graphActivity from the main activity with an explicit intent on each click; no
 * extras are added to the intent.
 */
package bazinga.phoneStatistics.activity;

import android.content.Intent;
import android.view.View;

class OpenCallGraphListener implements View.OnClickListener {
	final MainActivity act;

	OpenCallGraphListener(MainActivity act) {
		this.act = act;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(act, Call_graphActivity.class);
		act.startActivity(intent);
	}
}
