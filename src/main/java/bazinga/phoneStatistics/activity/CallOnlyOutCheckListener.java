/*
 * Keeps the two call-direction radios exclusive: checking only-out saves callonlyout as true and
 * unchecks the in-and-out radio.
 */
package bazinga.phoneStatistics.activity;

import android.widget.CompoundButton;

class CallOnlyOutCheckListener implements CompoundButton.OnCheckedChangeListener {
	
	final SettingActivity activity;
	
	CallOnlyOutCheckListener(SettingActivity a) {
		activity = a;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Uncheck events are ignored, so the cascade from the other radio stops here.
		if (isChecked) {
			activity.saveBooleanPref("callonlyout", true);
			activity.callInOutRadio.setChecked(false);
		}
	}	
}
