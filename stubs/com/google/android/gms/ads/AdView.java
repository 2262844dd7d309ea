// Stand-in for the banner view of Google's ad library (com.google.android.gms.ads.AdView).
// A plain stand-in written for this project: a plain class that shows nothing.
package com.google.android.gms.ads;

/**
 * A banner ad. The lifecycle calls do nothing.
 */
public class AdView {

	/**
	 * Does nothing here; the library's AdView destroys the ad.
	 */
	public void destroy() {
	}

	public void pause() {
	}

	public void resume() {
	}
}
