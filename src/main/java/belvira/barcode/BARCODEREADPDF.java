/*
 * Holder for one public direction int, which the constructor sets to zero.
 */
package belvira.barcode;

class BARCODEREADPDF
{
  public int _nDirection; 
  
  public BARCODEREADPDF() {
	 _nDirection = 0;	  
  }
}
