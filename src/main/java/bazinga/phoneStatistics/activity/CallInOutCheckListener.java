/*
 * Keeps the two call-direction radios exclusive: checking in-and-out saves callonlyout as false
 * and unchecks the only-out radio.
 */
package bazinga.phoneStatistics.activity;

import android.widget.CompoundButton;

class CallInOutCheckListener implements CompoundButton.OnCheckedChangeListener {
	
	final SettingActivity activity;
	
	CallInOutCheckListener(SettingActivity a) {
		activity = a;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Uncheck events are ignored, so the cascade from the other radio stops here.
		if (isChecked) {
			activity.saveBooleanPref("callonlyout", false);
			activity.callOutRadio.setChecked(false);
		}
	}	

}
