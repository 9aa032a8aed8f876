package belvira.barcode;

/**
 * {@link BarcodeReadOptions} class for stacked GS1 Databar barcodes.
 */
public class GS1DatabarStackedBarcodeReadOptions extends BarcodeReadOptions
{
	private BarcodeSearchDirection _searchDirection;
	private boolean _enableFastMode;
	private int _granularity;
	private BarcodeReturnCheckDigit _returnCheckDigit;
	
	
	/** Creates a new instance of the <b>GS1DatabarStackedBarcodeReadOptions</b> class.         */
	public GS1DatabarStackedBarcodeReadOptions ()
	{
		// With these defaults, fast mode is on, granularity is 9 (which passes the setter's lower
		// bound of 1), and the search direction is horizontal.
		_searchDirection = BarcodeSearchDirection.HORIZONTAL;
		_enableFastMode = true;
		_granularity = 9;
		_returnCheckDigit = BarcodeReturnCheckDigit.DEFAULT;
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
		
		// A destination of another options type fails this cast with ClassCastException before any
		// field is written, including the base fields.
		GS1DatabarStackedBarcodeReadOptions typeOptions = (GS1DatabarStackedBarcodeReadOptions)options;

		// The base class copy runs first; the four stacked-read fields are then copied as plain
		// value or reference assignments.
		super.copyTo(options);
		typeOptions._searchDirection = _searchDirection;
		typeOptions._enableFastMode = _enableFastMode;
		typeOptions._granularity = _granularity;
		typeOptions._returnCheckDigit = _returnCheckDigit;
	}
	
	/**
	* Returns a human readable name for the options object.  
	* 
	* @return a human readable name for the options object.
	*/
	public String getFriendlyName()
	{ 
		return "GS1 Databar Stacked";
	}
	
	/**
	* Returns an array of symbologies that are supported by the options object.
	* 
	* @return an array of symbologies that are supported by the options object.
	*/
	public BarcodeSymbology[] getSupportedSymbologies()
	{ 
		// The read options cover the same two symbologies that
		// GS1DatabarStackedBarcodeWriteOptions lists.
		return new BarcodeSymbology[] { BarcodeSymbology.GS1_DATA_BAR_STACKED, BarcodeSymbology.GS1_DATA_BAR_EXPANDED_STACKED};
	}

	/**
	* Gets a clone of this options object. 
	* 
	* @return a clone of this options object. User
	* must cast the return value to proper type
	*/
	public Object clone()
	{
		// The new instance takes the constructor defaults and then has all of them replaced by
		// copyTo.
		GS1DatabarStackedBarcodeReadOptions obj = new GS1DatabarStackedBarcodeReadOptions();
		copyTo(obj);
		return obj;
	}
	
	/**
	* Tells the engine whether to enable the fast-mode, which quickly locates barcode locations in an image, thus helping
	* the commercial decoder avoid regions in the image that have no barcodes. When slow mode is enabled, the engine
	* will try and decode any areas white or black areas that bear any resemblance to a real (maybe damaged) barcode.
	* Default value is {@code true}.
	*
	*  @return A value of {@code true} or {@code false}.
	*/ 
	public boolean getEnableFastMode()
	{
		return _enableFastMode;
	}

	/**
	* Tells the engine whether to enable the fast-mode, which quickly locates barcode locations in an image, thus helping
	* the commercial decoder avoid regions in the image that have no barcodes. When slow mode is enabled, the engine
	* will try and decode any areas white or black areas that bear any resemblance to a real (maybe damaged) barcode.
	* Default value is {@code true}.
	*
	* @param value A value of {@code true} or {@code false}.
	*/
	public void setEnableFastMode(boolean value )
	{
		_enableFastMode = value;
	}

	/**
	* The stacked GS1 Databar barcode has an advanced property. It indicates the search density
	* or sample size for barcode location searching. The larger the granularity, the smaller the steps the engine takes
	* when searching for barcode locations are. This is useful in cases where we have barcodes of varying sizes in the image.
	* {@code _granularity} value must be greater than or equal to 1.  Default value is 9.
	*
	* @return the value for <b>Granularity</b>.
	**/
	public int getGranularity()
	{
		return _granularity;
	}

	/**
	* The stacked GS1 Databar barcode has an advanced property. It indicates the search density
	* or sample size for barcode location searching. The larger the granularity, the smaller the steps the engine takes
	* when searching for barcode locations are. This is useful in cases where we have barcodes of varying sizes in the image.
	* value must be greater than or equal to 1. Default value is 9.
	*
	* @param value <b>[int]</b> The desired value for <b>Granularity</b>.
	*/
	public void setGranularity(int value )
	{
		// Only the lower bound is enforced; any positive int up to Integer.MAX_VALUE is accepted.
		if (value < 1)
		{
			throw new IllegalArgumentException( "value", new Throwable("Must be a value greater than or equal to 1"));
		}
		_granularity = value;
	}

	/*! \brief Specifies which check digits to return with the barcode data when reading a barcode image.
	 *
	* Default value is {@link BarcodeReturnCheckDigit#DEFAULT }.
	*/
	public BarcodeReturnCheckDigit getReturnCheckDigit()
	{
		return _returnCheckDigit;
	}

	/*! \brief Specifies which check digits to return with the barcode data when reading a barcode image.
	 *
	* Default value is {@link BarcodeReturnCheckDigit#DEFAULT }.
	*
	* @param value <b>[BarcodeReturnCheckDigit]</b> The desired return check digit.
	*/
	public void setReturnCheckDigit(BarcodeReturnCheckDigit value)
	{
		// This setter does no null check, so a null value is stored as is.
		_returnCheckDigit = value;
	}

	/**
	*  Specifies the search direction that <b>BarcodeCommander</b> should use while reading the barcode image.
	*  Acceptable values are members of the {@link BarcodeSearchDirection} enumeration with logical
	*  multiplication allowed. Default value is {@link BarcodeSearchDirection#HORIZONTAL }.
	*/
	public BarcodeSearchDirection getSearchDirection()
	{
		return _searchDirection;
	}

	/**
	*  Specifies the search direction that <b>BarcodeCommander</b> should use while reading the barcode image.
	*  Acceptable values are members of the {@link BarcodeSearchDirection} enumeration with logical
	*  multiplication allowed. Default value is {@link BarcodeSearchDirection#HORIZONTAL }.
	*
	* @param value <b>[BarcodeSearchDirection]</b> The desired <b>SearchDirection</b>.
	*/
	public void setSearchDirection(BarcodeSearchDirection value)
	{
		// This setter does no check, so any value, including null, is stored unchanged.
		_searchDirection = value;
	}

}
