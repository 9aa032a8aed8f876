package belvira.barcode;

/**
 * Specifies the read mode when reading a MicroPDF417 barcode image.
 * Determines the level of decoding analysis<br>
 * Decoding levels (in increasing order of analysis time) are: <b>MODE0</b>, <b>MODE1</b>,
 * <b>MODE2</b>, and <b>MODE3BASIC</b>.
 */
public enum MicroPDF417BarcodeReadMode 
{
	MODE0(0),
	MODE1(1),
	MODE2(2),
	MODE3_BASIC(3),
	MODE3_EXTENDED(4),
	MODE_MICRO_PDF417_BASIC(5),
	/**
	 * The code 6 is skipped, so getValue differs from ordinal() for this constant: 7 versus 6.
	 */
	MODE_MICRO_PDF417_EXTENDED(7);
	
	private int intValue;
	private MicroPDF417BarcodeReadMode(int value) { intValue = value; } public int getValue() { return intValue; }
};
