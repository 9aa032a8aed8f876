/*
 * Five PDF417 read modes, numbered 0 to 4 in declaration order and returned by getValue.
 */
package belvira.barcode;

public enum PDF417BarcodeReadMode
{
	MODE0(0),

	MODE1(1),

	MODE2(2),

	MODE3_BASIC(3),

	MODE3_EXTENDED(4);
	
	private int intValue;
	
	private PDF417BarcodeReadMode(int value)
	{
		intValue = value;
	}

	public int getValue()
	{
		return intValue;
	}
}
