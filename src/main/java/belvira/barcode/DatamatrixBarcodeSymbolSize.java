package belvira.barcode;

/**
 * Used to define the appropriate size for writing a Datamatrix symbology
 * on the output image as DatamatrixBarcodeSymbolSize can be used as parameter to the DatamatrixBarcodeData.SymbolSize property.
 *
 */

public enum DatamatrixBarcodeSymbolSize
{
	/**Automatic symbol size.*/
	AUTO_SIZE(0),

	/**A symbol size of 10x10.*/
	SIZE10X10(1),

	/**A symbol size of 12x12.*/
	SIZE12X12(2),

	/**A symbol size of 14x14*/
	SIZE14X14(3),

	/**A symbol size of 16x16.*/
	SIZE16X16(4),

	/**A symbol size of 18x18.*/
	SIZE18X18(5),

	/**A symbol size of 20x20.*/
	SIZE20X20(6),

	/**A symbol size of 22x22.*/
	SIZE22X22(7),

	/**A symbol size of 24x24.*/
	SIZE24X24(8),

	/**A symbol size of 26x26.*/
	SIZE26X26(9),

	/**A symbol size of 32x32.*/
	SIZE32X32(10),

	/**A symbol size of 36x36.*/
	SIZE36X36(11),

	/**A symbol size of 40x40.*/
	SIZE40X40(12),

	/**A symbol size of 44x44.*/
	SIZE44X44(13),

	/**A symbol size of 48x48.*/
	SIZE48X48(14),

	/**A symbol size of 52x52.*/
	SIZE52X52(15),

	/**A symbol size of 64x64.*/
	SIZE64X64(16),

	/**A symbol size of 72x72.*/
	SIZE72X72(17),

	/**A symbol size of 80x80.*/
	SIZE80X80(18),

	/**A symbol size of 88x88.*/
	SIZE88X88(19),

	/**A symbol size of 96x96.*/
	SIZE96X96(20),

	/**A symbol size of 104x104.*/
	SIZE104X104(21),

	/**A symbol size of 120x120.*/
	SIZE120X120(22),

	/**A symbol size of 132x132.*/
	SIZE132X132(23),

	/**A symbol size of 144x144.*/
	SIZE144X144(24),

	/**A symbol size of 8x18.*/
	SIZE8X18(25),

	/**A symbol size of 8x32.*/
	SIZE8X32(26),

	/**A symbol size of 12x26.*/
	SIZE12X26(27),

	/**A symbol size of 12x36.*/
	SIZE12X36(28),

	/**A symbol size of 16x36.*/
	SIZE16X36(29),

	/**A symbol size of 16x48.*/
	SIZE16X48(30),

	/**Fit the symbol to the specified boundaries.*/
	FIT_TO_BOUNDS(31);

	/**
	 * The ordinal codes run from 0 to 31. Square sizes are 1 to 24, rectangular sizes are 25 to
	 * 30, and 0 and 31 are the automatic and fit-to-bounds modes.
	 */
	private int intValue;
	DatamatrixBarcodeSymbolSize(int code)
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
