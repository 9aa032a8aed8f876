/*
 * Package-private holder: a boolean picks the operator and an int gives the size.
 */
package belvira.imageprocessing.effects;

/**
 * A plain holder of a binary filter's operator (maximum when true, else minimum) and dimension
 * for the native calls; the matrix travels separately.
 */
class BinaryFilter {
	public boolean _bfltMax;
	public int _bfltDim;
}
