package belvira.barcode;

/**
 * The Code11 barcode check digit type.
 *
 */
public enum Code11BarcodeCheckDigitType
{
	/**
	 * Reads and writes the C check digit.
	 */
	C_DIGIT(0),

	/**
	 *  Reads and writes the C and K check digits.
	 */
	C_AND_K_DIGITS(1);

	/**
	 * The integer value is what gets passed to the native barcode library.
	 */
	private int intValue;
	Code11BarcodeCheckDigitType(int code)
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
