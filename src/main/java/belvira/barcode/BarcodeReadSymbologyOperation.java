/*
 * Tells whether a read-symbology event belongs before or after reading, with codes 0 and 1.
 */
package belvira.barcode;

public enum BarcodeReadSymbologyOperation {
	
	PRE_READ(0),

	POST_READ(1);
	
	private int intValue;
	
	private BarcodeReadSymbologyOperation(int value) {
		intValue = value;
	}
	
	public int getValue() {
		return intValue;
	}
}
