// Stand-in for the chart view of the flotandroidchart library (com.flotandroidchart.flot.FlotChartContainer).
// A plain stand-in written for this project: it draws each series as a simple polyline and the
// x-axis tick labels as text along the bottom. No axes, grid, legend or zoom.
package com.flotandroidchart.flot;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.flotandroidchart.flot.a.g;
import com.flotandroidchart.flot.a.j;
import com.flotandroidchart.flot.a.l;

import java.util.Vector;

/**
 * A view that shows the chart last handed to setDrawData. x is scaled from the smallest to the
 * largest x of all points onto the width; y from 0 to the largest y onto the height, upwards.
 */
public class FlotChartContainer extends View {

	private static final int[] SERIES_COLOURS = { 0xFF1E88E5, 0xFFE53935,
			0xFF43A047, 0xFFFB8C00, 0xFF8E24AA, 0xFF00ACC1 };

	private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path path = new Path();
	private final float density;
	private c_2 drawData;

	public FlotChartContainer(Context context) {
		this(context, null);
	}

	public FlotChartContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		density = dm.density > 0 ? dm.density : 1f;
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(2f * density);
		linePaint.setStrokeJoin(Paint.Join.ROUND);
		linePaint.setStrokeCap(Paint.Cap.ROUND);
		textPaint.setColor(Color.DKGRAY);
		textPaint.setTextSize(TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP, 11, dm));
	}

	/**
	 * Keeps the chart data and redraws. Null clears the chart.
	 */
	public void setDrawData(c_2 data) {
		drawData = data;
		invalidate();
	}

	/** The chart data last handed to setDrawData, or null. */
	public c_2 getDrawData() {
		return drawData;
	}

	/**
	 * Series colour for the given index: six fixed colours, then hues spread around the colour
	 * wheel.
	 */
	static int seriesColour(int index) {
		if (index < SERIES_COLOURS.length) {
			return SERIES_COLOURS[index];
		}
		float hue = (index * 137.5f) % 360f;
		return Color.HSVToColor(new float[] { hue, 0.8f, 0.85f });
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		c_2 data = drawData;
		if (data == null) {
			return;
		}
		Vector<j> series = data.getSeries();
		Vector<l> ticks = null;
		t options = data.getOptions();
		if (options != null && options.g != null) {
			ticks = options.g.g;
		}

		float left = getPaddingLeft() + 4f * density;
		float right = getWidth() - getPaddingRight() - 4f * density;
		float top = getPaddingTop() + 4f * density;
		Paint.FontMetrics fm = textPaint.getFontMetrics();
		float textHeight = fm.descent - fm.ascent;
		float textBaseline = getHeight() - getPaddingBottom() - fm.descent;
		float bottom = getHeight() - getPaddingBottom() - textHeight - 4f * density;
		if (right <= left || bottom <= top) {
			return;
		}

		// Ranges over all points of all series.
		boolean anyPoint = false;
		double minX = 0, maxX = 0, maxY = 0;
		for (j s : series) {
			if (s == null) {
				continue;
			}
			for (g p : s.getPoints()) {
				if (p == null) {
					continue;
				}
				if (!anyPoint) {
					minX = p.getX();
					maxX = p.getX();
					anyPoint = true;
				} else {
					minX = Math.min(minX, p.getX());
					maxX = Math.max(maxX, p.getX());
				}
				maxY = Math.max(maxY, p.getY());
			}
		}
		// Without points, the ticks give the x range so their labels still show.
		if (!anyPoint && ticks != null) {
			boolean anyTick = false;
			for (l tick : ticks) {
				if (tick == null) {
					continue;
				}
				if (!anyTick) {
					minX = tick.getX();
					maxX = tick.getX();
					anyTick = true;
				} else {
					minX = Math.min(minX, tick.getX());
					maxX = Math.max(maxX, tick.getX());
				}
			}
		}
		double spanX = maxX - minX;
		if (spanX <= 0) {
			spanX = 1;
		}
		if (maxY <= 0) {
			maxY = 1;
		}
		float width = right - left;
		float height = bottom - top;

		for (int i = 0; i < series.size(); i++) {
			j s = series.get(i);
			if (s == null) {
				continue;
			}
			linePaint.setColor(seriesColour(i));
			path.reset();
			int count = 0;
			float lastX = 0, lastY = 0;
			for (g p : s.getPoints()) {
				if (p == null) {
					continue;
				}
				lastX = left + (float) ((p.getX() - minX) / spanX) * width;
				lastY = bottom - (float) (p.getY() / maxY) * height;
				if (count == 0) {
					path.moveTo(lastX, lastY);
				} else {
					path.lineTo(lastX, lastY);
				}
				count++;
			}
			if (count == 1) {
				linePaint.setStyle(Paint.Style.FILL);
				canvas.drawCircle(lastX, lastY, 2f * density, linePaint);
				linePaint.setStyle(Paint.Style.STROKE);
			} else if (count > 1) {
				canvas.drawPath(path, linePaint);
			}
		}

		if (ticks == null) {
			return;
		}
		for (l tick : ticks) {
			if (tick == null || tick.getLabel() == null) {
				continue;
			}
			if (tick.getX() < minX || tick.getX() > minX + spanX) {
				continue;
			}
			String label = tick.getLabel();
			float x = left + (float) ((tick.getX() - minX) / spanX) * width;
			float textWidth = textPaint.measureText(label);
			float textLeft = x - textWidth / 2f;
			textLeft = Math.max(getPaddingLeft(), Math.min(getWidth()
					- getPaddingRight() - textWidth, textLeft));
			canvas.drawText(label, textLeft, textBaseline, textPaint);
		}
	}
}
