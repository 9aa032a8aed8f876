/*
 * Two reader error modes, each paired with an int code from getValue.
 */
package belvira.barcode;

public enum BarcodeReaderErrorMode {

	DEFAULT(0),

	IGNORE_ALL(1);
	
	private int intValue;
	
	private BarcodeReaderErrorMode(int value) {
		intValue = value;
	}
	
	public int getValue() {
		return intValue;
	}
}
