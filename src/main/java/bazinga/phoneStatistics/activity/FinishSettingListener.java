/*
 * Closes the SettingActivity it was built with whenever the view it is attached to is clicked.
 */
package bazinga.phoneStatistics.activity;

import android.view.View;

class FinishSettingListener implements View.OnClickListener {
	final SettingActivity act;

	FinishSettingListener(SettingActivity act) {
		this.act = act;
	}

	@Override
	public void onClick(View v) {
		act.finish();
	}
}
