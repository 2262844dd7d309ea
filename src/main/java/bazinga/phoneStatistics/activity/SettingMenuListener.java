/*
 * One click handler shared by the settings menu rows. It switches on the clicked view's id and
 * calls the matching SettingActivity method; an id that is not listed does nothing.
 */
package bazinga.phoneStatistics.activity;

import android.view.View;

import bazinga.phoneStatistics.R;

class SettingMenuListener implements View.OnClickListener {
	final SettingActivity act;

	SettingMenuListener(SettingActivity act) {
		this.act = act;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.set_qa: {
			act.openQA();
			break;
		}
		case R.id.set_contact: {
			act.sendFeedbackMail();
			break;
		}
		case R.id.set_rate: {
			act.showRatePromo();
			break;
		}
		case R.id.set_more: {
			act.openMoreApps();
			break;
		}
		case R.id.set_helptran: {
			act.showTranslateHelp();
			break;
		}
		case R.id.set_thanks: {
			act.showThanksDialog();
			break;
		}
		case R.id.set_share: {
			act.shareApp();
			break;
		}
		}
	}
}
