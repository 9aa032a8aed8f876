package belvira.barcode;

/**
 * Specifies the options for the QR barcode reader.
 */
public class QRBarcodeReadOptions extends BarcodeReadOptions {
    /**
     * Double pass is off by default and is the only QR specific read option.
     */
    private boolean _enableDoublePass = false;

    /**
     * Creates an object whose properties are copies of the current object.
     *
     * @return An object that contains cloned properties.
     */
    @Override
    public Object clone() {
        // Clone relies on copyTo to fill every field, so a field that copyTo leaves out keeps its
        // default in the clone.
        QRBarcodeReadOptions obj = new QRBarcodeReadOptions();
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

        // A target of the wrong type fails this cast with ClassCastException before the base
        // fields are copied.
        QRBarcodeReadOptions typeOptions = (QRBarcodeReadOptions) options;
        super.copyTo(options);
        typeOptions._enableDoublePass = _enableDoublePass;
    }

    /**
     * Specifies whether the reader will run more than once in order to detect more barcodes in the image.
     *
     * @return Indicates whether the reader will run more than once in order to detect more barcodes in the image.
     */
    public boolean getEnableDoublePass() {
        return _enableDoublePass;
    }

    /**
     * Retrieves the friendly name of the format implemented by this object.
     *
     * @return A string that represents the friendly name of the format implemented by this object.
     */
    @Override
    public String getFriendlyName() {
        return "QR";
    }

    /**
     * Retrieves an array of supported barcode symbologies.
     *
     * @return An array that contains all the supported symbologies.
     */
    @Override
    public BarcodeSymbology[] getSupportedSymbologies() {
        return new BarcodeSymbology[] {BarcodeSymbology.QR};
    }

    /**
     * Specifies whether the reader will run more than once in order to detect more barcodes in the image.
     *
     * @param value Specifies whether the reader will run more than once in order to detect more barcodes in the image.
     */
    public void setEnableDoublePass(boolean value) {
        this._enableDoublePass = value;
    }

}
