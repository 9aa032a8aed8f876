/*
 * Status values for the event; setValues starts every event at CONTINUE (code 0).
 */
package belvira.barcode;

public enum BarcodeReadSymbologyStatus {
	
	CONTINUE(0),

	SKIP(1),

	ABORT(2);
	
	private int intValue;
	
	private BarcodeReadSymbologyStatus(int value) {
		intValue = value;
	}
	
	public int getValue() {
		return intValue;
	}
}
