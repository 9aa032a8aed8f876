/*
 * Compares doubles with a tolerance that scales with their size, instead of exact equality.
 */
package belvira;

/**
 * Comparison helpers for double values.
 */
public final class LeadDoubleTools {
	private static final double DBL_EPSILON = 2.2204460492503131e-016;

	private LeadDoubleTools() {
	}

	/*
	 * Tells whether two values are equal within a tolerance that grows with their magnitude:
	 * (|a| + |b| + 10) * DBL_EPSILON.
	 */
	public static boolean areClose(double value1, double value2) {
		// The exact check also makes equal infinities close; without it inf - inf gives NaN and
		// the range test fails.
		if (value1 == value2) {
			return true;
		}
		// For 1.0 and 1.0 + 1e-15, eps is about 12 * 2.22e-16 = 2.66e-15, so the two count as
		// close.
		double eps = (Math.abs(value1) + Math.abs(value2) + 10.0) * DBL_EPSILON;
		double delta = value1 - value2;
		return -eps < delta && eps > delta;
	}
}
