/*
 * Dismisses the Dialog passed to the constructor when the attached view is clicked, so each dialog
 * needs its own listener instance.
 */
package bazinga.phoneStatistics.activity;

import android.app.Dialog;
import android.view.View;

class MainDialogDismissListener implements View.OnClickListener {
	
	final MainActivity mainActivity;
	final Dialog dialog;
	
	MainDialogDismissListener(MainActivity a, Dialog d) {
		mainActivity = a;
		dialog = d;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
