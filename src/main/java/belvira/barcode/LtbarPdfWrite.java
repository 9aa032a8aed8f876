package belvira.barcode;

/**
* <b>LtbarPdfWrite</b> is the class containing the native barcode methodes for PDF417.
* The natice methodes are the <b>BarcodeReadDispacth</b> and <b>BarcodeWriteDispatch</b> fill methodes.
* The hidder <b>LtbarPdfWrite</b> loads the belvira.barcode.pdfwrite library, if available.
*/
public class LtbarPdfWrite 
{
	static boolean _loadPdfWrite;

	static{
		{
			try
			{
				// An optional load: when it fails, _loadPdfWrite is false and the PDF417 write
				// path must be skipped.
				System.loadLibrary("belvira.barcode.pdfwrite") ;
				_loadPdfWrite=true;
			}
			catch (Throwable ex)
			{
				_loadPdfWrite=false;
			} 
		}
	}
	
	
	//ROUTINEs for read PDF
	//************************************************************************
	//Function for read PDF
	//************************************************************************
	public native int  FillDispatchRead(BarcodeReadDispatch pReadDispatch);
	
	//ROUTINEs for write PDF
	//************************************************************************
	//Function for write PDF 
	//************************************************************************
	public native int  FillDispatchWrite(BarcodeWriteDispatch pWriteDispatch);
		
}
