package belvira.barcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import belvira.RasterImage;
import belvira.converters.ConvertFromImageOptions;
import belvira.converters.RasterImageConverter;

/**
* <b>LtbarOneD</b> is the class containing the native barcode methodes for OneD.
* The natice methodes are the <b>BarcodeReadDispacth</b> and <b>BarcodeWriteDispatch</b> fill methodes,
* plus the drawing callbacks used when writing OneD barcodes.
* The hidder <b>LtbarOneD</b> loads the belvira.barcode.oned library, if available.
*/
class LtbarOneD 
{
	//Font weights
	public final int FW_NORMAL =	  400 ;
	/**
	 * Only FW_BOLD changes the typeface style in CreateFontIndirect; FW_MEDIUM and any other
	 * weight fall back to normal.
	 */
	public final int FW_MEDIUM =      500 ;
	public final int FW_BOLD   =      700 ;
	
	static boolean _loadOneD;

	static{
		{
			// The load is optional: when it fails, _loadOneD is false and the native methods must
			// not be called.
			try
			{
				System.loadLibrary("belvira.barcode.oned") ;
				_loadOneD=true;
			}
			catch (Throwable ex)
			{
				_loadOneD=false;
			} 
		}
	}
	
	
	//ROUTINEs for read one D
	//************************************************************************
	//Function for read one D
	//************************************************************************
	public native int  FillDispatchRead(BarcodeReadDispatch pReadDispatch) ;
	
	//ROUTINEs for write one D
	//************************************************************************
	//Function for write oned
	//************************************************************************
	public native int  FillDispatchWrite(BarcodeWriteDispatch pWriteDispatch) ;
	
	//************************************************************************
	//Get Java bitmap for Android
	//************************************************************************
	public int GetAndroidBitmap (int[]  hBitmap)
	{
		// This must run after MyCreateBitmap has set _bitmap, since it converts whatever bitmap is
		// currently held.
		_image = RasterImageConverter.convertFromBitmap(_bitmap, ConvertFromImageOptions.NONE);
		
		// The handle is returned through the first element of the array that is passed in.
		hBitmap [0]= _image.getCurrentBitmapHandle();
			
		return 1 ;	
	}
	
	//************************************************************************
	//Get extend point of text
	//************************************************************************
	public  int GetTextExtentPoint( String str, int cbString, int[] lpSizeX,  int[] lpSizeY)
	{
		Rect rcBounds = new Rect();
		
		// This needs _pntText, which WriteBarCode creates; the text bounds are returned through
		// index 0 of each array.
		_pntText.getTextBounds(str, 0, cbString, rcBounds);
		
		lpSizeX[0]=rcBounds.width() ;
	    lpSizeY[0]=rcBounds.height();
			
		return 0 ;
	}
	
	//************************************************************************
	//Create an Android bitmap to be used in write operations
	//************************************************************************
	public int MyCreateBitmap (int nWidth, int nHeight,int nPlanes, int nBitCount)
	{
	   int iTest = 0 ;
	   
	   //Can I create a bitmap?
	   try 
	   {
		   // The bitmap is always ARGB_8888, whatever nPlanes and nBitCount are. The return value
		   // is 1 on success and 0 when creation throws.
		   _bitmap = Bitmap.createBitmap(nWidth, nHeight, Bitmap.Config.ARGB_8888);
		   
		   iTest = 1; 
	   }
	   catch (Exception e) //CreateBitmap Failed!
	   { 
	   }
	   
	   return iTest ;
	}
	
