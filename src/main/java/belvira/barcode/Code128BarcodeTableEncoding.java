package belvira.barcode;

/**
 * The table encoding to use when writing Code128 barcode symbols.
 *
 */

public enum Code128BarcodeTableEncoding
{
	/**
	 * The table encoding is chosen automatically.
	 */
	AUTO(0),

	/**
	 * A Table Encoding is used.
	 */
	A_TABLE(1),

	/**
	 * B Table Encoding is used.
	 */
	B_TABLE(2),

	/**
	 * C Table Encoding is used.
	 */
	C_TABLE(3);

	/**
	 * The integer value is what gets passed to the native barcode library.
	 */
	private int intValue;
	Code128BarcodeTableEncoding(int code)
	{
		intValue = code;
	}

	/**
	 * Get the corresponding value.
	 */
	public int getValue()
	{
		return intValue;
	}
}
