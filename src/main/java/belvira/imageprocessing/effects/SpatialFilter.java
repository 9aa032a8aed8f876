/*
 * Package-private holder of three public int fields, all zero until set.
 */
package belvira.imageprocessing.effects;

/**
 * A plain holder of a spatial filter's divisor, bias and dimension for the native calls; the
 * matrix travels separately.
 */
class SpatialFilter {
	public int _fltDivisor;
	public int _fltBias;
	public int _fltDim;
}
