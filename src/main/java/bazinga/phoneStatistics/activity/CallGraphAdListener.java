package bazinga.phoneStatistics.activity;

import android.util.Log;

import bazinga.phoneStatistics.R;

import com.dorlelor.adsdk.listener.NativeListener;
import com.dorlelor.adsdk.model.BaseNativeAd;

/**
 * Handles native ad events for the graph screen and shows at most one loaded ad.
 */
class CallGraphAdListener implements NativeListener {

	final Call_graphActivity activity;
	
	CallGraphAdListener(Call_graphActivity a) {
		activity = a;
	}
	
	@Override
	public void onAdClicked() {
		activity.useAltGift = true;
		if (activity.giftView != null) {
			activity.giftView.setAnimation(null);
			activity.giftView.setImageResource(R.drawable.giftb2);
		}
	}

	@Override
	public void onAdError(String errorMessage) {
		Log.d("aaa", "solo error" + errorMessage);
		// An error sets adFailed, which blocks any later load from being shown.
		if (!activity.adFailed && !activity.adAccepted) {
			activity.adFailed = true;
		}
	}

	@Override
	public void onAdLoaded(BaseNativeAd ad) {
		Log.d("aaa", "native loaded");
		// adAccepted is set before showing, so a second load callback shows nothing.
		if (!activity.adFailed && !activity.adAccepted) {
			activity.adAccepted = true;
			activity.showNativeAd(ad);
		}
	}
}
