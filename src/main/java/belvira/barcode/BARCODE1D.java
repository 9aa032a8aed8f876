/*
 * Plain holder of one-dimensional barcode settings: every field is public, starts at zero or
 * false, and the class has no behavior.
 */
package belvira.barcode;

class BARCODE1D
{
  public boolean _bOutShowText    = false;
  public int _nDirection      = 0;
  public boolean _bErrorCheck     = false;
  public int _nGranularity    = 0;
  public int _nMinLength      = 0;
  public int _nMaxLength      = 0;
  public int _nWhiteLines     = 0;
  public int _uStd1DFlags     = 0;
  public int _uAdvancedFlags  = 0;
  public int _nXModule        = 0;
  
  public BARCODE1D() {
  }
}
