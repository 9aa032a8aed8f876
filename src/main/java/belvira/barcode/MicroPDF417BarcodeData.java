package belvira.barcode;

/**
 * {@link BarcodeData} class for Micro PDF 417 barcodes.
 */
public class MicroPDF417BarcodeData extends BarcodeData
{
    private int _dataCode;
	
	public MicroPDF417BarcodeData () 
	{
		super (BarcodeSymbology.MICRO_PDF417, "DATA");
		
		_dataCode = 0;
	}
	
	/**
	* Gets a clone of this data object. 
	*
	* @return a clone of this data object. User
	* must cast the return value to proper type
	*/
	public Object clone() 
	{
		MicroPDF417BarcodeData obj = new MicroPDF417BarcodeData();
		// Only the base fields and _dataCode make up the state, so copying both produces a
		// complete clone.
		super.copyTo(obj);
		obj._dataCode = _dataCode;
		
		return obj;
	}
	
	/**
	* Identifies the Data Code Value identifying the data as Linked or Macro(For MicroPDF417 only )
	* Values are: 
	* 0 - 128 are standard ECI codes
	* 900 is start of macro
	* 901 Binary compaction
	* 902 Numeric compaction
	* 903 .. 905 ECC
	* 906 First Compound Macro
	* 907 Second Compound Macro
	* 908 Linked Barcode
	* 909 GS1 Symbology Identifier (space)
	* 910 Code 128 Mode 1 (before the content, all odd characters are character 127 +ASCII odd value and all even characters are the ACSII value)
	* 911 Code 128 Mode 2 (before the first character, all characters are the ASCII value +32)
	* 912 EAN128/HIBC Symbology Identifier   (],\,g)
	* 913 UCC128(Prepend FNC1)
	*/
	public int getDataCode()
	{ 
		return _dataCode;
	}
	
	/** 
	* Returns a value indicating whether this data object is a Linked or Macro Barcode
	*/
	public boolean isLinked() 
	{ 
		// Only the codes 906, 907, 912 and 914 count as linked; 908 does not.
		return (_dataCode == 906 || _dataCode == 907 ||
			_dataCode == 912 || _dataCode == 914);
	}
	
	/**
	* Identifies the Data Code Value identifying the data as Linked or Macro (For MicroPDF417 only )
	* Values are: 
	* 0 - 128 are standard ECI codes
	* 900 is start of macro
	* 901 Binary compaction
	* 902 Numeric compaction
	* 903 .. 905 ECC
	* 906 First Compound Macro
	* 907 Second Compound Macro
	* 908 Linked Barcode
	* 909 GS1 Symbology Identifier (space)
	* 910 Code 128 Mode 1 (before the content, all odd characters are character 127 +ASCII odd value and all even characters are the ACSII value)
	* 911 Code 128 Mode 2 (before the first character, all characters are the ASCII value +32)
	* 912 EAN128/HIBC Symbology Identifier   (],\,g)
	* 913 UCC128(Prepend FNC1) 
	*/
	public void setDataCode(int value)
	{ 
		_dataCode = value;
	}
	
	/**
	* Gets or sets the barcode symbology.  The value of this property must be the symbology that represents this data object.
	*/
	public void setSymbology(BarcodeSymbology value)
	{ 
		// Any symbology other than MICRO_PDF417 is rejected, so an instance always keeps its
		// constructor symbology.
		if (value != BarcodeSymbology.MICRO_PDF417)
			throw new IllegalArgumentException("Symbology must be of type 'MicroPDF417'", new Throwable("value"));

	    super.setSymbology(value);
	}
	
	public BarcodeSymbology getSymbology() 
	{ 
		return super.getSymbology(); 
	}
}
