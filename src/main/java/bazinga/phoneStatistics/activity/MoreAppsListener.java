/*
 * On click, opens the store's publisher search through the market: scheme. If startActivity
 * throws, for example because no installed app handles that scheme, it retries with an http URL
 * that a browser can open. A second failure is only printed.
 */
package bazinga.phoneStatistics.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class MoreAppsListener implements View.OnClickListener {
	final SettingActivity act;

	MoreAppsListener(SettingActivity act) {
		this.act = act;
	}

	@Override
	public void onClick(View v) {
		try {
			Uri uri = Uri.parse("market://search?q=pub:ExampleStudio");
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			act.startActivity(intent);
		} catch (Exception e) {
			try {
				e.printStackTrace();
				Uri uri = Uri
						.parse("http://market.android.com/search?q=pub:ExampleStudio");
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				act.startActivity(intent);
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
	}
}
