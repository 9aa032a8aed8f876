/*
 * Stores four components already masked to 0-255 and packs red, green and blue into one int on
 * demand. The constructors set alpha to 255 and there is no alpha setter, so every instance is
 * opaque.
 */
package belvira;

/**
 * A colour with 8-bit red, green, blue and alpha components (alpha 255 = opaque, 0 =
 * transparent). {@link #toRgb()} and {@link #getColorRef()} give the kernel's colour value:
 * 0x00BBGGRR (red in the low byte, alpha not included).
 */
public class RasterColor {

	private int _r;
	private int _g;
	private int _b;
	private int _a;

	/**
	 * Initializes an opaque black colour.
	 */
	public RasterColor() {
		this(0, 0, 0);
	}

	/**
	 * Initializes an opaque colour; each component is kept to its low 8 bits.
	 */
	public RasterColor(int r, int g, int b) {
		// Masking keeps the low 8 bits, so 256 becomes 0 and -1 becomes 255.
		_r = r & 0xFF;
		_g = g & 0xFF;
		_b = b & 0xFF;
		_a = 255;
	}

	public int getR() {
		return _r;
	}

	public int getG() {
		return _g;
	}

	public int getB() {
		return _b;
	}

	public int getA() {
		return _a;
	}

	/**
	 * Sets red; the value is kept to its low 8 bits, so (byte)255 stays 255.
	 */
	public void setR(int value) {
		_r = value & 0xFF;
	}

	public void setG(int value) {
		_g = value & 0xFF;
	}

	public void setB(int value) {
		_b = value & 0xFF;
	}

	/**
	 * Gets the kernel colour value 0x00BBGGRR.
	 */
	public int toRgb() {
		// Green and blue are shifted past red: (255, 128, 0) packs to 0x0080FF.
		return _r | (_g << 8) | (_b << 16);
	}

	/**
	 * Gets the kernel colour value 0x00BBGGRR (the same as {@link #toRgb()}).
	 */
	public int getColorRef() {
		return toRgb();
	}

	@Override
	public String toString() {
		return String.format("RasterColor [A=%1$s, R=%2$s, G=%3$s, B=%4$s]", _a, _r, _g, _b);
	}
}
