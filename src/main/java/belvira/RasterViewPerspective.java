/*
 * Names the eight TIFF orientations by where row 0 and column 0 are shown and keeps the kernel
 * number in each constant; forValue finds the constant for a number by scanning values().
 */
package belvira;

/**
 * Where the first row and column of the image data are shown; the values are the kernel's (TIFF
 * orientation numbers: 1 = first row at the top, first column at the left).
 */
public enum RasterViewPerspective {
	TOP_LEFT(1),
	TOP_RIGHT(2),
	BOTTOM_RIGHT(3),
	BOTTOM_LEFT(4),
	LEFT_TOP(5),
	RIGHT_TOP(6),
	RIGHT_BOTTOM(7),
	LEFT_BOTTOM(8);

	private int intValue;

	private RasterViewPerspective(int value) {
		intValue = value;
	}

	public int getValue() {
		return intValue;
	}

	/**
	 * Returns null for a value that no constant declares.
	 */
	public static RasterViewPerspective forValue(int value) {
		for (RasterViewPerspective perspective : values())
			if (perspective.intValue == value)
				return perspective;
		return null;
	}
}
