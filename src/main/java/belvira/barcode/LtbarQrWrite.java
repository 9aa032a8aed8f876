package belvira.barcode;

/**
* <b>LtbarQrWrite</b> is the class containing the native barcode methodes for QR.
* The natice methodes are the <b>BarcodeReadDispacth</b> and <b>BarcodeWriteDispatch</b> fill methodes.
* The hidder <b>LtbarQrWrite</b> loads the belvira.barcode.qrwrite library, if available.
*/
public class LtbarQrWrite 
{
	static boolean _loadQrWrite;

	static{
		{
			try
			{
				// An optional load: when it fails, _loadQrWrite is false and the QR write native
				// methods must not be called.
				System.loadLibrary("belvira.barcode.qrwrite") ;
				_loadQrWrite=true;
			}
			catch (Throwable ex)
			{
				_loadQrWrite=false;
			} 
		}
	}
	
	
	//ROUTINEs for read QR
	//************************************************************************
	//Function for read QR
	//************************************************************************
	public native int  FillDispatchRead(BarcodeReadDispatch pReadDispatch);
	
	//ROUTINEs for write QR
	//************************************************************************
	//Function for write QR 
	//************************************************************************
	public native int  FillDispatchWrite(BarcodeWriteDispatch pWriteDispatch);
	
		
}
