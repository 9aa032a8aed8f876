/*
 * Holds the settings for writing a Datamatrix symbol: alignment, compression, group values,
 * file-id bytes and module width, each given a default in the constructor. Numeric setters throw
 * on out-of-range values, while clone and copyTo copy fields directly without rechecking them.
 * getSupportedSymbologies reports only DATAMATRIX, so the writer's symbology lookup picks this
 * type only for Datamatrix data, and getDefaultOptions returns the one shared instance it holds.
 */
package belvira.barcode;

/**
 * Write options used specify how to write a Datamatrix barcode. Note that this options object is used only with Datamatrix barcodes.
 * Properties related to writing a Datamatrix barcode.
 */
public class DatamatrixBarcodeWriteOptions extends BarcodeWriteOptions
{
	private BarcodeAlignment _horizontalAlignment;
	private BarcodeAlignment _verticalAlignment;
	private boolean _disableCompression;
	private int _groupNumber;
	private int _groupTotal;
	private byte _fileIdNumberLowByte;
	private byte _fileIdNumberHighByte;
	private int _xModule;
	
	/**
	 * Defaults are both alignments NEAR, compression on, group number and total 0, both file-id
	 * bytes 1 and module width 30, each within the range its setter allows.
	 */
	public DatamatrixBarcodeWriteOptions()
	{
		_horizontalAlignment = BarcodeAlignment.NEAR;
		_verticalAlignment = BarcodeAlignment.NEAR;
		_disableCompression = false;
		_groupNumber = 0;
		_groupTotal = 0;
		_fileIdNumberLowByte = 1;
		_fileIdNumberHighByte = 1;
		_xModule = 30;
	}

	/**
	 * Clones the barcode symbology options object.
	 */
	@Override
	public Object clone()
	{
		DatamatrixBarcodeWriteOptions obj = new DatamatrixBarcodeWriteOptions();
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
		// A target of another options type fails this cast with ClassCastException; the null check
		// above runs first, so null gets IllegalArgumentException instead.
		DatamatrixBarcodeWriteOptions typeOptions = (DatamatrixBarcodeWriteOptions)options;

		// Base fields are copied before the Datamatrix-specific ones.
		super.copyTo(options);
		typeOptions._horizontalAlignment = _horizontalAlignment;
		typeOptions._verticalAlignment = _verticalAlignment;
		typeOptions._disableCompression = _disableCompression;
		typeOptions._groupNumber = _groupNumber;
		typeOptions._groupTotal = _groupTotal;
		typeOptions._xModule = _xModule;
		typeOptions._fileIdNumberLowByte = _fileIdNumberLowByte;
		typeOptions._fileIdNumberHighByte = _fileIdNumberHighByte;
	}


	
	public boolean getDisableCompression()
	{
		return _disableCompression;
	}

	public byte getFileIdNumberHighByte()
	{
		return _fileIdNumberHighByte;
	}

	public byte getFileIdNumberLowByte()
	{
		return _fileIdNumberLowByte;
	}

	/**
	 * Gets the friendly name of the barcode symbology represented by this options object.
	 */
	@Override
	public String getFriendlyName()
	{
		return "Datamatrix";
	}

	public int getGroupNumber()
	{
		return _groupNumber;
	}

	public int getGroupTotal()
	{
		return _groupTotal;
	}

	public BarcodeAlignment getHorizontalAlignment()
	{
		return _horizontalAlignment;
	}

	/**
	 * Gets the symbologies supported by this options object.
	 */
	@Override
	public BarcodeSymbology [] getSupportedSymbologies()
	{
		return new BarcodeSymbology[] {BarcodeSymbology.DATAMATRIX};
	}
	
	public BarcodeAlignment getVerticalAlignment()
	{
		return _verticalAlignment;
	}

	public int getXModule()
	{
		return _xModule;
	}

	
	public void setDisableCompression(boolean value)
	{
		_disableCompression = value;
	}

	/**
	 * Because Java bytes are signed, (byte)-2 masks to 254 and is accepted, while (byte)-1 masks
	 * to 255 and is rejected, as is 0.
	 */
	public void setFileIdNumberHighByte(byte value)
	{
		// the byte is treated as unsigned (0-255)
		if ((value & 0xFF) < 1 || (value & 0xFF) > 254)
			throw new IllegalArgumentException("value", new Throwable("Must be a value greater than or equal to 1 and less than or equal to 254"));
		_fileIdNumberHighByte = value;
	}

	/**
	 * Same 1 to 254 range as the high byte; for example, (byte)0x80 masks to 128 and is accepted.
	 */
	public void setFileIdNumberLowByte(byte value)
	{
		// the byte is treated as unsigned (0-255)
		if ((value & 0xFF) < 1 || (value & 0xFF) > 254)
			throw new IllegalArgumentException("value", new Throwable("Must be a value greater than or equal to 1 and less than or equal to 254"));
		_fileIdNumberLowByte = value;
	}

	
	public void setGroupNumber(int value)
	{
		if (value < 0 || value > 16)
			throw new IllegalArgumentException("value", new Throwable("Must be a value greater than or equal to 0 and less than or equal to 16"));
		_groupNumber = value;
	}

	
	/**
	 * No check ties the total to the group number, so a number of 5 with a total of 2 is stored as
	 * given.
	 */
	public void setGroupTotal(int value)
	{
		if (value < 0 || value > 16)
			throw new IllegalArgumentException("value", new Throwable("Must be a value greater than or equal to 0 and less than or equal to 16"));
		_groupTotal = value;
	}

	
	public void setHorizontalAlignment(BarcodeAlignment value)
	{
		_horizontalAlignment = value;
	}

	public void setVerticalAlignment(BarcodeAlignment value)
	{
		_verticalAlignment = value;
	}

	
	/**
	 * Accepts 0 to 100 inclusive, so -1 and 101 throw.
	 */
	public void setXModule(int value)
	{
		if (value < 0 || value > 100)
			throw new IllegalArgumentException("value", new Throwable("Must be a value greater than or equal to 0 and less than or equal to 100"));
		_xModule = value;
	}
}
