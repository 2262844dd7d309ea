// Stand-in for the chart options class of the flotandroidchart library (com.flotandroidchart.flot.t).
// A plain stand-in written for this project: it only holds the x-axis ticks.
package com.flotandroidchart.flot;

import com.flotandroidchart.flot.a.l;

import java.util.Vector;

/**
 * Chart options. Only the x-axis options are kept: callers write options.g.g = ticks.
 */
public class t {

	/** The x-axis options. */
	public final AxisOptions g = new AxisOptions();

	public static class AxisOptions {
		/** The x-axis ticks, or null for none. Starts empty. */
		public Vector<l> g = new Vector<l>();
	}
}
