/*
 * Saves the SMS plan under the smsplan key each time the edited text changes to something that
 * parses.
 */
package bazinga.phoneStatistics.activity;

import android.text.Editable;
import android.text.TextWatcher;

class SmsPlanTextWatcher implements TextWatcher {

	final SettingActivity activity;
	
	SmsPlanTextWatcher(SettingActivity a) {
		activity = a;
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		if (s != null) {
			String t = s.toString();
			// -1 means no value. If parseNumber throws, or returns -1 itself, nothing is saved and
			// the stored plan keeps its old value.
			int number = -1;
			try {
				number = activity.parseNumber(t);
			} catch (Exception e) {}
			if (number != -1)
				activity.saveIntPref("smsplan", number);
		}
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}	
}
