// Stand-in for the chart data class of the flotandroidchart library (com.flotandroidchart.flot.c_2).
// A plain stand-in written for this project: it only holds what is handed to FlotChartContainer.
package com.flotandroidchart.flot;

import com.flotandroidchart.flot.a.j;

import java.util.Vector;

/**
 * The data of one chart: its series and its options. The options may be null.
 */
public class c_2 {
	private final Vector<j> series;
	private final t options;

	/**
	 * Keeps the arguments as they are. The third one is passed as null by every caller and is not
	 * kept.
	 */
	public c_2(Vector<j> series, t options, Object third) {
		this.series = series == null ? new Vector<j>() : series;
		this.options = options;
	}

	/** The series handed to the constructor, never null. */
	public Vector<j> getSeries() {
		return series;
	}

	/** The options handed to the constructor, possibly null. */
	public t getOptions() {
		return options;
	}
}
