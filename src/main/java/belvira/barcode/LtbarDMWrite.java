package belvira.barcode;

/**
* <b>LtbarDMWrite.java</b> is the class containing the native barcode methodes for Data Matrix.
* The natice methodes are the <b>BarcodeReadDispacth</b> and <b>BarcodeWriteDispatch</b> fill methodes.
* The hidder <b>LtbarDMWrite</b> loads the belvira.barcode.datamatrixwrite library, if available.
*/
public class LtbarDMWrite 
{
	static boolean _loadDMWrite;

	static{
		{
			// A load failure here is swallowed, and _loadDMWrite stays false; callers read this
			// flag before using the native methods.
			try
			{
				System.loadLibrary("belvira.barcode.datamatrixwrite") ;
				_loadDMWrite=true;
			}
			catch (Throwable ex)
			{
				_loadDMWrite=false;
			} 
		}
	}
	
	
	//ROUTINEs for read Data Matrix
	//************************************************************************
	//Function for read Data Matrix 
	//************************************************************************
	public native int  FillDispatchRead(BarcodeReadDispatch pReadDispatch);
	
	//************************************************************************
	//Function for write Data Matrix 
	//************************************************************************
	public native int  FillDispatchWrite(BarcodeWriteDispatch pWriteDispatch);
	
}
