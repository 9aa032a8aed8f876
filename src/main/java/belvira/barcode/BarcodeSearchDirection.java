/*
 * Search direction choices with codes 0 to 2; the last one combines both directions.
 */
package belvira.barcode;

public enum BarcodeSearchDirection {
	
	HORIZONTAL(0),

	VERTICAL(1),

	HORIZONTAL_AND_VERTICAL(2);
	
	private int intValue;
	
	private BarcodeSearchDirection(int value) {
		intValue = value;
	}
	
	public int getValue() {
		return intValue;
	}
}
