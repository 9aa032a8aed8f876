/*
 * Bit constants for change events; each is its own bit, so DATA | SIZE (0x0003) reports both
 * changes and NONE sets no bit.
 */
package belvira;

/**
 * Bits of {@link RasterImageChangedEvent#getFlags()}; OR them to report several changes.
 */
public final class RasterImageChangedFlags {
	/** Nothing changed. */
	public static final int NONE = 0x0000;
	/** The pixel data changed. */
	public static final int DATA = 0x0001;
	/** The width or height changed. */
	public static final int SIZE = 0x0002;

	private RasterImageChangedFlags() {
	}
}
