/*
 * Public pair of int color fields, both zeroed by the constructor.
 */
package belvira.barcode;

class BARCODECOLOR {
	public int _dwColorBar;
	public int _dwColorSpace;
	
	public BARCODECOLOR() {
		_dwColorBar = 0;
		_dwColorSpace = 0;
	}
}
