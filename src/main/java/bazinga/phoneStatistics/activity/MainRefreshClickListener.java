package bazinga.phoneStatistics.activity;

import android.view.View;

/**
 * Opens the app's market page on click.
 */
class MainRefreshClickListener implements View.OnClickListener {

	final MainActivity activity;
	
	MainRefreshClickListener(MainActivity a) {
		activity = a;
	}
	
	@Override
	public void onClick(View arg0) {
		activity.openMarketPage();
	}
}
