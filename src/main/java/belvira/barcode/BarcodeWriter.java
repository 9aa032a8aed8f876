package belvira.barcode;

import java.util.ArrayList;

import belvira.L_ERROR;
import belvira.LeadRect;
import belvira.RasterColor;
import belvira.RasterException;
import belvira.RasterImage;
import belvira.RasterImageChangedEvent;
import belvira.RasterImageChangedFlags;
import belvira.ltkrn;

/**
 * Barcode Writer.
 * 
 * @see BarcodeData
 * @see BarcodeWriteOptions
 * 
 * @note Barcode writer can be used for creating barcode images.
 */
public class BarcodeWriter
{
	private ltkrn _ltkrn = new ltkrn();
	private Ltbar _ltbar = new Ltbar();
	private LtbarOneD _ltbarOneD = new LtbarOneD();
	private LtbarPdfWrite _ltbarPdfWrite = new LtbarPdfWrite();
	private LtbarDMWrite _ltbarDMWrite = new LtbarDMWrite();
	private LtbarQrWrite _ltbarQrWrite = new LtbarQrWrite();

	private BarcodeEngine _engine;
	private BarcodeWriteOptions[] _defaultOptions;
	private BarcodeWriteDispatch[] _writeDispatchs;

	/**
	 * Each writer holds its own default options and dispatch tables; the dispatch slots are filled
	 * only for the native libraries that are loaded.
	 */
	BarcodeWriter(BarcodeEngine engine)
	{
		_engine = engine;

		// getOptions returns the first entry whose supported symbologies match, so if two entries
		// share a symbology, the one listed earlier wins.
		_defaultOptions = new BarcodeWriteOptions[] { 
							new OneDBarcodeWriteOptions(),
							new QRBarcodeWriteOptions(),
							new PDF417BarcodeWriteOptions(),
							new MicroPDF417BarcodeWriteOptions(),
							new DatamatrixBarcodeWriteOptions(),
							new FourStateBarcodeWriteOptions(),
							new PostNetPlanetBarcodeWriteOptions(),
							new GS1DatabarStackedBarcodeWriteOptions(),
							new PatchCodeBarcodeWriteOptions(),
				  		};

		// Slot order is fixed: 0 one-dimensional, 1 PDF417, 2 Datamatrix, 3 QR. The whole array is
		// passed to every BarCodeWrite call, and a slot left empty stays a blank dispatch.
		_writeDispatchs = new BarcodeWriteDispatch[4];
		for (int i = 0; i < 4; i++)
			_writeDispatchs[i] = new BarcodeWriteDispatch();

		if (LtbarOneD._loadOneD)
			_ltbarOneD.FillDispatchWrite(_writeDispatchs[0]);

		if (LtbarPdfWrite._loadPdfWrite)
			_ltbarPdfWrite.FillDispatchWrite(_writeDispatchs[1]);
		
		if (LtbarDMWrite._loadDMWrite)
			_ltbarDMWrite.FillDispatchWrite(_writeDispatchs[2]);
		
		if (LtbarQrWrite._loadQrWrite)
			_ltbarQrWrite.FillDispatchWrite(_writeDispatchs[3]);
	}

