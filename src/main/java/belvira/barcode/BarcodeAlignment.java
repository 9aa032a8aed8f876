package belvira.barcode;

/**
 * Barcode data alignment.
 */
public enum BarcodeAlignment
{

	/**
	 * The barcode data should be aligned to the near edge.
	 */
	NEAR(0),

	/**
	 * The barcode data should be centered in the available space.
	 */
	CENTER(1),

	/**
	 * The barcode data should be placed at the far edge.
	 */
	FAR(2);
	
	private int intValue;

	/**
	 * The integer is fixed per constant: NEAR 0, CENTER 1, FAR 2; getValue returns it rather than
	 * ordinal().
	 */
	BarcodeAlignment(int value)
	{
		intValue = value;
	}

	/**
	 * Returns an integer that represents the enum.
	 * @return	An integer that represents the enum.
	 */
	public int getValue ()
	{
		return intValue;
	}
}
