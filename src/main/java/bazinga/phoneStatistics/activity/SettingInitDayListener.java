/*
 * Applies a start day picked from a list dialog to the static config, the edit field and the
 * preferences, then closes the dialog.
 */
package bazinga.phoneStatistics.activity;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import bazinga.phoneStatistics.data.AppConfig;

class SettingInitDayListener implements DialogInterface.OnClickListener {

	final SettingActivity activity;
	
	SettingInitDayListener(SettingActivity a) {
		activity = a;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int item) {
		// item is the zero-based list position, so item 0 gives day 1 and item 4 gives day 5.
		AppConfig.initDay = item + 1;
				
		activity.cycleDayEdit.setText(""+AppConfig.initDay);
		SharedPreferences.Editor editor = activity.prefs.edit();
		editor.putInt("initday", item + 1);
		editor.commit();
		
		dialog.dismiss();
	}
}
