package belvira.barcode;

/**
 * The numeric value is returned by getValue(), independent of ordinal().
 */
public enum BarcodeImageType {

	SCANNED_DOCUMENT(0),
	
	/// <summary>A raster image containing a picture.</summary>
	PICTURE(1);
	
	private int intValue;
	
	private BarcodeImageType(int value) {
		intValue = value;		
	}
	
	public int getValue() {
		return intValue;
	}
}
