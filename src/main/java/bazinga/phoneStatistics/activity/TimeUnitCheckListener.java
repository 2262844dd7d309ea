/*
 * Keeps the three time-unit radios exclusive and saves the chosen unit in seconds (1, 30 or 60),
 * updating the help text to match.
 */
package bazinga.phoneStatistics.activity;

import android.widget.CompoundButton;
import android.widget.TextView;

import bazinga.phoneStatistics.R;

class TimeUnitCheckListener implements CompoundButton.OnCheckedChangeListener {
	
	final SettingActivity settingActivity;
	final TextView textView;
	
	TimeUnitCheckListener(SettingActivity a, TextView t) {
		settingActivity = a;
		textView = t;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// First, every radio other than the source is unchecked. Any help text set in this pass is
		// overwritten below, and uncheck events do nothing.
		if (isChecked) {
			if (buttonView != settingActivity.secondRadio) {
				textView.setText(R.string.help_seconds);
				settingActivity.secondRadio.setChecked(false);
			}
			if (buttonView != settingActivity.thirtySecondRadio) {
				textView.setText(R.string.help_30seconds);
				settingActivity.thirtySecondRadio.setChecked(false);
			}
			if (buttonView != settingActivity.minuteRadio) {
				textView.setText(R.string.help_minute);
				settingActivity.minuteRadio.setChecked(false);
			}
		
			// For example, checking minuteRadio unchecks the other two, then saves 60 and shows
			// help_minute. A source that is none of the three unchecks all three, saves nothing
			// and leaves help_minute.
			if (buttonView == settingActivity.secondRadio) {
				settingActivity.saveUnit(1);
				textView.setText(R.string.help_seconds);
			}
			if (buttonView == settingActivity.thirtySecondRadio) {
				settingActivity.saveUnit(30);
				textView.setText(R.string.help_30seconds);
			}
			if (buttonView == settingActivity.minuteRadio) {
				settingActivity.saveUnit(60);
				textView.setText(R.string.help_minute);
			}
		}
	}	
}
