/*
 * Calls rateApp on the SettingActivity it was built with whenever the attached view is clicked.
 */
package bazinga.phoneStatistics.activity;

import android.view.View;

class RateAppListener implements View.OnClickListener {
	final SettingActivity act;

	RateAppListener(SettingActivity act) {
		this.act = act;
	}

	@Override
	public void onClick(View v) {
		act.rateApp();
	}
}
