// Stand-in for the full-screen ad of Google's ad library (com.google.android.gms.ads.InterstitialAd).
// A plain stand-in written for this project: it serves no ad, loadAd loads nothing and show shows
// nothing.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * A full-screen ad that never loads, so its listener is never called.
 */
public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	/**
	 * Ignored here; the library's InterstitialAd keeps the id and needs it before loading.
	 */
	public void setAdUnitId(String adUnitId) {
	}

	/** The listener is not kept: no ad event ever happens. */
	public void setAdListener(AdListener adListener) {
	}

	/** Loads nothing: no listener is called. */
	public void loadAd(AdRequest request) {
	}

	/** Shows nothing. */
	public void show() {
	}
}
