/*
 * Barcode data locked to the PDF417 symbology, with an extra integer group. The constructor fixes
 * the symbology to PDF417 and setSymbology throws for any other value, so the type cannot change.
 * clone copies the base fields and then _group.
 */
package belvira.barcode;

public class PDF417BarcodeData  extends BarcodeData
{

	private int _group = 0;

	public PDF417BarcodeData()
	{
		super(BarcodeSymbology.PDF417, "DATA");
	}

	public  Object clone()
	{
		PDF417BarcodeData obj = new PDF417BarcodeData();
		super.copyTo(obj);
		obj._group = _group;

		return obj; 
	}

	public  int getGroup() 
	{
		return _group; 
	}
	public  void setGroup(int value) 
	{ 
		_group = value; 
	}
	
	public  BarcodeSymbology getSymbology() 
	{ 
		return super.getSymbology(); 
	}
	public  void setSymbology( BarcodeSymbology value)
	{ 
		if (value != BarcodeSymbology.PDF417)
			throw new IllegalArgumentException("Symbology must be of type 'PDF417'", new Throwable("value") ); 
		super.setSymbology(value); 
	}

}
