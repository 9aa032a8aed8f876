package belvira.barcode;

/**
 * Valid Customer Information Field (CIF) types.
 */
public enum AustralianPost4StateBarcodeCIFEncoding {

	/**
	 *  C encoding table
	 */
	C_TABLE(0),
	/**
	 *  N encoding table
	 */
	N_TABLE(1),
	/**
	 *  No CIF used in this barcode
	 */
	NO_ENCODING(2);

	/**
	 * The integer stays fixed per constant and does not follow declaration order; getValue returns
	 * it, never ordinal().
	 */
	private int intValue;

	AustralianPost4StateBarcodeCIFEncoding(int value)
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