	// Writes the barcode to the bitmap, or only calculates its bounds into data when calculateBoundsOnly is set.
	private int doWriteBarcode(int bitmapHandle, BarcodeData data, BarcodeWriteOptions options, boolean calculateBoundsOnly, LeadRect writeBounds)
	{
		MYBARCODEDATA unmanagedData = new MYBARCODEDATA();
		M2U.ToUnmanagedWriteBarcodeData(data, _ltkrn.BITMAPHANDLE_getXResolution(bitmapHandle), _ltkrn.BITMAPHANDLE_getYResolution(bitmapHandle), unmanagedData);

		int[] flags = new int[1];
		BARCODECOLOR unmanagedColor = new BARCODECOLOR();
		BARCODE1D unmanaged1D = new BARCODE1D();
		BARCODEWRITEPDF unmanagedPDF = new BARCODEWRITEPDF();
		BARCODEWRITEDM unmanagedDM = new BARCODEWRITEDM();
		BARCODEWRITEQR unmanagedQR = new BARCODEWRITEQR();


		M2U.ToUnmanagedWriteOptions(bitmapHandle, options, flags, unmanagedColor, unmanaged1D, unmanagedPDF, unmanagedDM, unmanagedQR);
		
		int ret;
		try
		{
			// An empty writeBounds leaves rc as the zero rectangle, and a non-empty one is cloned
			// so the native call can fill rc without changing the caller's rectangle.
			LeadRect rc = new LeadRect(0, 0, 0, 0);
			if (!writeBounds.isEmpty())
			{
				rc = writeBounds.clone();
			}
			
			// The one-dimensional library's environment is set before each write, but only when
			// that library is loaded.
			if (LtbarOneD._loadOneD)	
				_ltbarOneD.SetJNIEnv();
			
			//For CalculateBarcodeDataBounds
			if (calculateBoundsOnly)
			{
				// In bounds-only mode rc receives the computed rectangle, and it is copied into
				// data only on success, so on failure data keeps its old bounds.
				ret = _ltbar.BarCodeWrite(bitmapHandle, unmanagedData, unmanagedColor, flags[0],
						unmanaged1D, unmanagedPDF, unmanagedDM, unmanagedQR, rc, _writeDispatchs);
				if (ret == L_ERROR.SUCCESS.getValue())
					data.setBounds(rc);
			}
			else
			{
				ret = _ltbar.BarCodeWrite(bitmapHandle, unmanagedData, unmanagedColor, flags[0],
						unmanaged1D, unmanagedPDF, unmanagedDM, unmanagedQR, null, _writeDispatchs);
			}
		}
		finally
		{
			// The unmanaged barcode data is freed even if the native write throws.
			M2U.FreeUnmanagedWriteBarcodeData(unmanagedData);
		}

		return ret;
	}

	public static Class<?> getBarcodeWriteOptionsType(BarcodeSymbology symbology)
	{
		return BarcodeHelper.getBarcodeWriteOptionsType(symbology);
	}

	/**
	 * Returns null when no entry supports the symbology; getDefaultOptions turns that null into an
	 * exception.
	 */
	private static BarcodeWriteOptions getOptions(BarcodeSymbology symbology, BarcodeWriteOptions[] options)
	{
		for (BarcodeWriteOptions o : options)
		{
			for (BarcodeSymbology s : o.getSupportedSymbologies())
			{
				if (s == symbology)
					return o;
			}
		}

		return null;
	}

