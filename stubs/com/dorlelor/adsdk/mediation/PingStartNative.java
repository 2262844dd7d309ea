// Stand-in for the native ad loader of the native ad network (com.dorlelor.adsdk.mediation.PingStartNative).
// A plain stand-in written for this project: it serves no ad. loadAd answers "no fill" unless a
// test has handed in an ad with fillNextLoad.
package com.dorlelor.adsdk.mediation;

import android.content.Context;
import android.view.View;

import com.dorlelor.adsdk.listener.NativeListener;
import com.dorlelor.adsdk.model.BaseNativeAd;
import com.dorlelor.adsdk.utils.ErrorCode;

/**
 * Loads one native ad. The answer is given at once, inside loadAd, on the calling thread.
 */
public class PingStartNative {

	private static BaseNativeAd nextFill;

	private NativeListener listener;

	public PingStartNative(Context context, String appId, String slotId) {
	}

	/**
	 * Test hook: the next loadAd of any PingStartNative delivers this ad through onAdLoaded
	 * instead of the no-fill error. It is used once and then forgotten. Null clears a pending
	 * ad. Call it before the screen loads its ad, because the screens ignore an ad that comes
	 * after an error.
	 */
	public static synchronized void fillNextLoad(BaseNativeAd ad) {
		nextFill = ad;
	}

	private static synchronized BaseNativeAd takeNextFill() {
		BaseNativeAd ad = nextFill;
		nextFill = null;
		return ad;
	}

	public void setAdListener(NativeListener listener) {
		this.listener = listener;
	}

	/**
	 * Calls the listener's onAdLoaded with the ad handed to fillNextLoad, if any; otherwise
	 * onAdError(ErrorCode.ERROR_NO_FILL). Without a listener the answer is dropped, but a pending
	 * ad is still used up.
	 */
	public void loadAd() {
		BaseNativeAd ad = takeNextFill();
		NativeListener l = listener;
		if (l == null) {
			return;
		}
		if (ad != null) {
			l.onAdLoaded(ad);
		} else {
			l.onAdError(ErrorCode.ERROR_NO_FILL);
		}
	}

	/**
	 * Makes a click on the view call the listener's onAdClicked. This replaces any click listener
	 * the view had. A null view is ignored.
	 */
	public void registerNativeView(View view) {
		if (view == null) {
			return;
		}
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NativeListener l = listener;
				if (l != null) {
					l.onAdClicked();
				}
			}
		});
	}
}
