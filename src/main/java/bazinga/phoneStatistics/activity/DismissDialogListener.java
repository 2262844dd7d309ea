/*
 * Dialog button listener that dismisses the dialog that delivered the click, whichever button was
 * pressed; the constructor argument is only stored.
 */
package bazinga.phoneStatistics.activity;

import android.content.DialogInterface;

class DismissDialogListener implements android.content.DialogInterface.OnClickListener {
	final PrivacyPolicyListener act;

	DismissDialogListener(PrivacyPolicyListener act) {
		this.act = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
