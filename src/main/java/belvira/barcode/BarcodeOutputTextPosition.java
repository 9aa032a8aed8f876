package belvira.barcode;

public enum BarcodeOutputTextPosition {

	/**
	 * Each constant carries an explicit integer from getValue().
	 */
	NONE(0),

	DEFAULT(1),

	// The top position for the output text.
	TOP(2);
	
	private int intValue;
	
	private BarcodeOutputTextPosition(int value) {
		intValue = value;
	}
	
	public int getValue() {
		return intValue;
	}
}
