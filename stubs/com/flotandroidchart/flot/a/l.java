// Stand-in for the axis tick class of the flotandroidchart library (com.flotandroidchart.flot.a.l).
// A plain stand-in written for this project: it only keeps a position and a label.
package com.flotandroidchart.flot.a;

/**
 * One x-axis tick: a position on the axis and the text shown there.
 */
public class l {
	private final double x;
	private final String label;

	public l(double x, String label) {
		this.x = x;
		this.label = label;
	}

	public double getX() {
		return x;
	}

	public String getLabel() {
		return label;
	}

	@Override
	public String toString() {
		return x + "=" + label;
	}
}
