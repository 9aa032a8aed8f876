package belvira.barcode;

/**
 * {@link BarcodeWriteOptions} class for 4-state barcodes.
 */
public class FourStateBarcodeWriteOptions extends BarcodeWriteOptions 
{	
	/** Creates a new instance of the <b>FourStateBarcodeWriteOptions</b> class.    */
	public FourStateBarcodeWriteOptions ()
	{
		// These three defaults are also what a fresh instance made by clone() starts with, before
		// copyTo overwrites them.
		_textPosition = BarcodeOutputTextPosition.DEFAULT; // OutPutTextPosition is Default
		_xModule = 30;
		_australianPostCIFEncoding = AustralianPost4StateBarcodeCIFEncoding.C_TABLE; // Default is C Table
	}
	
	private AustralianPost4StateBarcodeCIFEncoding _australianPostCIFEncoding;
	private BarcodeOutputTextPosition _textPosition;
	private int _xModule;
	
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
		
		// The cast throws ClassCastException for any other options type, so the destination must
		// be this exact class or a subclass of it.
		FourStateBarcodeWriteOptions typeOptions = (FourStateBarcodeWriteOptions)options;

		// The base fields are copied first and the three 4-state fields after, so the destination
		// ends up matching this object field for field.
		super.copyTo(options);
		typeOptions._textPosition = _textPosition;
		typeOptions._xModule = _xModule;
		typeOptions._australianPostCIFEncoding = _australianPostCIFEncoding;
	}
	
	/**
	* Returns a human readable name for the options object.  
	* 
	* @return a human readable name for the options object.
	*/
	public String getFriendlyName()
	{ 
		return "4-State";
	}
	
	/**
	* Returns an array of symbologies that are supported by the options object.
	* 
	* @return an array of symbologies that are supported by the options object.
	*/
	public BarcodeSymbology[] getSupportedSymbologies() 
	{ 
		// A new array is built on each call, so a caller can change the returned array without
		// affecting later calls.
		return new BarcodeSymbology[] {BarcodeSymbology.AUSTRALIAN_POST_4STATE, BarcodeSymbology.ROYAL_MAIL_4STATE, BarcodeSymbology.USPS_4STATE};
	}
	
	/**
	* Gets a clone of this options object. 
	* 
	* @return a clone of this options object. User
	* must cast the return value to proper type
	*/
	public Object clone() 
	{
		// The copy starts from a fresh default instance, and copyTo then overwrites every field,
		// so nothing in the result depends on those defaults.
		FourStateBarcodeWriteOptions obj = new FourStateBarcodeWriteOptions();
		copyTo(obj);
		return obj;
	}
	
	/**
	*  Specifies the CIF Font Encoding format
	*  This property is only used if the Symbology property is {@link BarcodeSymbology#AUSTRALIAN_POST_4STATE},
	*  and Action is {@link BarcodeAction#WRITE}
	*  
	*  @see AustralianPost4StateBarcodeCIFEncoding
	*  
	*  @return the Australian 4-State Encoding value.
	*/
	public AustralianPost4StateBarcodeCIFEncoding getAustralianPostCIFEncoding()
	{
		return _australianPostCIFEncoding;
	}
	/**
	*  Specifies the CIF Font Encoding format
	*  This property is only used if the Symbology property is {@link BarcodeSymbology#AUSTRALIAN_POST_4STATE},
	*  and Action is {@link BarcodeAction#WRITE}
	*  
	*  @see AustralianPost4StateBarcodeCIFEncoding
	*  
	*  @param value <b>[AustralianPost4StateBarcodeCIFEncoding]</b> A value of the <b>AustralianPost4StateBarcodeCIFEncoding</b> enumeration.
	*/
	public void setAustralianPostCIFEncoding( AustralianPost4StateBarcodeCIFEncoding value )
	{
		_australianPostCIFEncoding = value;
	}
	
	/**
	*  Specifies whether the human readable text for the barcode should be drawn and its position in relation to the barcode during a write operation.
	*  Default value is {@link BarcodeOutputTextPosition#DEFAULT }
	*
	*  @return an enumerator of type BARCODEOUTPUTTEXTPOSITION specifying the position of the text.
	*
	*  @see BarcodeOutputTextPosition
	*/
	public BarcodeOutputTextPosition getTextPosition()
	{
		return _textPosition;
	}
	
	/**
	*  Specifies whether the human readable text for the barcode should be drawn and its position in relation to the barcode during a write operation.
	*  Default value is {@link BarcodeOutputTextPosition#DEFAULT }
	*
	* @param value <b>[BarcodeOutputTextPosition]</b> An enumerator of type {@link BarcodeOutputTextPosition}.
	*
	*  @see BarcodeOutputTextPosition
	*/
	public void setTextPosition(BarcodeOutputTextPosition value)
	{
		_textPosition = value;
	}
	
	/**
	*  Specifies the width of a single barcode module in pixels for a write operation.
	*  Default value is 30
	*
	* @return the width of a single barcode module
	*/
	public int getXModule()
	{
		return _xModule;
	}
	
	/**
	*  Specifies the width of a single barcode module in pixels for a write operation.
	*  The value of this property must be greater than or equal to 0 and less than or equal to 100<br>
	*  Default value is 30
	*
	* @param value The size in pixels.
	*/
	public void setXModule(int value ) 
	{
		// The range 0 to 100 is inclusive at both ends, so 0 is accepted. On rejection the field
		// keeps its old value.
		if (value < 0 || value > (int)( 100 ))
		{
			throw new IllegalArgumentException( "value", new Throwable("Must be a value greater than or equal to 0 and less than or equal to 100"));
		}
		_xModule = value;
	}
	
}
