/*
 * Builds 300 ms horizontal slides measured in parent widths. Each public method only picks the
 * start and end offsets passed to slide.
 */
package bazinga;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Slides a page of a ViewFlipper in or out across its whole width.
 */
public class AnimationHelper {
	static final int DURATION = 300;

	/**
	 * X offsets are fractions of the parent's width: 1 is one width to the right, -1 one to the
	 * left, 0 in place. Y stays 0.
	 */
	static Animation slide(float fromX, float toX) {
		Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, fromX,
				Animation.RELATIVE_TO_PARENT, toX, Animation.RELATIVE_TO_PARENT, 0,
				Animation.RELATIVE_TO_PARENT, 0);
		animation.setDuration(DURATION);
		return animation;
	}

	public static Animation inFromRight() {
		return slide(1, 0);
	}

	public static Animation outToLeft() {
		return slide(0, -1);
	}

	public static Animation inFromLeft() {
		return slide(-1, 0);
	}

	public static Animation outToRight() {
		return slide(0, 1);
	}
}
