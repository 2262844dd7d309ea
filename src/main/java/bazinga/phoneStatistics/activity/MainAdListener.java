package bazinga.phoneStatistics.activity;

import com.google.android.gms.ads.AdListener;

/**
 * Calls b() on the interstitial once it has finished loading.
 */
class MainAdListener extends AdListener {
	final MainActivity act;

	MainAdListener(MainActivity act) {
		this.act = act;
	}

	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
		act.interstitialAd.show();

	}
}
