// Stand-in for the ad event listener of Google's ad library (com.google.android.gms.ads.AdListener).
// A plain stand-in written for this project: the stand-in ads never call it.
package com.google.android.gms.ads;

/**
 * Receives ad events. Subclasses override what they need.
 */
public class AdListener {

	/** Called when an ad has loaded. The stand-in never loads one. */
	public void onAdLoaded() {
	}
}
