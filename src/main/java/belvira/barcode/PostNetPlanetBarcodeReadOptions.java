package belvira.barcode;

/**
 * Specifies the options for the POSTNET/Planet barcode reader.
 */
public class PostNetPlanetBarcodeReadOptions extends BarcodeReadOptions {
    private BarcodeSearchDirection _searchDirection = BarcodeSearchDirection.HORIZONTAL;
    /**
     * Granularity starts at 9 and the white line count at 3; both meet their setters' minimums.
     */
    private int _granularity = 9;
    private int _whiteLinesNumber = 3;
    private BarcodeReturnCheckDigit _returnCheckDigit = BarcodeReturnCheckDigit.DEFAULT;

    /**
     * Creates an object whose properties are copies of the current object.
     *
     * @return An object that contains cloned properties.
     */
    @Override
    public Object clone() {
        // Clone relies on copyTo to fill every field, so a field that copyTo leaves out keeps its
        // default in the clone.
        PostNetPlanetBarcodeReadOptions obj = new PostNetPlanetBarcodeReadOptions();
        copyTo(obj);
        return obj;
    }

    /**
     * Copies all the properties to a given Barcode Options.
     *
     * @param options The options to copy to.
     */
    @Override
    public void copyTo(BarcodeOptions options) {
        if (options == null) {
            throw new IllegalArgumentException("options");
        }

        // A target of a different options class fails this cast with ClassCastException before any
        // field is changed.
        PostNetPlanetBarcodeReadOptions typeOptions = (PostNetPlanetBarcodeReadOptions) options;
        super.copyTo(options);
        typeOptions._searchDirection = _searchDirection;
        typeOptions._granularity = _granularity;
        typeOptions._whiteLinesNumber = _whiteLinesNumber;
        typeOptions._returnCheckDigit = _returnCheckDigit;
    }

    /**
     * Retrieves the friendly name of the format implemented by this object.
     *
     * @return A string that represents the friendly name of the format implemented by this object.
     */
    @Override
    public String getFriendlyName() {
        return "POSTNET and Planet";
    }

    /**
     * Specifies the higher granularity used to detect more barcodes within the image.
     *
     * @return The higher granularity used to detect more barcodes within the image.
     */
    public int getGranularity() {
        return _granularity;
    }

    /**
     * Specifies whether the Check Digit will be included in the barcode reading result.
     *
     * @return the value indicating whether the Check Digit will be included in the barcode reading result or not.
     */
    public BarcodeReturnCheckDigit getReturnCheckDigit() {
        return _returnCheckDigit;
    }

    /**
     * Specifies the initial barcode reading direction.
     *
     * @return A BarcodeSearchDirection specifying the initial barcode reading direction.
     */
    public BarcodeSearchDirection getSearchDirection() {
        return _searchDirection;
    }

    /**
     * Retrieves an array of supported barcode symbologies.
     *
     * @return An array that contains all the supported symbologies.
     */
    @Override
    public BarcodeSymbology[] getSupportedSymbologies() {
        // One options class covers both POSTNET and Planet; a new array is returned on each call.
        return new BarcodeSymbology[] {BarcodeSymbology.POST_NET, BarcodeSymbology.PLANET};
    }

    /**
     * Specifies the number of lines to be added before and after the barcode when reading POSTNET/Planet barcodes. The
     * value of this property must not be negative.
     *
     * @return the number specifying lines to be added before and after the barcode when reading POSTNET/Planet
     * barcodes.
     */
    public int getWhiteLinesNumber() {
        return _whiteLinesNumber;
    }

    /**
     * Specifies the higher granularity used to detect more barcodes within the image.
     *
     * @param value that specifies higher granularity used to detect more barcodes within the image.
     */
    public void setGranularity(int value) {
        if (value < 1) {
            throw new IllegalArgumentException("value", new Throwable("Must be a value greater than or equal to 1"));
        }
        this._granularity = value;
    }

    /**
     * Specifies whether the Check Digit will be included in the barcode reading result.
     *
     * @param value Indicating whether the Check Digit will be included in the barcode reading result or not.
     */
    public void setReturnCheckDigit(BarcodeReturnCheckDigit value) {
        this._returnCheckDigit = value;
    }

    /**
     * Specifies the initial barcode reading direction.
     *
     * @param value Specifies the initial barcode reading direction.
     */
    public void setSearchDirection(BarcodeSearchDirection value) {
        this._searchDirection = value;
    }

    /**
     * Specifies the number of lines to be added before and after the barcode when reading POSTNET/Planet barcodes. The
     * value of this property must not be negative.
     *
     * @param value The number specifying lines to be added before and after the barcode when reading POSTNET/Planet
     * barcodes.
     */
    public void setWhiteLinesNumber(int value) {
        // Zero is allowed here, while granularity must be at least 1.
        if (value < 0) {
            throw new IllegalArgumentException("value", new Throwable("Must be a value greater than or equal to 0"));
        }
        this._whiteLinesNumber = value;
    }
}
