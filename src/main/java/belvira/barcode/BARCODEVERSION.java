package belvira.barcode;

class BARCODEVERSION
{
	/**
	 * Fixed-size byte buffers of 60, 16 and 16 bytes; the sizes bound what can be stored here.
	 */
	public byte[]		_Product =     new byte[60];	   /* name of product               */
	public int			_MajorNumber = 0;			   /* major version number          */
	public int			_MinorNumber = 0;			   /* minor build number            */
	public byte[]		_Date =        new byte[16];	   /* date the product was built    */
	public byte[]		_Time =        new byte[16];
	
	public BARCODEVERSION() {
	}
}
