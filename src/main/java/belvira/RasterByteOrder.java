/*
 * Maps each order to a fixed int and back; RasterImage stores the order as an int and converts it
 * with forValue.
 */
package belvira;

/**
 * Order of the colour components in the image data; the values are the kernel's.
 */
public enum RasterByteOrder {
	RGB(0),
	BGR(1),
	GRAY(2);

	private int intValue;

	private RasterByteOrder(int value) {
		intValue = value;
	}

	public int getValue() {
		return intValue;
	}

	/**
	 * Returns null for a value that no constant declares.
	 */
	public static RasterByteOrder forValue(int value) {
		// Linear scan over three constants; a value such as 5 gives null, so callers must allow
		// for a null order.
		for (RasterByteOrder order : values())
			if (order.intValue == value)
				return order;
		return null;
	}
}
