/*
 * Records native ad callbacks in SettingActivity's flags. Whichever of load or error arrives first
 * wins: a load sets adLoaded and shows the ad, and an error sets adFailed. Once either flag is
 * set, the other kind of callback does nothing.
 */
package bazinga.phoneStatistics.activity;

import android.util.Log;

import com.dorlelor.adsdk.listener.NativeListener;
import com.dorlelor.adsdk.model.BaseNativeAd;

class PingStartNativeListener implements NativeListener {
	final SettingActivity act;

	PingStartNativeListener(SettingActivity act) {
		this.act = act;
	}

	@Override
	public void onAdClicked() {
		act.adClicked = true;
	}

	@Override
	public void onAdError(String errorMessage) {
		Log.d("aaa","solo error"+errorMessage);
		if(!act.adFailed && !act.adLoaded){
			act.adFailed=true;
		}
	}

	@Override
	public void onAdLoaded(BaseNativeAd ad) {
		Log.d("aaa", "native loaded");
		if(act.adFailed || act.adLoaded){
			return;
		}
		act.adLoaded = true;
		act.showNativeAd(ad);
	}
}
