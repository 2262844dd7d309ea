/*
 * Handles native ad callbacks for the main screen. A load is shown at most once, an error that
 * arrives before any load blocks later loads, and a click swaps the gift icon.
 */
package bazinga.phoneStatistics.activity;

import android.util.Log;

import bazinga.phoneStatistics.R;

import com.dorlelor.adsdk.listener.NativeListener;
import com.dorlelor.adsdk.model.BaseNativeAd;

class MainNativeAdListener implements NativeListener {

	final MainActivity activity;
	
	MainNativeAdListener(MainActivity a) {
		activity = a;
	}
	
	@Override
	public void onAdClicked() {
		// The flag is set even when no gift view exists yet.
		activity.giftSmall = true;
		if (activity.giftView != null) {
			
			activity.giftView.setAnimation(null);
			activity.giftView.setImageResource(R.drawable.giftb2);
		}
	}

	@Override
	public void onAdError(String errorMessage) {
		Log.d("aaa", "solo error" + errorMessage);
		
		// An error sets nativeFailed, which blocks any later load from being shown.
		if (!activity.nativeFailed && !activity.giftShown) {
			activity.nativeFailed = true;
		}		
	}

	@Override
	public void onAdLoaded(BaseNativeAd ad) {
		Log.d("aaa", "native loaded");
		if (!activity.nativeFailed && !activity.giftShown) {
			// giftShown is set before showNativeAd, so a repeated load callback shows nothing.
			activity.giftShown = true;
			activity.showNativeAd(ad);
		}
		
	}

}
