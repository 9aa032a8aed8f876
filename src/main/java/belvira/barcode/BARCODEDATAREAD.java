package belvira.barcode;

class BARCODEDATAREAD
{
  /**
   * Left null until setData or setTotalCount runs, so getData can return null.
   */
  public MYBARCODEDATA[] _data;

  public BARCODEDATAREAD() {
  }

  // Gets array of all detected barcodes
  public MYBARCODEDATA[] getData() {
	  return _data;
  }
  // Sets array of all detected barcodes
  public void setData(MYBARCODEDATA[] data) {
	  _data = data;
  }

  // Allocates an array of len empty items
  public void setTotalCount(int len) {
	  // Every slot gets its own fresh instance, so no slot is ever null; a len of zero gives an
	  // empty array, a negative len throws.
	  _data = new MYBARCODEDATA[len];
	  for (int i = 0; i < len; i++) {
		  _data[i] = new MYBARCODEDATA(); 
	  }
  }
}
