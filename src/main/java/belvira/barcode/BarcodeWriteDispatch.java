/*
 * Holds one int slot per barcode-writing entry point, each zero until other code assigns it.
 */
package belvira.barcode;

class BarcodeWriteDispatch {
	
	public int _ltbarw_GetVersion = 0;
    
    public int _ltbarw_Init = 0;
    public int _ltbarw_Write = 0;
    public int _ltbarw_WriteBitmap = 0;
    public int _ltbarw_WriteDib = 0;
    public int _ltbarw_GetSize = 0;
    public int _ltbarw_WritePassword = 0;	

    public BarcodeWriteDispatch() {
    }
}
