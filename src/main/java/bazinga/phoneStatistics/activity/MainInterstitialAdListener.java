package bazinga.phoneStatistics.activity;

import com.google.android.gms.ads.AdListener;

/**
 * Shows the interstitial once it has finished loading.
 */
class MainInterstitialAdListener extends AdListener {
	final MainActivity act;

	MainInterstitialAdListener(MainActivity act) {
		this.act = act;
	}

	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
		// interstitialAd is read at callback time and must not be null then. Every load callback
		// shows it.
		act.interstitialAd.show();

	}
}
