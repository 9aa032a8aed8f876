/*
 * Holds write settings as eight public short fields and one int, all zeroed by the constructor; a
 * short spans -32768 to 32767, so int values need a narrowing cast.
 */
package belvira.barcode;

class BARCODEWRITEPDF
{
  public  short _wEccPerc;
  public  short _wEccLevel;
  public  short _wAspectHeight;
  public  short _wAspectWidth;
  public  short _wModAspectRatio;
  public  short _wColumns;
  public  short _wRows;
  public  short _wModule;
  public  int _nJustify;
  
  public BARCODEWRITEPDF() {
	  _wEccPerc = 0;
	  _wEccLevel = 0;
	  _wAspectHeight = 0;
	  _wAspectWidth = 0;
	  _wModAspectRatio = 0;
	  _wColumns = 0;
	  _wRows = 0;
	  _wModule = 0;
	  _nJustify = 0;
  }
}
