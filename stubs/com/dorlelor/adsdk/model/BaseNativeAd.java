// Stand-in for the native ad model of the native ad network (com.dorlelor.adsdk.model.BaseNativeAd).
// A plain stand-in written for this project: a title, a call-to-action text and a placeholder icon.
package com.dorlelor.adsdk.model;

import android.content.Context;
import android.widget.ImageView;

/**
 * One native ad. Tests make one with the public constructor and hand it in through
 * PingStartNative.fillNextLoad.
 */
public class BaseNativeAd {
	private final String title;
	private final String callToAction;

	public BaseNativeAd(String title, String callToAction) {
		this.title = title;
		this.callToAction = callToAction;
	}

	public String getTitle() {
		return title;
	}

	public String getAdCallToAction() {
		return callToAction;
	}

	/**
	 * Shows the ad icon. The stand-in has no icon to fetch and sets the framework's default app
	 * icon. A null view is ignored.
	 */
	public void displayIcon(Context context, ImageView imageView) {
		if (imageView != null) {
			imageView.setImageResource(android.R.drawable.sym_def_app_icon);
		}
	}
}
