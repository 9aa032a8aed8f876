package belvira.barcode;

/**
 * Represents the data of the QR barcode.
 */
public class QRBarcodeData extends BarcodeData {
    /**
     * Auto-size Model 2 is the default symbol model; the setter accepts any value, null included.
     */
    private QRBarcodeSymbolModel _symbolModel = QRBarcodeSymbolModel.MODEL2_AUTOSIZE;

    /**
     * Initializes a new instance of a QRBarcodeData
     */
    public QRBarcodeData() {
        // The constructor passes QR and the text "DATA" to the base constructor.
        super(BarcodeSymbology.QR, "DATA");

    }

    /**
     * Creates an object whose properties are copies of the current object.
     *
     * @return An object that contains cloned properties.
     */
    @Override
    public Object clone() {
        QRBarcodeData obj = new QRBarcodeData();
        // Clone copies only through the base class and then sets the symbol model itself, since
        // this class has no copyTo override.
        super.copyTo(obj);
        obj._symbolModel = _symbolModel;
        return obj;
    }

    /**
     * Specifies the type of Symbol Model used while encoding the barcode data.
     *
     * @return A QRBarcodeSymbolModel value specifying the Symbol Model used while encoding the barcode data.
     */
    public QRBarcodeSymbolModel getSymbolModel() {
        return _symbolModel;
    }

    /**
     * Gets the symbology for the barcode data.
     *
     * @return A barcode symbology for the barcode data.
     */
    @Override
    public BarcodeSymbology getSymbology() {
        return super.getSymbology();
    }

    /**
     * Specifies the type of Symbol Model used while encoding the barcode data.
     *
     * @param value Specifies the type of Symbol Model used while encoding the barcode data.
     */
    public void setSymbolModel(QRBarcodeSymbolModel value) {
        this._symbolModel = value;
    }

    /**
     * Sets the symbology for the barcode data.
     *
     * @param value A barcode symbology for the barcode data.
     */
    @Override
    public void setSymbology(BarcodeSymbology value) {
        // Any symbology other than QR is rejected, so an instance's symbology can only be set to
        // QR.
        if (value != BarcodeSymbology.QR) {
            throw new IllegalArgumentException("Symbology must be of type 'QR'", new Throwable("value"));
        }
        super.setSymbology(value);
    }
}
