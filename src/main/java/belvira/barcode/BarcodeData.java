package belvira.barcode;

import belvira.LeadRect;

/**
 * Provides the information about 
 * a barcode symbol, including type, value and location.
 */
public class BarcodeData 
{
	/**
	 * The data bytes are copied on clone, but the bounds rectangle and tag are shared with the
	 * clone.
	 */
	private BarcodeSymbology _symbology;
	private LeadRect _bounds;
	private int _rotationAngle;
	private byte[] _data;
	private Object _tag;

	/**
	 * Initializes a new instance of the BarcodeData class.
	 */
	public BarcodeData()
	{
		_symbology = BarcodeSymbology.UNKNOWN;
		_bounds = new LeadRect (0, 0, 0, 0);
		_rotationAngle = 0;
		_data = null;
		_tag = null;
	}

	/**
	 * Initializes a new instance of the BarcodeData class with the specified symbology and value.
	 * @param symbology The barcode symbology of the newly created BarcodeData object.
	 * @param value The barcode value of the newly created BarcodeData object.
	 */
	public BarcodeData(BarcodeSymbology symbology, String value)
	{
		_symbology = symbology;
		_bounds = new LeadRect (0, 0, 0, 0);
		_rotationAngle = 0;
		_tag = null;
		// A null value leaves the data null rather than empty; non-null text uses the platform
		// default charset.
		if (value == null) _data = null;
		else _data = value.getBytes();
	}

	/**
	 * Initializes a new instance of the BarcodeData class with the specified symbology and data.
	 * @param symbology The barcode symbology of the newly created BarcodeData object.
	 * @param data The barcode data of the newly created BarcodeData object.
	 */
	public BarcodeData(BarcodeSymbology symbology, byte[] data)
	{
		// Bounds, rotation and tag are left at Java defaults here, so getBounds returns null after
		// this constructor; the array is kept, not copied.
		_symbology = symbology;
		_data = data;
	}

	/**
	 * Creates a default BarcodeData for the specified symbology.
	 * @param symbology The barcode symbology of the newly created BarcodeData object.
	 * @return A new instance of BarcodeData for the specified symbology.
	 */
	public static BarcodeData createDefaultBarcodeData(BarcodeSymbology symbology)
	{
		return BarcodeHelper.createDefaultBarcodeData(symbology);
	}

	/**
	 * Gets the data type of the specified symbology.
	 * @param symbology The barcode symbology.
	 * @return The data class used for the symbology.
	 */
	public static Class getBarcodeDataType(BarcodeSymbology symbology)
	{
		return BarcodeHelper.getBarcodeDataType(symbology);
	}

	/**
	 * Clones this barcode data.
	 * @return A clone of this barcode data.
	 */
	@Override
	public Object clone()
	{
		BarcodeData obj = new BarcodeData();
		copyTo(obj);
		return obj;
	}

	/**
	 * Copies fields into an existing instance, so a subclass clone can reuse it; a null target
	 * throws IllegalArgumentException.
	 */
	protected void copyTo(BarcodeData data)
	{
		if (data == null)
			throw new IllegalArgumentException("data");

		data._symbology = _symbology;
		// The bounds reference is shared, not copied, so both objects see changes made through it.
		data._bounds = _bounds;
		data._rotationAngle = _rotationAngle;
		if (_data != null)
		{
			// The data array is copied, so later edits to either array do not reach the other.
			data._data = new byte[_data.length];
			System.arraycopy(_data, 0, data._data,  0, _data.length);
		}
		else
			data._data = null;
		data._tag = _tag;
	}

	/**
	 * Gets the bounds of the barcode symbol.
	 * @return The bounds of the barcode symbol.
	 */
	public LeadRect getBounds()
	{
		return _bounds;
	}

	/**
	 * Gets the data associated with the barcode symbol.
	 * @return The data of the barcode symbol.
	 */
	public byte[] getData()
	{
		// Returns the stored array itself; writing into it changes this object.
		return _data;
	}

	/**
	 * Gets the rotation angle of the barcode symbol.
	 * @return The rotation of the barcode symbol.
	 */
	public int getRotationAngle()
	{
		return _rotationAngle;
	}

	/**
	 * Gets the BarcodeSymbology of the barcode symbol.
	 * @return The BarcodeSymbology of the barcode symbol.
	 */
	public BarcodeSymbology getSymbology()
	{
		return _symbology;
	}

	/**
	 * Gets a user-specified object of the barcode symbol.
	 * @return A user-specified object of the barcode symbol.
	 */
	public Object getTag()
	{
		return _tag;
	}

	/**
	 * Gets the value of the barcode symbol.
	 * @return Gets the value of the barcode symbol.
	 */
	public String getValue()
	{
		String str = null;
		if (_data != null)
		{
			// Decodes with the platform default charset, matching the encoding used by the String
			// setters.
			str = new String(_data);
		}
		return str;
	}

	/**
	 * Sets the bounds of the barcode symbol.
	 * @param value The bounds of the barcode symbol.
	 */
	public void setBounds(LeadRect value)
	{
		_bounds = value;
	}

	/**
	 * Sets the data associated with the barcode symbol.
	 * @param data The data of the barcode symbol.
	 */
	public void setData(byte[] data)
	{
		// Keeps the caller's array rather than a copy.
		_data = data;
	}

	/**
	 * Sets the rotation angle of the barcode symbol value.
	 * @param value The rotation angle value of the barcode symbol.
	 */
	public void setRotationAngle(int value)
	{
		_rotationAngle = value;
	}

	/**
	 * Sets the BarcodeSymbology of the barcode symbol value.
	 * @param value The BarcodeSymbology value of the barcode symbol.
	 */
	public void setSymbology(BarcodeSymbology value)
	{
		_symbology = value;
	}

	/**
	 * Sets a user-specified object of the barcode symbol value.
	 * @param value A user-specified object of the barcode symbol value.
	 */
	public void setTag(Object value)
	{
		_tag = value;
	}

	/**
	 * Sets the value of the barcode symbol.
	 * @param value The value of the barcode symbol.
	 * @param len The maximum number of characters of value to use.
	 */
	public void setValue(String value, int len)
	{
		if (value == null) _data = null;
		else
		{
			// Takes at most len characters: with "12345" and len 3 the data becomes "123"; a len
			// above the length keeps the whole string, and a negative len throws.
			String str = value.substring(0, len > value.length() ? value.length() : len);
			_data = str.getBytes();
		}
	}

	/**
	 * Returns a String that represents this BarcodeData instance.
	 * @return 	A String that represents this BarcodeData instance.
	 */
	@Override
	public String toString()
	{
		return this.getValue();
	}
}
