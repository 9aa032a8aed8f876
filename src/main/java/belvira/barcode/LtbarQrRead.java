package belvira.barcode;

/**
* <b>LtbarQrRead</b> is the class containing the native barcode methodes for QR.
* The natice methodes are the <b>BarcodeReadDispacth</b> and <b>BarcodeWriteDispatch</b> fill methodes.
* The hidder <b>LtbarQrRead</b> loads the belvira.barcode.qrread library, if available.
*/
class LtbarQrRead 
{
	static boolean _loadQrRead;

	static{
		{
			try
			{
				// An optional load: when it fails, _loadQrRead is false and the QR read native
				// methods must not be called.
				System.loadLibrary("belvira.barcode.qrread") ;
				_loadQrRead=true;
			}
			catch (Throwable ex)
			{
				_loadQrRead=false;
			} 
		}
	}
	
	
	//ROUTINEs for read QR
	//************************************************************************
	//Function for read QR
	//************************************************************************
	public native int  FillDispatchRead(BarcodeReadDispatch pReadDispatch) ;
	
	//ROUTINEs for write QR
	//************************************************************************
	//Function for write QR
	//************************************************************************
	public native int  FillDispatchWrite(BarcodeWriteDispatch pWriteDispatch) ;
	
	
	
}
