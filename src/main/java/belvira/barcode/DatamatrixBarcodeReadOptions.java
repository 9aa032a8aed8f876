package belvira.barcode;

/**
 * Options to use when reading a Datamatrix barcode symbol.
 * Datamatrix symbology options  - Properties related to reading a Datamatrix symbology.
 *
 */

public class DatamatrixBarcodeReadOptions extends BarcodeReadOptions
{
	private boolean _enableDoublePass;
	private boolean _enableInvertedSymbols;
	private boolean _enableFastMode;
	private boolean _readSquareSymbolsOnly;
	private boolean _enableSmallSymbols;

	/**
	 * By default fast mode and small symbols are on, and double pass, inverted symbols and
	 * square-only are off.
	 */
	public DatamatrixBarcodeReadOptions()
	{
		_enableDoublePass = false;
		_enableInvertedSymbols = false;
		_enableFastMode = true;
		_readSquareSymbolsOnly = false;
		_enableSmallSymbols = true;
	}

	/**
	 * Clones the barcode symbology options object.
	 */
	@Override
	public Object clone()
	{
		DatamatrixBarcodeReadOptions obj = new DatamatrixBarcodeReadOptions();
		copyTo(obj);
		return obj;
	}

	/**
	 * Copies this barcode symbology options object to another.
	 */
	@Override
	public void copyTo(BarcodeOptions options)
	{
		if (options == null)
			throw new IllegalArgumentException("options");
		// Throws ClassCastException if the target is not DatamatrixBarcodeReadOptions; a null
		// target is rejected above.
		DatamatrixBarcodeReadOptions typeOptions = (DatamatrixBarcodeReadOptions)options;

		// Base options are copied before the Datamatrix-specific flags.
		super.copyTo(options);
		typeOptions._enableInvertedSymbols = _enableInvertedSymbols;
		typeOptions._enableDoublePass = _enableDoublePass;
		typeOptions._enableFastMode = _enableFastMode;
		typeOptions._enableSmallSymbols = _enableSmallSymbols;
		typeOptions._readSquareSymbolsOnly = _readSquareSymbolsOnly;
	}

	
	public boolean getEnableDoublePass()
	{
		return _enableDoublePass;
	}
	
	
	public boolean getEnableFastMode()
	{
		return _enableFastMode;
	}
	
	
	public boolean getEnableInvertedSymbols()
	{
		return _enableInvertedSymbols;
	}
	
	
	public boolean getEnableSmallSymbols()
	{
		return _enableSmallSymbols;
	}

	/**
	 * Gets the friendly name of the barcode symbology represented by this options object.
	 */
	@Override
	public String getFriendlyName()
	{
		return "Datamatrix";
	}


	public boolean getReadSquareSymbolsOnly()
	{
		return _readSquareSymbolsOnly;
	}
	
	/**
	 * Gets the symbologies supported by this options object.
	 */
	@Override
	public BarcodeSymbology [] getSupportedSymbologies()
	{
		return new BarcodeSymbology[] {BarcodeSymbology.DATAMATRIX};
	}
	
	
	public void setEnableDoublePass(boolean value)
	{
		_enableDoublePass = value;
	}
	
	
	public void setEnableFastMode(boolean value)
	{
		_enableFastMode = value;
	}
	
	public void setEnableInvertedSymbols(boolean value)
	{
		_enableInvertedSymbols = value;
	}
	
	
	public void setEnableSmallSymbols(boolean value)
	{
		_enableSmallSymbols = value;
	}
	
	
	public void setReadSquareSymbolsOnly(boolean value)
	{
		_readSquareSymbolsOnly = value;
	}	
}
