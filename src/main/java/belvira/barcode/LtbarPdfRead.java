package belvira.barcode;

/**
* <b>LtbarPdfRead</b> is the class containing the native barcode methodes for PDF417.
* The natice methodes are the <b>BarcodeReadDispacth</b> and <b>BarcodeWriteDispatch</b> fill methodes.
* The hidder <b>LtbarPdfRead</b> loads the belvira.barcode.pdfread library, if available.
*/
class LtbarPdfRead 
{
	static boolean _loadPdfRead;

	static{
		{
			try
			{
				// An optional load: when it fails, _loadPdfRead is false and the PDF417 read path
				// must be skipped.
				System.loadLibrary("belvira.barcode.pdfread") ;
				_loadPdfRead=true;
			}
			catch (Throwable ex)
			{
				_loadPdfRead=false;
			} 
		}
	}
	
	
	//ROUTINEs for read PDF
	//************************************************************************
	//Function for read PDF
	//************************************************************************
	public native int  FillDispatchRead(BarcodeReadDispatch pReadDispatch) ;
	
	//ROUTINEs for write PDF
	//************************************************************************
	//Function for write PDF
	//************************************************************************
	public native int  FillDispatchWrite(BarcodeWriteDispatch pWriteDispatch) ;
	
		
}
