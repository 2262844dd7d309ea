// Stand-in for the listener interface of the native ad network (com.dorlelor.adsdk.listener.NativeListener).
// A plain stand-in written for this project.
package com.dorlelor.adsdk.listener;

import com.dorlelor.adsdk.model.BaseNativeAd;

/**
 * Receives the result of a native ad load and the clicks on a registered ad view.
 */
public interface NativeListener {

	void onAdClicked();

	void onAdError(String errorMessage);

	void onAdLoaded(BaseNativeAd ad);
}
