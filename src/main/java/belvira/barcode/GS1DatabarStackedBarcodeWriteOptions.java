package belvira.barcode;

/**
 * {@link BarcodeWriteOptions} class for stacked GS1 Databar barcodes.
 */
public class GS1DatabarStackedBarcodeWriteOptions extends BarcodeWriteOptions
{	
	// Field Members
	private boolean _useXModule;
	/**
	 * _useXModule, _setLinkageBit and _useStackedOmniDirectionalFormat are never set here, so they
	 * stay at the Java default of false, which matches the documented defaults.
	 */
	private int _xModule;
	private boolean _setLinkageBit;
	private boolean _useStackedOmniDirectionalFormat;
	private int _expandedStackedRowsCount;
	
	/**
	 *   Creates a new instance of the <b>GS1DatabarStackedBarcodeWriteOptions</b> class.     
	*/
	public GS1DatabarStackedBarcodeWriteOptions ()
	{
		// Both defaults lie inside their setters' ranges, 0 to 100 for the x-module and 1 to 6 for
		// the row count.
		_xModule = 30; // Default is 30
		_expandedStackedRowsCount = 2; // Default is 2
	}
	
	/**
	* Creates an exact copy of the current options object into the destination object.  
	* @param options The options object to be copied.
	*/
	public void copyTo(BarcodeOptions options)
	{
		if (options == null)
		{
			throw new IllegalArgumentException("options");
		}
		
		// This cast throws ClassCastException when the destination is not a
		// GS1DatabarStackedBarcodeWriteOptions.
		GS1DatabarStackedBarcodeWriteOptions typeOptions = (GS1DatabarStackedBarcodeWriteOptions)options;

		// The base fields are copied first; the five stacked-write fields follow, and together
		// these make up the whole state of this class.
		super.copyTo(options);
		typeOptions._useXModule = _useXModule;
		typeOptions._xModule = _xModule;
		typeOptions._setLinkageBit = _setLinkageBit;
		typeOptions._useStackedOmniDirectionalFormat = _useStackedOmniDirectionalFormat;
		typeOptions._expandedStackedRowsCount = _expandedStackedRowsCount;	
	}
	
	/**
	* Returns a human readable name for the options object.  
	* 
	* @return a human readable name for the options object.
	*/
	public String getFriendlyName()
	{ 
		// This returns the same friendly name as the read options class, so the name alone does
		// not tell read options from write options.
		return "GS1 Databar Stacked";
	}
	
	/**
	* Returns an array of symbologies that are supported by the options object.
	* 
	* @return an array of symbologies that are supported by the options object.
	*/
	public BarcodeSymbology[] getSupportedSymbologies()
	{ 
		return new BarcodeSymbology[] {BarcodeSymbology.GS1_DATA_BAR_STACKED, BarcodeSymbology.GS1_DATA_BAR_EXPANDED_STACKED};
	}
	

	/**
	* Gets a clone of this options object. 
	* 
	* @return a clone of this options object. User
	* must cast the return value to proper type
	*/
	public Object clone()
	{
		GS1DatabarStackedBarcodeWriteOptions obj = new GS1DatabarStackedBarcodeWriteOptions();
		copyTo(obj);
		return obj;
	}
	
	/**
	*  Specifies whether the <b>XModule</b> property is used instead of the pixel <b>Width</b> property.
	*  This property only takes effect if the value of the Action property is BARCODE_ACTIONS_WRITE.<br>
	*  Default value is false
	*
	* @return A value of true or false.
	*/
	public boolean getUseXModule()
	{
		return _useXModule;
	}
	
	/**
	*  Specifies whether the <b>XModule</b> property is used instead of the pixel <b>Width</b> property.
	*  This property only takes effect if the value of the Action property is BARCODE_ACTIONS_WRITE.<br>
	*  Default value is false
	*
	* @param value A value of true or false.
	*/
	public void setUseXModule(boolean value)
	{
		_useXModule = value;
	}

	/**
	*  Specifies the value of the <b>XModule</b>.
	*  This property only takes effect if the value of the <b>UseXModule</b> property
	*  is true, and the value of the Action property is {@link BarcodeAction#WRITE}.
	*  The value of this property must be greater than or equal to 0 and less than or equal to 100.
	*  Default value is 30
	*
	* @return The width of a single barcode module (Module Refers to the smallest unit of encoded data.)
	*/
	public int getXModule()
	{
		return _xModule;
	}
	
