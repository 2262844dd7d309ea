// Stand-in for the point class of the flotandroidchart library (com.flotandroidchart.flot.a.g).
// A plain stand-in written for this project: it only keeps an x and a y value.
package com.flotandroidchart.flot.a;

/**
 * One data point of a series.
 */
public class g {
	private final double x;
	private final double y;

	public g(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	@Override
	public String toString() {
		return "(" + x + ", " + y + ")";
	}
}
