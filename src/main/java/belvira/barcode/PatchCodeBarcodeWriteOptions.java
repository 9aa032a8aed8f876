package belvira.barcode;

/**
 * Specifies the options for the Patch Code barcode writer.
 */
public class PatchCodeBarcodeWriteOptions extends BarcodeWriteOptions {
    /**
     * Using the X-module is off by default; the stored value of 30 is still range checked whenever
     * it is set.
     */
    private boolean _useXModule = false;
    private int _xModule = 30;

    /**
     * Creates an object whose properties are copies of the current object.
     *
     * @return An object that contains cloned properties.
     */
    @Override
    public Object clone() {
        // Clone relies on copyTo to fill every field, so a field that copyTo leaves out keeps its
        // default in the clone.
        PatchCodeBarcodeWriteOptions obj = new PatchCodeBarcodeWriteOptions();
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

        // The cast runs before any field is written, so a target of the wrong type is left
        // untouched.
        PatchCodeBarcodeWriteOptions typeOptions = (PatchCodeBarcodeWriteOptions) options;
        super.copyTo(options);
        typeOptions._useXModule = _useXModule;
        typeOptions._xModule = _xModule;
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
     * Retrieves an array of supported barcode symbologies.
     *
     * @return An array that contains all the supported symbologies.
     */
    @Override
    public BarcodeSymbology[] getSupportedSymbologies() {
        return new BarcodeSymbology[] {BarcodeSymbology.PATCH_CODE};
    }

    /**
     * Specifies whether the X-module is used explicitly.
     *
     * @return true to use the X-module value; otherwise false.
     */
    public boolean getUseXModule() {
        return _useXModule;
    }

    /**
     * Specifies the width of each module. That is the size of one module.
     *
     * @return The width of each module.
     */
    public int getXModule() {
        return _xModule;
    }

    /**
     * Specifies whether the X-module is used explicitly.
     *
     * @param value Specifies whether the X-module is used explicitly.
     */
    public void setUseXModule(boolean value) {
        this._useXModule = value;
    }

    /**
     * Specifies the width of each module. That is the size of one module.
     *
     * @param value Specifies the width of each module.
     */
    public void setXModule(int value) {
        // Both 0 and 100 are allowed; the check runs whether or not _useXModule is set.
        if (value < 0 || value > 100) {
            throw new IllegalArgumentException("value",
                    new Throwable("Must be a value greater than or equal to 0 and less than or equal to 100"));
        }
        this._xModule = value;
    }
}