	/**
	*  Specifies the value of the <b>XModule</b>.
	*  This property only takes effect if the value of the <b>UseXModule</b> property
	*  is true, and the value of the Action property is {@link BarcodeAction#WRITE}.
	*  The value of this property must be greater than or equal to 0 and less than or equal to 100.
	*  Default value is 30
	*
	* @param value The width of a single barcode module (Module Refers to the smallest unit of encoded data.)
	*/
	public void setXModule(int value ) 
	{
		// Both bounds are inclusive, so 0 and 100 are accepted, matching the 4-state setter.
		if (value < 0 || value > (int)( 100 ))
		{
			throw new IllegalArgumentException( "value", new Throwable("Must be a value greater than or equal to 0 and less than or equal to 100"));
		}

		_xModule = value;
	}
	
	/**
	* Specifies a value indicating whether the linkage flag is present during encoding.
	* The value of this property only takes effect if the Symbology property is 
	* BarcodeSymbology.GS1_DATA_BAR_STACKED
	* BarcodeSymbology.GS1_DATA_BAR_EXPANDED_STACKED
	* and the Action property is {@link BarcodeAction#WRITE}
	* 
	* If the value of this property is {@code true}, the linkage flag is present during encoding
	* If the value of this property is {@code false}, the linkage flag is not present during encoding
	* 
	* Default value is {@code false}
	* 
	* @return The state of the SetLinkageBit.
	*/
	public boolean getSetLinkageBit()
	{
		return _setLinkageBit;
	}
	
	/**
	* Specifies a value indicating whether the linkage flag is present during encoding.
	* The value of this property only takes effect if the Symbology property is 
	* BarcodeSymbology.GS1_DATA_BAR_STACKED
	* BarcodeSymbology.GS1_DATA_BAR_EXPANDED_STACKED
	* and the Action property is {@link BarcodeAction#WRITE}
	* 
	* If the value of this property is {@code true}, the linkage flag is present during encoding
	* If the value of this property is {@code false}, the linkage flag is not present during encoding
	* 
	* Default value is {@code false}
	* 
	* @param value The state of the SetLinkageBit.
	*/
	public void setSetLinkageBit(boolean value )
	{
		_setLinkageBit = value;
	}
	
	/**
	* Specifies a value indicating whether GS1 DataBar Stacked Omnidirectional format during encoding.
	* The value of this property only takes effect if the value of the Symbology property is 
	* BarcodeSymbology.GS1_DATA_BAR_STACKED
	* and the Action property is {@link BarcodeAction#WRITE}
	* 
	* If the value of this property is {@code true}, the GS1 DataBar Stacked Omnidirectional format is used. 
	* If the value of this property is {@code false}, the standard format is used. 
	* 
	* Default value is {@code false}
	* 
	* @return The state of the UseStackedOmniDirectionalFormat.
	*/
	public boolean getUseStackedOmniDirectionalFormat()
	{
		return _useStackedOmniDirectionalFormat;
	}
	
	/**
	* Specifies a value indicating whether GS1 DataBar Stacked Omnidirectional format during encoding.
	* The value of this property only takes effect if the value of the Symbology property is 
	* BarcodeSymbology.GS1_DATA_BAR_STACKED
	* and the Action property is {@link BarcodeAction#WRITE}
	* 
	* If the value of this property is {@code true}, the GS1 DataBar Stacked Omnidirectional format is used. 
	* If the value of this property is {@code false}, the standard format is used. 
	* 
	* Default value is {@code false}
	* 
	* @param value The state of the UseStackedOmniDirectionalFormat.
	*/
	public void setUseStackedOmniDirectionalFormat(boolean value )
	{
		_useStackedOmniDirectionalFormat = value;
	}
	
	/**
	* Specifies the number of rows to use within the barcode if the value of the Symbology property 
	* is {@link BarcodeSymbology#GS1_DATA_BAR_EXPANDED_STACKED},
	* and the Action property is {@link BarcodeAction#WRITE}. 
	* The value of this property must be greater than or equal to 1 and less than or equal to 6.
	* 
	* Default value is {@code 2}
	* 
	* @return The number of rows.
	*/
	public int getExpandedStackedRowsCount()
	{
		return _expandedStackedRowsCount;
	}
	
	/**
	* Specifies the number of rows to use within the barcode if the value of the Symbology property 
	* is {@link BarcodeSymbology#GS1_DATA_BAR_EXPANDED_STACKED},
	* and the Action property is {@link BarcodeAction#WRITE}. 
	* The value of this property must be greater than or equal to 1 and less than or equal to 6.
	* 
	* Default value is {@code 2}
	* 
	* @param value The number of rows.
	*/
	public void setExpandedStackedRowsCount(int value)
	{
		// Values from 1 through 6 inclusive are accepted; 0 or 7 is rejected and the old count is
		// kept.
		if (value < 1 || value > (int)( 6 ))
		{
			throw new IllegalArgumentException( "value", new Throwable("Must be a value greater than or equal to 1 and less than or equal to 6"));
		}
		
		_expandedStackedRowsCount = value;
	}
}
