/*
 * Keeps the two SMS-direction radios exclusive: checking only-out saves smsonlyout as true and
 * unchecks the in-and-out radio.
 */
package bazinga.phoneStatistics.activity;

import android.widget.CompoundButton;

class SmsOnlyOutCheckListener implements CompoundButton.OnCheckedChangeListener {
	
	final SettingActivity activity;
	
	SmsOnlyOutCheckListener(SettingActivity a) {
		activity = a;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Uncheck events are ignored, so the cascade from the other radio stops here.
		if (isChecked) {
			activity.saveBooleanPref("smsonlyout", true);
			activity.smsInAndOutRadio.setChecked(false);
		}
	}	

}
