/*
 * Holds two doubles that callers such as LeadMatrix.transformPoints update in place through setX
 * and setY; emptiness is an exact zero test on both.
 */
package belvira;

/**
 * Mutable double x and y pair. Empty means both coordinates are 0, so new LeadPointD() is empty.
 */
public final class LeadPointD {
	private double _x;
	private double _y;

	public LeadPointD() {
		this(0.0, 0.0);
	}

	public LeadPointD(double x, double y) {
		_x = x;
		_y = y;
	}

	/*
	 * Gets an empty LeadPointD; a new instance each call, so callers may change it.
	 */
	public static LeadPointD getEmpty() {
		return new LeadPointD(0.0, 0.0);
	}

	public LeadPointD clone() {
		return new LeadPointD(_x, _y);
	}

	public double getX() {
		return _x;
	}

	public double getY() {
		return _y;
	}

	public boolean isEmpty() {
		// Exact comparison: -0.0 counts as empty because -0.0 == 0.0, but 1e-300 does not.
		return _x == 0.0 && _y == 0.0;
	}

	public void setX(double value) {
		_x = value;
	}

	public void setY(double value) {
		_y = value;
	}

	public String toString() {
		return String.format("Point [X=%1$s, Y=%2$s]", getX(), getY());
	}
}