	//************************************************************************
	//This function fills a rectangle with the background colour (iColour == 1)
	//or the text colour
	//************************************************************************
	public int MyFillRect (int left, int top, int right, int bottom, int iColour)
	{  
		int nReturn = 0;
		
		// When there is no bitmap, or it has been recycled, nothing is drawn and the method
		// returns 0.
		if (_bitmap != null  && _bitmap.isRecycled() == false )
		{
			Canvas c = new Canvas(_bitmap) ;
			Rect rcRec = new Rect(left, top, right, bottom);
			
			Paint myPaint;
			
			// An iColour of 1 selects the white background paint, and any other value selects the
			// black text paint.
			if (iColour == 1) //background colour
			{
				myPaint = _pntBk;
			}
			else
			{
				myPaint = _pntText;
			}
  
			c.drawRect(rcRec, myPaint);
			
			nReturn =1 ;
		}
		
		return nReturn ;
	}
	
	
	//************************************************************************
	//Write a string into an Android bitmap to be used in write operations
	//************************************************************************
	public int MyTextOut (int nXStart, int nYStart, String strText, int cbString)
	{
	   int nReturn = 0;
	   
	   if (_bitmap == null || _bitmap.isRecycled())
	   {
		   return nReturn;
	   }
	   
	   String dstStr ;
	   
	   if (cbString <1) 
	   { 
		  	return nReturn;
	   }
	   else 
	   {
		   // cbString must not exceed strText.length(), or substring throws.
		   dstStr= strText.substring(0, cbString) ;
	   }
	   
	   Canvas c = new Canvas(_bitmap) ;
	   
	   int[]   x = new int[1];
	   int[]   y = new int[1];
	   
	   //put our text in the canvas
	   GetTextExtentPoint(dstStr, cbString,x,y);

	   Paint.FontMetrics fm=_pntText.getFontMetrics();
	   // The bottom edge is nYStart minus the sum of ascent and descent; because ascent is
	   // negative, this is normally below nYStart.
	   Rect rcRec = new Rect(nXStart, nYStart, nXStart + x[0] , nYStart - (int)(fm.ascent+fm.descent)) ;
	   
	   //clear the area behind the text
	   MyFillRect (rcRec.left, rcRec.top-3, rcRec.right, rcRec.bottom, 1) ;
	   
	   //draw it (_pntText)
	   c.drawText (dstStr, nXStart, (nYStart) - (fm.ascent+fm.descent), _pntText);
	   
	   nReturn =1 ;
	   
	   return nReturn ;
	}

	
	//************************************************************************
	//Function for getting the _bitmap width and height 
	//************************************************************************
	public native int  SizeBarCode(int threadDataPtr,int nWrite);
	
	
	//************************************************************************
	//Function for setting the JNI environment
	//************************************************************************
	public native int  SetJNIEnv();
	
	
	//************************************************************************
	//Function for writing the bar code data to the _bitmap 
	//************************************************************************
   public int WriteBarCode(int threadDataPtr)
   {
	   // The paints must be created here, before SizeBarCode runs, because the native side calls
	   // back into CreateFontIndirect and MyTextOut, which use _pntText.
	   _pntText = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
	   _pntBk = new Paint(Paint.ANTI_ALIAS_FLAG);

	   _pntText.setColor(Color.rgb(0, 0, 0));
	   _pntBk.setColor(Color.rgb(255, 255, 255));
	   _pntText.setStyle(Paint.Style.FILL_AND_STROKE);
	   _pntBk.setStyle(Paint.Style.FILL_AND_STROKE);
	   _pntText.setTextAlign(Paint.Align.LEFT);

	   //Get the Bitmap handle (width and height)
	   return SizeBarCode(threadDataPtr, 0);
	}

	public int SetTextJustification(int nBreakExtra, int nBreakCount)
	{
	   // These values are only stored; no method shown here reads _breakExtra or _breakCount.
	   _breakExtra= nBreakExtra;
	   _breakCount = nBreakCount;
	   
	   return 0 ;
	}

	// ************************************************************************
	// Create a font that we can use later
	// ************************************************************************
	public int CreateFontIndirect( String faceName, int width, int height, int weight)
	{
		int nStyle = 0;
		
		switch(weight)
		{
		  case (int) FW_BOLD:
			nStyle = Typeface.BOLD;
			break;
		
		  // FW_NORMAL falls through to default and leaves the style at 0, which is normal.
		  case (int) FW_NORMAL:
		  
		  default:
			  break;
		}
		
		_tf = Typeface.create(Typeface.SANS_SERIF, nStyle);
		
		_pntText.setTypeface(_tf);
		
		// The text size is set 2 less than the requested font height.
		_pntText.setTextSize(height - 2);
		
		return 0 ;
	}

	private Bitmap _bitmap;
	private Paint _pntText;
	private Paint _pntBk;
	private Typeface _tf;
	private int _breakExtra;
	private int _breakCount;
	private RasterImage _image;
}
