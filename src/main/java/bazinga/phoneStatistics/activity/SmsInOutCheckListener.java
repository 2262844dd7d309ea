/*
 * Keeps the two SMS-direction radios exclusive: checking in-and-out saves smsonlyout as false and
 * unchecks the only-out radio.
 */
package bazinga.phoneStatistics.activity;

import android.widget.CompoundButton;

class SmsInOutCheckListener implements CompoundButton.OnCheckedChangeListener {
	
	final SettingActivity activity;
	
	SmsInOutCheckListener(SettingActivity a) {
		activity = a;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Uncheck events are ignored, so the cascade stops here.
		if (isChecked) {
			activity.saveBooleanPref("smsonlyout", false);
			activity.smsOutRadio.setChecked(false);
		}
	}	

}
