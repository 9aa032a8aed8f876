/*
 * Holds one int slot per barcode-reading entry point. Each starts at zero, and this class only
 * stores them.
 */
package belvira.barcode;

class BarcodeReadDispatch {

	public int _ltbarr_GetVersion = 0;
	    
    public int _ltbarr_Init = 0;
    public int _ltbarr_Read = 0;
    public int _ltbarr_ReadBitmap = 0;
    public int _ltbarr_ReadDib = 0;
    public int _ltbarr_ReadFile = 0;
    public int _ltbarr_ReadPassword = 0;
    public int _ltbarr_FreeMemory = 0;
    public int _ltbarr_GetStartPosition = 0;
    public int _ltbarr_GetNextSymbol = 0;	

    public BarcodeReadDispatch() {
    }
}
