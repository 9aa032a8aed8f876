/*
 * Public write settings, two int fields and four byte fields, each set to zero by the constructor,
 * with no other behavior.
 */
package belvira.barcode;

class BARCODEWRITEDM
{
	public int  _ulFlags;
	public byte _cGroupNumber;
	public byte _cGroupTotal;
	public byte _cFileIDLo;
	public byte _cFileIDHi;
	public int  _nXModule;
	
	public BARCODEWRITEDM() {
		_ulFlags = 0;
		_cGroupNumber = 0;
		_cGroupTotal = 0;
		_cFileIDLo = 0;
		_cFileIDHi = 0;
		_nXModule = 0;
	}
}
