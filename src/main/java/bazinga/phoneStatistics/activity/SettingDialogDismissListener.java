/*
 * Dismisses the settings screen's thanksDialog on click; that field must already be set, or a
 * NullPointerException follows.
 */
package bazinga.phoneStatistics.activity;

import android.view.View;

class SettingDialogDismissListener implements View.OnClickListener {

	final SettingActivity activity;
	
	SettingDialogDismissListener(SettingActivity a) {
		activity = a;
	}
	
	@Override
	public void onClick(View v) {
		activity.thanksDialog.dismiss();
	}
}
