/*
 * Dismisses the activity's translateDialog and then starts the translation mail. translateDialog
 * must already exist, so this listener only works on views inside that dialog.
 */
package bazinga.phoneStatistics.activity;

import android.view.View;

class SendTranslateListener implements View.OnClickListener {
	final SettingActivity act;

	SendTranslateListener(SettingActivity act) {
		this.act = act;
	}

	@Override
	public void onClick(View v) {
		act.translateDialog.dismiss();
		act.sendTranslateMail();
	}
}
