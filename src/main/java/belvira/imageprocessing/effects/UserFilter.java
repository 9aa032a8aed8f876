/*
 * Package-private holder of seven public int fields describing a user filter, all zero until set.
 */
package belvira.imageprocessing.effects;

/**
 * A plain holder of a user filter's size, center, divisor, offset and type for the native call;
 * the matrix travels separately.
 */
class UserFilter {
	public int _ufltWidth;
	public int _ufltHeight;
	public int _ufltCenterX;
	public int _ufltCenterY;
	public int _ufltDivisor;
	public int _nfltOffset;
	public int _ufltFlag;
}
