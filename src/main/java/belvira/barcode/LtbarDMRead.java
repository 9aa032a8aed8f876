package belvira.barcode;

/**
* <b>LtbarDMRead.java</b> is the class containing the native barcode methodes for Data Matrix.
* The natice methodes are the <b>BarcodeReadDispacth</b> and <b>BarcodeWriteDispatch</b> fill methodes.
* The hidder <b>LtbarDMRead</b> loads the belvira.barcode.datamatrixread library, if available.
*/
class LtbarDMRead
{
	static boolean _loadDMRead;

	static{
		{
			// A missing Data Matrix read library is not fatal: any Throwable is caught, and the
			// flag records whether the library is available.
			try
			{
				System.loadLibrary("belvira.barcode.datamatrixread") ;
				_loadDMRead=true;
			}
			catch (Throwable ex)
			{
				_loadDMRead=false;
			} 
		}
	}
	
	
	//ROUTINEs for read Data Matrix
	//************************************************************************
	//Function for read Data Matrix
	//************************************************************************
	public native int  FillDispatchRead(BarcodeReadDispatch pReadDispatch) ;
	
	//************************************************************************
	//Function for write Data Matrix
	//************************************************************************
	public native int  FillDispatchWrite(BarcodeWriteDispatch pDispatch) ;

}
