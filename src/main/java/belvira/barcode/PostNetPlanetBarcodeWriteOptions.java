package belvira.barcode;

/**
 * Specifies the options for the POSTNET/Planet barcode writer.
 */
public class PostNetPlanetBarcodeWriteOptions extends BarcodeWriteOptions {
    /**
     * The X-module is off by default; the same 0 to 100 range as the Patch Code writer applies.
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
        PostNetPlanetBarcodeWriteOptions obj = new PostNetPlanetBarcodeWriteOptions();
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

        // A target of the wrong type fails this cast with ClassCastException before anything is
        // written.
        PostNetPlanetBarcodeWriteOptions typeOptions = (PostNetPlanetBarcodeWriteOptions) options;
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
        return "POSTNET and Planet";
    }

    /**
     * Retrieves an array of supported barcode symbologies.
     *
     * @return An array that contains all the supported symbologies.
     */
    @Override
    public BarcodeSymbology[] getSupportedSymbologies() {
        return new BarcodeSymbology[] {BarcodeSymbology.POST_NET, BarcodeSymbology.PLANET};
    }

    /**
     * Determines whether the x module is used explicitly or not.
     *
     * @return the value indicating whether the x module is used explicitly or not.
     */
    public boolean getUseXModule() {
        return _useXModule;
    }

    /**
     * Determines the width of each module explicitly.
     *
     * @return the value determining the width of each module explicitly.
     */
    public int getXModule() {
        return _xModule;
    }

    /**
     * Determines whether the x module is used explicitly or not.
     *
     * @param value Determining whether the x module is used explicitly or not
     */
    public void setUseXModule(boolean value) {
        this._useXModule = value;
    }

    /**
     * Determines the width of each module explicitly.
     *
     * @param value Determines the width of each module explicitly.
     */
    public void setXModule(int value) {
        // The range is checked even while _useXModule is false.
        if (value < 0 || value > 100) {
            throw new IllegalArgumentException("value",
                    new Throwable("Must be a value greater than or equal to 0 and less than or equal to 100"));
        }
        this._xModule = value;
    }
}
