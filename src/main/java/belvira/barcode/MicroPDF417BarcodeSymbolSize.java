/*
 * Lists the MicroPDF417 symbol sizes a writer can request, each paired with an integer code that
 * getValue returns.
 */
package belvira.barcode;

public enum MicroPDF417BarcodeSymbolSize {
	/**
	 * Codes run from 0 to 34 in declaration order, so getValue equals ordinal() for every
	 * constant, and SMALLEST is 0.
	 */
	SMALLEST(0), SIZE11X1(1), SIZE14X1(2), SIZE17X1(3), SIZE20X1(4), SIZE24X1(5), SIZE28X1(6), SIZE8X2(7), SIZE11X2(8), SIZE14X2(9), SIZE17X2(10), SIZE20X2(11), SIZE23X2(12), SIZE26X2(13), SIZE6X3(14), SIZE8X3(15), SIZE10X3(16), SIZE12X3(17), SIZE15X3(18), SIZE20X3(19), SIZE26X3(20), SIZE32X3(21), SIZE38X3(22), SIZE44X3(23), SIZE4X4(24), SIZE6X4(25), SIZE8X4(26), SIZE10X4(27), SIZE12X4(28), SIZE15X4(29), SIZE20X4(30), SIZE26X4(31), SIZE32X4(32), SIZE38X4(33), SIZE44X4(34);

	private int intValue;
	
	private MicroPDF417BarcodeSymbolSize(int value) {
		intValue = value;
	}

	public int getValue() {
		return intValue;
	}

}
