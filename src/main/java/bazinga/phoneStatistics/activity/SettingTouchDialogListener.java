/*
 * Any touch on the view opens the activity's managed dialog with the fixed id. Returning true
 * consumes the event.
 */
package bazinga.phoneStatistics.activity;

import android.view.MotionEvent;
import android.view.View;

class SettingTouchDialogListener implements View.OnTouchListener {

	final SettingActivity activity;
	
	SettingTouchDialogListener(SettingActivity a) {
		activity = a;
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.showDialog(2342351);
		return true;
	}
}