	/**
	 * Calculate the output rectangle (in pixels, using aspect ratio and resolution of 160x160) of the given barcode data
	 * using the given write options.
	 * @param writeBounds The bounds of the space write barcode will take.
	 * @param xResolution xResolution
	 * @param yResolution yResolution
	 * @param data The source barcode to calculate the rectangle for.
	 * @param options The options to use when calculating the rectangle. If null, calculate using default options
	 * for the barcode data's symbology type. Output rectangle is filled into the data.Bounds property.
	 * 
	 */
	public void calculateBarcodeDataBounds(LeadRect writeBounds, int xResolution, int yResolution, BarcodeData data, BarcodeWriteOptions options)
	{
		// Zero is allowed here and is replaced by 160 dpi further down.
		if (xResolution < 0)
			throw new IllegalArgumentException("xResolution", new Throwable("Must be a value greater than or equal to 0"));
		if (yResolution < 0)
			throw new IllegalArgumentException("yResolution", new Throwable("Must be a value greater than or equal to 0"));
		if (data == null)
			throw new IllegalArgumentException("data");
		if (data.getValue() == null)
			throw new BarcodeException(BarcodeExceptionCode.INVALID_BARCODE_STRING);
		if (data.getValue().length() == 0)
			throw new BarcodeException(BarcodeExceptionCode.INVALID_BARCODE_STRING);

		if (options != null && !options.isSupportedSymbology(data.getSymbology())) 
			throw new IllegalArgumentException(String.format("Write options type '%1$s' is not associated with barcode symbology '%2$s'", options.getClass().getName(), data.getSymbology()), new Throwable("options"));
		if (options == null)
			options = getDefaultOptions(data.getSymbology());

		// The scratch bitmap is one pixel larger than the current bounds in each direction, e.g.
		// bounds of 100x40 give a 101x41 bitmap.
		LeadRect rc = data.getBounds();

		// The scratch bitmap is 1 bit per pixel; a 1-bit bitmap needs a two-entry palette, here
		// black then white.
		int bitmapHandle = _ltkrn.AllocBitmapHandle();
		try
		{
			int ret = _ltkrn.InitBitmap(bitmapHandle, _ltkrn.BITMAPHANDLE_getSizeOf(), rc.getWidth() + 1, rc.getHeight() + 1, 1);
			RasterException.checkErrorCode(ret);

			if (xResolution == 0)
				xResolution = 160;
			if (yResolution == 0)
				yResolution = 160;

			RasterColor[] palete = new RasterColor [] { new RasterColor(0, 0, 0), new RasterColor(0xFF, 0xFF, 0xFF)};

			//Need color to create 1-bit bitmap
			ret = _ltkrn.CreateBitmap(bitmapHandle, _ltkrn.BITMAPHANDLE_getSizeOf(), 1, rc.getWidth() + 1, rc.getHeight() + 1, 1, 1, palete, 1, null, 0L);
			if (ret == L_ERROR.SUCCESS.getValue())
			{
				_ltkrn.BITMAPHANDLE_setXResolution(bitmapHandle, xResolution);
				_ltkrn.BITMAPHANDLE_setYResolution(bitmapHandle, yResolution);
				_ltkrn.BITMAPHANDLE_setViewPerspective(bitmapHandle, 1);
			}

			// The check comes after the resolution setup so that a failed create skips that setup and
			// still throws.
			RasterException.checkErrorCode(ret);

			ret = doWriteBarcode(bitmapHandle, data, options, true, !writeBounds.isEmpty() ? writeBounds : new LeadRect(0, 0, 0, 0));
			BarcodeException.checkErrorCode(ret);
		}
		finally
		{
			// The bitmap is freed only if it was actually allocated, since InitBitmap or
			// CreateBitmap may have failed.
			if (_ltkrn.BITMAPHANDLE_getFlagsAllocated(bitmapHandle))
				_ltkrn.FreeBitmap(bitmapHandle);
			_ltkrn.FreeBitmapHandle(bitmapHandle);
		}
	}		

	/** 
	 * Get the list of all available write options for all the supported symbologies.
	 */
	public BarcodeWriteOptions[] getAllDefaultOptions()
	{
		return _defaultOptions;
	}

