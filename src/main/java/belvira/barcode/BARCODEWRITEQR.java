/*
 * Five public int write settings, each set to zero by the constructor, with no other behavior.
 */
package belvira.barcode;

class BARCODEWRITEQR
{
	public int  _ulFlags; 
	public int  _nGroupNumber;
	public int  _nGroupTotal;
	public int  _nEccLevel;
	public int  _nXModule;
	
	public BARCODEWRITEQR() {
		_ulFlags = 0; 
		_nGroupNumber = 0;
		_nGroupTotal = 0;
		_nEccLevel = 0;
		_nXModule = 0;
	}
}
