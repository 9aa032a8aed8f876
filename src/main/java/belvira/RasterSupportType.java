/*
 * Maps each licensed part to the int support code that isLocked passes to the kernel; getValue
 * gives that code, 0 for BASIC and 1 for DOCUMENT.
 */
package belvira;

/**
 * The licensed parts of the library that {@link RasterSupport#isLocked(RasterSupportType)} tests.
 * The values are the kernel's support codes.
 */
public enum RasterSupportType {
	/** The basic imaging features: showing images, drawing and touch interaction. */
	BASIC(0),
	/** Document imaging (annotations). */
	DOCUMENT(1);

	private int intValue;

	private RasterSupportType(int value) {
		intValue = value;
	}

	public int getValue() {
		return intValue;
	}
}
