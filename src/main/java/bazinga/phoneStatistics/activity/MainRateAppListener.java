/*
 * Forwards a click to the activity's openMarketPage and keeps no state here.
 */
package bazinga.phoneStatistics.activity;

import android.view.View;

class MainRateAppListener implements View.OnClickListener {

	final MainActivity activity;
	
	MainRateAppListener(MainActivity a) {
		activity = a;
	}
	
	@Override
	public void onClick(View v) {
		activity.openMarketPage();
	}
}
