/*
 * One resample mode, NONE, whose getValue result 0 is the value put into the kernel's resize
 * flags.
 */
package belvira;

/**
 * Resampling used when the kernel resizes an image; the value goes to the kernel's flags.
 */
public enum RasterSizeFlags {
	/** Plain resize (nearest pixel). */
	NONE(0);

	private int intValue;

	private RasterSizeFlags(int value) {
		intValue = value;
	}

	public int getValue() {
		return intValue;
	}
}
