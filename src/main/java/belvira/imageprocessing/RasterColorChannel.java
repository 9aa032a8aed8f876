/*
 * getValue gives each channel's int code: 0 for all channels, and 1 to 3 for red, green and blue.
 */
package belvira.imageprocessing;

/**
 * Specifies the color channel a command works on.
 */
public enum RasterColorChannel {
	/**
	 * All channels.
	 */
	MASTER(0),
	RED(1),
	GREEN(2),
	BLUE(3);

	private int intValue;

	private RasterColorChannel(int value) {
		intValue = value;
	}

	public int getValue() {
		return intValue;
	}
}
