package belvira.barcode;

import belvira.LeadRect;

/**
* <b>Ltbar</b> is the class containing the native barcode read and write methodes.
* The hidder <b>Ltbar</b> loads the core native libraries needed for reading and writing barcodes.
*/
class Ltbar 
{	
	static{
		// The core libraries are loaded before the barcode library, in dependency order. Any
		// failure here propagates and makes this class unusable.
		System.loadLibrary("belvira") ;
		System.loadLibrary("belvira.imageprocessing.utilities") ;
		System.loadLibrary("belvira.imageprocessing.core") ;
		System.loadLibrary("belvira.barcode") ;
	}

	//ROUTINEs for writing Barcode
	//************************************************************************
	//Function for writing Barcoe
	//************************************************************************
	public native int BarCodeWrite (int threadDataPtr, MYBARCODEDATA pBarCodeData, BARCODECOLOR pColor, int uFlags,
			BARCODE1D pWriteOneD, BARCODEWRITEPDF pWritePDF, BARCODEWRITEDM pWriteDM, BARCODEWRITEQR pWriteQR,
			LeadRect lRectBar, BarcodeWriteDispatch[] pWriteDispatch) ;
	
	//ROUTINEs for read Barcode
	//************************************************************************
	//Function for read Barcode
	//************************************************************************
	public native int  IntBarCodeRead (int threadDataPtr, LeadRect lRectToRead, int uFlags, int nCount, int nNumberBitsPerPixel, int nInvert, BARCODE1D pReadOneD, 
			BARCODEREADPDF pReadPdf, BARCODECOLOR pColor, BARCODEDATAREAD pData, boolean bDoublePass, BARCODEDOUBLEPASSDATA pPassData, BarcodeReadDispatch[] pReadDispatch);

	
}
