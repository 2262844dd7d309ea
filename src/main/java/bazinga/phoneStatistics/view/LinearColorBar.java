package bazinga.phoneStatistics.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A plain horizontal bar filled from the left to a share of its width.
 */
public class LinearColorBar extends View {
	/**
	 * The share starts at 0, so until setRatios is called only the grey track shows.
	 */
	float ratio;
	final Paint paint = new Paint();

	public LinearColorBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * A share above 1 fills the whole bar.
	 */
	public void setRatios(float ratio) {
		// Only the upper end is clamped.
		this.ratio = Math.min(1, ratio);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The full-size grey track goes first, and the filled part is painted over it.
		paint.setColor(Color.LTGRAY);
		canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
		paint.setColor(Color.rgb(0x2e, 0x7d, 0x32));
		canvas.drawRect(0, 0, getWidth() * ratio, getHeight(), paint);
	}
}
