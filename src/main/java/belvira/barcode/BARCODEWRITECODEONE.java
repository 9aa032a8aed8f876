/*
 * Three public int write settings, each zeroed by the constructor, with no behavior.
 */
package belvira.barcode;

class BARCODEWRITECODEONE
{
	public   int _nElementX;
	public   int _nElementY;
	public   int _nJustify;
	
	public BARCODEWRITECODEONE() {
		_nElementX = 0;
		_nElementY = 0;
		_nJustify = 0;
	}
}