	/** 
	 * Get the list of symbologies that can be written with the loaded barcode libraries.
	 */
	public BarcodeSymbology[] getAvailableSymbologies()
	{
		// Each entry is inserted at index i, which pushes earlier groups back, so the symbologies
		// of the last loaded library come first in the result.
		ArrayList<BarcodeSymbology> availableSymbologies = new ArrayList<BarcodeSymbology>();
		BarcodeSymbology[] list;
		int i;

		// Four-state, GS1 stacked, patch code and PostNet/Planet are all written by the
		// one-dimensional library, so they are offered only when it is loaded.
		if (LtbarOneD._loadOneD)
		{
			list = new OneDBarcodeWriteOptions().getSupportedSymbologies();
			for (i = 0; i < list.length; i++)
				availableSymbologies.add(i, list[i]);

			list = new FourStateBarcodeWriteOptions().getSupportedSymbologies();
			for (i = 0; i < list.length; i++)
				availableSymbologies.add(i, list[i]);

			list = new GS1DatabarStackedBarcodeWriteOptions().getSupportedSymbologies();
			for (i = 0; i < list.length; i++)
				availableSymbologies.add(i, list[i]);

			list = new PatchCodeBarcodeWriteOptions().getSupportedSymbologies();
			for (i = 0; i < list.length; i++)
				availableSymbologies.add(i, list[i]);
			
			list = new PostNetPlanetBarcodeWriteOptions().getSupportedSymbologies();
			for (i = 0; i < list.length; i++)
				availableSymbologies.add(i, list[i]);
		}
		
		if (LtbarDMWrite._loadDMWrite)
		{
			list = new DatamatrixBarcodeWriteOptions().getSupportedSymbologies();
			for (i = 0; i < list.length; i++)
				availableSymbologies.add(i, list[i]);
		}
		
		if (LtbarPdfWrite._loadPdfWrite)
		{
			list = new PDF417BarcodeWriteOptions().getSupportedSymbologies();
			for (i = 0; i < list.length; i++)
				availableSymbologies.add(i, list[i]);
			list = new MicroPDF417BarcodeWriteOptions().getSupportedSymbologies();
			for (i = 0; i < list.length; i++)
				availableSymbologies.add(i, list[i]);
		}		
		
		if (LtbarQrWrite._loadQrWrite)
		{
			list = new QRBarcodeWriteOptions().getSupportedSymbologies();
			for (i = 0; i < list.length; i++)
				availableSymbologies.add(i, list[i]);
		}

		return availableSymbologies.toArray(new BarcodeSymbology[0]);
	}

	/**
	 * Get the default BarcodeWriteOptions for the given symbology.
	 */
	public BarcodeWriteOptions getDefaultOptions(BarcodeSymbology symbology)
	{
		// Throws UnsupportedOperationException when no default options entry covers the symbology.
		if (symbology == BarcodeSymbology.UNKNOWN)
			throw new IllegalArgumentException("Cannot be of type 'Unknown'", new Throwable("symbology"));

		BarcodeWriteOptions options = getOptions(symbology, _defaultOptions);
		if (options == null)
			throw new UnsupportedOperationException("Could not find options for symbology: " + symbology.toString());
		return options;
	}

	/** 
	 * Get the Belvira Barcode Engine that created this writer object.
	 */
	public BarcodeEngine getEngine()
	{
		return _engine;
	}

	/** 
	 * Write the given barcode to the given image. 
	 * @param image The image to write the barcode to. Must not be null.
	 * @param data The source barcode data, including the symbology, to write.
	 * @param options The write options to use. If null, the default options for the data's symbology are used.
	 */
	public void writeBarcode(RasterImage image, BarcodeData data, BarcodeWriteOptions options)
	{
		if (image == null)
			throw new IllegalArgumentException("image");
		if (data == null)
			throw new IllegalArgumentException("data");
		String value = data.getValue();
		if (value == null)
			throw new IllegalArgumentException("Value");
		if (value.length() == 0)
			throw new IllegalArgumentException("Value");


		if (options != null && !options.isSupportedSymbology(data.getSymbology()))
		{
			throw new IllegalArgumentException(String.format("Write options type '%1$s' is not associated with barcode symbology '%2$s'", options.getClass().getName(), data.getSymbology()), new Throwable("options"));
		}

		if (options == null)
			options = getDefaultOptions(data.getSymbology());

		// Events are suppressed during the native write, and exactly one DATA change event is
		// raised in finally, even when the write fails.
		image.disableEvents();
		try
		{
			int bitmapHandle = image.getCurrentBitmapHandle();
			int ret = doWriteBarcode(bitmapHandle, data, options, false, new LeadRect(0, 0, 0, 0));
			BarcodeException.checkErrorCode(ret);
		}
		finally
		{
			// The image is told to refresh from its bitmap handle after the native code has
			// changed the pixels directly.
			image.updateCurrentBitmapHandle();
			image.enableEvents();
			image.onChanged(new RasterImageChangedEvent(this, RasterImageChangedFlags.DATA));
		}
	}
}
