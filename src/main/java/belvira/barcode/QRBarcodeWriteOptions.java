package belvira.barcode;

/**
 * Represents the class used to specify the write options for the QR barcode symbology.
 */
public class QRBarcodeWriteOptions extends BarcodeWriteOptions {

	/**
	 * Defaults are NEAR alignment, group 0 of 0, X module 30 and ECC level L.
	 */
	private BarcodeAlignment _horizontalAlignment = BarcodeAlignment.NEAR;
	private BarcodeAlignment _verticalAlignment = BarcodeAlignment.NEAR;
	private int _groupNumber = 0;
	private int _groupTotal = 0;
	private int _xModule = 30;
	private QRBarcodeECCLevel _eccLevel = QRBarcodeECCLevel.LEVEL_L;

	// Gets a clone of the object.
	@Override
	public Object clone() {
		// The copy is built from the no-argument constructor, so every field comes from copyTo
		// rather than from field defaults.
		QRBarcodeWriteOptions obj = new QRBarcodeWriteOptions();
		this.copyTo(obj);
		return obj;
	}
	
	// Copies this object properties to another object.
	@Override
	public void copyTo(BarcodeOptions options) {
		if (options == null)
			throw new IllegalArgumentException("options");
		// Casts before calling the base copy, so a target of another options type fails with
		// ClassCastException before any field is written.
		QRBarcodeWriteOptions typeOptions = (QRBarcodeWriteOptions)options;
		super.copyTo(options);
		typeOptions._horizontalAlignment = this._horizontalAlignment;
		typeOptions._verticalAlignment = this._verticalAlignment;
		typeOptions._groupNumber = this._groupNumber;
		typeOptions._groupTotal = this._groupTotal;
		typeOptions._xModule = this._xModule;
		typeOptions._eccLevel = this._eccLevel;
	}

	// Represents the ECC level value which specifies the redundancy of data.
	public QRBarcodeECCLevel getECCLevel() {
		return _eccLevel;
	}
	
	public void setECCLevel(QRBarcodeECCLevel value) {
		_eccLevel = value;
	}

	// Gets a value indicating the family name of the barcode.
	@Override
	public String getFriendlyName() {
		return "QR";
	}

	// Represents the value of the current QR barcode group number.
	public int getGroupNumber() {
		return _groupNumber;
	}
	
	public void setGroupNumber(int value) {
		// Accepts 0 through 16 inclusive; any other value throws and leaves the old group number
		// in place.
		if ((value < 0) || (value > 16))
			throw new IllegalArgumentException("value", new Throwable("Must be a value greater than or equal to 0 and less than or equal to 16"));
		_groupNumber = value;
	}


	// Represents the value of the current QR barcode group total.
	public int getGroupTotal() {
		return _groupTotal;
	}
	
	/**
	 * Same 0 to 16 range as the group number; no check ties the number to the total.
	 */
	public void setGroupTotal(int value) {
		if ((value < 0) || (value > 16))
			throw new IllegalArgumentException("value", new Throwable("Must be a value greater than or equal to 0 and less than or equal to 16"));
		_groupTotal = value;
	}

	// Represents the horizontal alignment of the barcode element in its rectangle.
	public BarcodeAlignment getHorizontalAlignment() {
		return _horizontalAlignment;
	}
	
	public void setHorizontalAlignment(BarcodeAlignment value) {
		_horizontalAlignment = value;
	}

	// Gets the supported symbologies supported by this options subclass.
	@Override
	public BarcodeSymbology[] getSupportedSymbologies() {
		return new BarcodeSymbology[] {BarcodeSymbology.QR};
	}

	// Represents the vertical alignment of the barcode element in its rectangle.
	public BarcodeAlignment getVerticalAlignment() {
		return _verticalAlignment;
	}
	
	public void setVerticalAlignment(BarcodeAlignment value) {
		_verticalAlignment = value;
	}

	// Represents the X module (the scale of the data module).
	public int getXModule() {
		return _xModule;
	}

	public void setXModule(int value) {
		// Accepts 0 through 100 inclusive, so zero is allowed; outside values throw and leave the
		// stored value unchanged.
		if ((value < 0) || (value > 100))
			throw new IllegalArgumentException("value", new Throwable("Must be a value greater than or equal to 0 and less than or equal to 100"));
		_xModule = value;
	}
}
