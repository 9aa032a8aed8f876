/*
 * Three check-digit return choices with int codes 0 to 2, exposed through getValue.
 */
package belvira.barcode;

public enum BarcodeReturnCheckDigit {

    DEFAULT(0),

    YES(1),

    NO(2);
    
	private int intValue;
	
	private BarcodeReturnCheckDigit(int value) {
		intValue = value;
	}
	
	public int getValue() {
		return intValue;
	}
}
