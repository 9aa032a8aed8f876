/*
 * Enumerates four modulo types, each tied to a fixed integer code returned by getValue.
 */
package belvira.barcode;

public enum MSIBarcodeModuloType
{
	MODULO10(0),
	TWOMODULO10(1),
	MODULO11(2),
	MODULO11AND10(3);

	private int intValue;
	private MSIBarcodeModuloType(int value) { intValue = value; } public int getValue() { return intValue; }
}
