package belvira.barcode;

/**
 * Specifies the options for the Patch Code barcode reader.
 */
public class PatchCodeBarcodeReadOptions extends BarcodeReadOptions {
    private BarcodeSearchDirection _searchDirection = BarcodeSearchDirection.HORIZONTAL;
    /**
     * The default granularity of 9 meets the setter's minimum of 1.
     */
    private int _granularity = 9;

    /**
     * Creates an object whose properties are copies of the current object.
     *
     * @return An object that contains cloned properties.
     */
    @Override
    public Object clone() {
        // Clone relies on copyTo to fill every field, so a field that copyTo leaves out keeps its
        // default in the clone.
        PatchCodeBarcodeReadOptions obj = new PatchCodeBarcodeReadOptions();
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

        // A non-matching options type fails this cast with ClassCastException before the base
        // fields are copied.
        PatchCodeBarcodeReadOptions typeOptions = (PatchCodeBarcodeReadOptions) options;
        super.copyTo(options);
        typeOptions._searchDirection = _searchDirection;
        typeOptions._granularity = _granularity;
    }

    /**
     * Retrieves the friendly name of the format implemented by this object.
     *
     * @return A string that represents the friendly name of the format implemented by this object.
     */
    @Override
    public String getFriendlyName() {
        return "Patch Code";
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
        return new BarcodeSymbology[] {BarcodeSymbology.PATCH_CODE};
    }

    /**
     * Specifies the higher granularity used to detect more barcodes within the image.
     *
     * @param value that specifies higher granularity used to detect more barcodes within the image.
     */
    public void setGranularity(int value) {
        // Values below 1 are rejected with IllegalArgumentException, and there is no upper bound.
        if (value < 1) {
            throw new IllegalArgumentException("value", new Throwable("Must be a value greater than or equal to 1"));
        }
        this._granularity = value;
    }

    /**
     * Specifies the initial barcode reading direction.
     *
     * @param value Specifies the initial barcode reading direction.
     */
    public void setSearchDirection(BarcodeSearchDirection value) {
        this._searchDirection = value;
    }

}
