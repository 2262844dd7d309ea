// Stand-in for the series class of the flotandroidchart library (com.flotandroidchart.flot.a.j).
// A plain stand-in written for this project: it keeps a label, the points and two display flags.
package com.flotandroidchart.flot.a;

import java.util.Vector;

/**
 * One line of a chart. The callers set the label through the field a, the points through a(Vector),
 * "show points" through b.a.a and "show line" through b.b.a(Boolean).
 */
public class j {

	/** The label of the series, or null when none was set. */
	public String a;

	/** Display options of the series. */
	public final SeriesOptions b = new SeriesOptions();

	private Vector<g> points = new Vector<g>();

	/**
	 * Sets the points of the series. The vector is kept as handed over, not copied. Null is kept
	 * as an empty series.
	 */
	public void a(Vector<g> points) {
		this.points = points == null ? new Vector<g>() : points;
	}

	/** The points last set with a(Vector), never null. */
	public Vector<g> getPoints() {
		return points;
	}

	public static class SeriesOptions {
		/** Point options: a.a says whether the points are shown. */
		public final PointOptions a = new PointOptions();
		/** Line options: b.a(Boolean) says whether the line is shown. */
		public final LineOptions b = new LineOptions();
	}

	public static class PointOptions {
		/** Whether the points are shown. */
		public boolean a;
	}

	public static class LineOptions {
		private boolean shown;

		/** Sets whether the line is shown. Null counts as false. */
		public void a(Boolean show) {
			shown = show != null && show.booleanValue();
		}

		public boolean isShown() {
			return shown;
		}
	}
}
