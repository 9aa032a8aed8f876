/*
 * Holds eight public int settings for DotRemoveCommand, each starting at zero, and has a
 * no-argument constructor.
 */
package belvira.imageprocessing.core;

/**
 * Structure for DotRemoveCommand
 */
class DotRemoveStruct {

	public DotRemoveStruct() {
	}

	public int _uFlags = 0;

	public int _iMinDotWidth = 0;

	public int _iMinDotHeight = 0;

	public int _iMaxDotWidth = 0;

	public int _iMaxDotHeight = 0;

	public int _bitmapRegion = 0;

	public int _rgn = 0;

	public int _leadregion = 0;
}
