// Stand-in for the cross-promotion service (bazinga.promotion.CrossPromotion).
// A plain stand-in written for this project: it never has a promotion to show.
package bazinga.promotion;

import android.app.Activity;

/**
 * Cross promotion of other apps. The stand-in has none, so hasPromotion() is always false and
 * show does nothing.
 */
public class CrossPromotion {

	public void setPromoteMode(boolean promoteMode) {
	}

	/** Always false: there is no promotion to show. */
	public boolean hasPromotion() {
		return false;
	}

	/** Does nothing. */
	public void show(Activity activity) {
	}
}
