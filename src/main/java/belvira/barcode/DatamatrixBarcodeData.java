package belvira.barcode;

public class DatamatrixBarcodeData extends BarcodeData
{
	private DatamatrixBarcodeSymbolSize _symbolSize;

	public DatamatrixBarcodeData()
	{
		// Starts with the value "DATA" and automatic symbol size.
		super(BarcodeSymbology.DATAMATRIX, "DATA");
		_symbolSize = DatamatrixBarcodeSymbolSize.AUTO_SIZE;
	}

	/**
	 * Clones the barcode data object.
	 */
	@Override
	public Object clone()
	{
		DatamatrixBarcodeData obj = new DatamatrixBarcodeData();
		// The base fields are copied first, then the symbol size, which the base class does not
		// know about.
		super.copyTo(obj);
		obj._symbolSize = _symbolSize;
		return obj;
	}
	
	public DatamatrixBarcodeSymbolSize getSymbolSize()
	{
		return _symbolSize;
	}
	
	/**
	 *  The symbology to apply on this barcode data.
	 */
	@Override
	public BarcodeSymbology getSymbology()
	{
		return super.getSymbology();
	}
	
	public void setSymbolSize(DatamatrixBarcodeSymbolSize value)
	{
		_symbolSize = value;
	}
	
	/**
	 *  The symbology to apply on this barcode data.
	 */
	@Override
	public void setSymbology(BarcodeSymbology value)
	{
		// This class carries only Datamatrix, so any other symbology is rejected.
		if (value != BarcodeSymbology.DATAMATRIX)
		{
			throw new IllegalArgumentException("Symbology must be of type 'Datamatrix'", new Throwable("value"));
		}
		super.setSymbology(value);
	}
}
