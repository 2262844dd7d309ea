/*
 * On click, starts SettingActivity with an explicit intent, using the main activity as the
 * context.
 */
package bazinga.phoneStatistics.activity;

import android.content.Intent;
import android.view.View;

class MainOpenSettingsListener implements View.OnClickListener {
	
	final MainActivity activity;
	
	MainOpenSettingsListener(MainActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, SettingActivity.class);
		activity.startActivity(intent);
	}

}
