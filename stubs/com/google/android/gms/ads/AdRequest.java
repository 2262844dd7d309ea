// Stand-in for the ad request of Google's ad library (com.google.android.gms.ads.AdRequest).
// A plain stand-in written for this project: it carries nothing, no ad is ever requested.
package com.google.android.gms.ads;

/**
 * An ad request. The stand-in keeps no settings.
 */
public class AdRequest {

	/** Test device id standing for the emulator. */
	public static final String DEVICE_ID_EMULATOR = "EMULATOR";

	AdRequest() {
	}

	/**
	 * Builds a request. Test device ids are accepted and ignored.
	 */
	public static class Builder {

		/**
		 * Ignores the id, unlike the library, which registers a test device.
		 */
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
