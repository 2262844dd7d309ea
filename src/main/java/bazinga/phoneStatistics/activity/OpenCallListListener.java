/*
 * Starts Call_ListActivity from the main activity with an explicit intent on each click; no extras
 * are added.
 */
package bazinga.phoneStatistics.activity;

import android.content.Intent;
import android.view.View;

class OpenCallListListener implements View.OnClickListener {
	final MainActivity act;

	OpenCallListListener(MainActivity act) {
		this.act = act;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(act, Call_ListActivity.class);
		act.startActivity(intent);
	}
}
