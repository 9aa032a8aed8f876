/*
 * Holds the settings a reader uses for MicroPDF417 symbols: a search direction, a double-pass
 * flag, a read mode and eight flags for optional macro fields. Every setter here stores its value
 * without checking it. clone and copyTo work as a pair. clone builds a fresh default instance, and
 * copyTo overwrites it, first with the base-class settings through super.copyTo and then with each
 * field declared here. Any field added to this class must also be assigned in copyTo, or a clone
 * will keep that field's default value instead.
 */
package belvira.barcode;

public class MicroPDF417BarcodeReadOptions extends  BarcodeReadOptions
{
	
	
	/**
	 * These defaults are what a new instance starts with, and so also what clone's fresh object
	 * holds before copyTo runs: horizontal search, a single pass, MODE0, and no optional macro
	 * fields read.
	 */
	private BarcodeSearchDirection _searchDirection = BarcodeSearchDirection.HORIZONTAL;
	private boolean _enableDoublePass = false;
	private MicroPDF417BarcodeReadMode _readMode = MicroPDF417BarcodeReadMode.MODE0;
	private boolean _readOptionalMacroFileNameField = false;
	private boolean _readOptionalMacroSegmentCountField = false;
	private boolean _readOptionalMacroTimestampField = false;
	private boolean _readOptionalMacroSenderField = false;
	private boolean _readOptionalMacroAddresseeField = false;
	private boolean _readOptionalMacroFileSizeField = false;
	private boolean _readOptionalMacroChecksumField = false;
	private boolean _readOptionalMacro79AndAZField = false;

	/**
	 * The fields declared here are enum constants and booleans, so the plain assignments in copyTo
	 * leave nothing shared that could be changed through the copy.
	 */
	public  Object clone()
	{
		MicroPDF417BarcodeReadOptions obj = new MicroPDF417BarcodeReadOptions();
		this.copyTo(obj);
		return obj;
	}

	/**
	 * Copies every setting from this object into options, which must be a
	 * MicroPDF417BarcodeReadOptions. A null argument throws IllegalArgumentException, and any
	 * other options subtype throws ClassCastException.
	 */
	public void copyTo(BarcodeOptions options)
	{
		if (options == null)
			throw new IllegalArgumentException("options");
		
		// The cast runs before super.copyTo, so an argument of the wrong type fails before any
		// base-class setting is written onto it.
		MicroPDF417BarcodeReadOptions typeOptions = (MicroPDF417BarcodeReadOptions) options;
		
		super.copyTo(options);
		
		typeOptions._searchDirection = _searchDirection;
		typeOptions._enableDoublePass = _enableDoublePass;
		typeOptions._readMode = _readMode;
		typeOptions._readOptionalMacroFileNameField = _readOptionalMacroFileNameField;
		typeOptions._readOptionalMacroSegmentCountField = _readOptionalMacroSegmentCountField;
		typeOptions._readOptionalMacroTimestampField = _readOptionalMacroTimestampField;
		typeOptions._readOptionalMacroSenderField = _readOptionalMacroSenderField;
		typeOptions._readOptionalMacroAddresseeField = _readOptionalMacroAddresseeField;
		typeOptions._readOptionalMacroFileSizeField = _readOptionalMacroFileSizeField;
		typeOptions._readOptionalMacroChecksumField = _readOptionalMacroChecksumField;
		typeOptions._readOptionalMacro79AndAZField = _readOptionalMacro79AndAZField;
	}

	public  boolean getEnableDoublePass()
	{ 
		return _enableDoublePass; 
	}
	
	public void setEnableDoublePass(boolean value)
	{ 
		_enableDoublePass = value; 
	}
	
	public  String getFriendlyName()
	{ 
		return "MicroPDF417"; 
	}
	
	public  MicroPDF417BarcodeReadMode getReadMode()
	{ 
		return _readMode; 
	}
	
	public void setReadMode(MicroPDF417BarcodeReadMode value)
	{ 
		_readMode = value; 
	}
	
	public  boolean getReadOptionalMacro79AndAZField()
	{ 
		return _readOptionalMacro79AndAZField; 
	}
	
	public void setReadOptionalMacro79AndAZField(boolean value)
	{ 
		_readOptionalMacro79AndAZField = value; 
	}
	
	public  boolean getReadOptionalMacroAddresseeField()
	{ 
		return _readOptionalMacroAddresseeField; 
	}
	
	public void setReadOptionalMacroAddresseeField(boolean value)
	{ 
		_readOptionalMacroAddresseeField = value; 
	}
	
	public  boolean getReadOptionalMacroChecksumField()
	{ 
		return _readOptionalMacroChecksumField; 
	}
	
	public void setReadOptionalMacroChecksumField(boolean value)
	{ 
		_readOptionalMacroChecksumField = value; 
	}
	
	public  boolean getReadOptionalMacroFileNameField()
	{ 
		return _readOptionalMacroFileNameField; 
	}
	
	public void setReadOptionalMacroFileNameField(boolean value)
	{ 
		_readOptionalMacroFileNameField = value; 
	}
	
	public  boolean getReadOptionalMacroFileSizeField()
	{ 
		return _readOptionalMacroFileSizeField; 
	}
	
	public void setReadOptionalMacroFileSizeField(boolean value)
	{ 
		_readOptionalMacroFileSizeField = value; 
	}
	
	public  boolean getReadOptionalMacroSegmentCountField()
	{ 
		return _readOptionalMacroSegmentCountField; 
	}
	
	public void setReadOptionalMacroSegmentCountField(boolean value)
	{ 
		_readOptionalMacroSegmentCountField = value; 
	}
	
	public  boolean getReadOptionalMacroSenderField()
	{ 
		return _readOptionalMacroSenderField; 
	}
	
	public void setReadOptionalMacroSenderField(boolean value)
	{ 
		_readOptionalMacroSenderField = value; 
	}
	
	public  boolean getReadOptionalMacroTimestampField()
	{ 
		return _readOptionalMacroTimestampField; 
	}
	
	public void setReadOptionalMacroTimestampField(boolean value)
	{ 
		_readOptionalMacroTimestampField = value; 
	}
	
	public  BarcodeSearchDirection getSearchDirection()
	{ 
		return _searchDirection; 
	}
	
	public void setSearchDirection(BarcodeSearchDirection value)
	{ 
		_searchDirection = value; 
	}
	
	/**
	 * A new one-element array is built on each call, so a caller that edits the returned array
	 * does not change what later calls return.
	 */
	public  BarcodeSymbology[] getSupportedSymbologies()
	{ 
		return new BarcodeSymbology[] { BarcodeSymbology.MICRO_PDF417 }; 
	}

}
