/*
 * Builds a new alert dialog on every click, with a fixed privacy text and an OK button, and shows
 * it. The OK handler is a DismissDialogListener that closes the dialog; it is given this listener,
 * not the activity.
 */
package bazinga.phoneStatistics.activity;

import android.app.AlertDialog;
import android.view.View;

class PrivacyPolicyListener implements View.OnClickListener {
	final SettingActivity act;

	PrivacyPolicyListener(SettingActivity act) {
		this.act = act;
	}

	@Override
	public void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(act);
		builder.setTitle("Privacy Policy");
		builder.setMessage("We highly respect user's privacy.\n\n" +
				"Because this app is designed for call/sms usage statistics" +
				" ,  access to your data on this device(sms , call log , contacts)" +
				" is necessary.\n\n" +
				"These data is used by app within user's device , no information" +
				" need processing by server.\n\n" +
				"App will not share these data with anyone and will not upload" +
				" these information to server.\n\n" +
				"about ad:\n\n" +
				"https://m.facebook.com/ads/ad_choices" 
				);
		// android.R.string.ok supplies the platform's localized label for the button.
		builder.setPositiveButton(android.R.string.ok, new DismissDialogListener(this));
		AlertDialog dialog = builder.create();
		dialog.show();
	}
}
