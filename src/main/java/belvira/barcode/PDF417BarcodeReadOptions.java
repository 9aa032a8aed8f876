package belvira.barcode;

/**
 * Specifies the options for the PDF417 barcode reader.
 */
public class PDF417BarcodeReadOptions extends BarcodeReadOptions {
    /**
     * Reading starts horizontally unless changed; the setter accepts null, and copyTo and clone
     * carry it over unchanged.
     */
    private BarcodeSearchDirection _searchDirection = BarcodeSearchDirection.HORIZONTAL;
    /**
     * All macro and mode flags default to false, so a new instance reads in the basic mode with no
     * optional macro fields decoded.
     */
    private boolean _enableDoublePass = false;
    private boolean _enableFastMode = false;
    /**
     * MODE0 is the starting read mode; the setter stores any value, null included, without
     * checking.
     */
    private PDF417BarcodeReadMode _readMode = PDF417BarcodeReadMode.MODE0;
    private boolean _returnCorruptedSymbolArea = false;
    /**
     * Each optional macro flag is independent of the others; turning one on does not turn on any
     * other.
     */
    private boolean _readOptionalMacroFileNameField = false;
    private boolean _readOptionalMacroSegmentCountField = false;
    private boolean _readOptionalMacroTimestampField = false;
    private boolean _readOptionalMacroSenderField = false;
    private boolean _readOptionalMacroAddresseeField = false;
    private boolean _readOptionalMacroFileSizeField = false;
    private boolean _readOptionalMacroChecksumField = false;
    private boolean _readOptionalMacro79AndAZField = false;

    /**
     * Creates an object whose properties are copies of the current object.
     *
     * @return An object that contains cloned properties.
     */
    @Override
    public Object clone() {
        // Clone builds a fresh default instance and then overwrites every field through copyTo, so
        // a field that copyTo leaves out keeps its default in the clone.
        PDF417BarcodeReadOptions obj = new PDF417BarcodeReadOptions();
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
        // A null target is rejected before the cast, so callers get IllegalArgumentException and
        // not NullPointerException.
        if (options == null) {
            throw new IllegalArgumentException("options");
        }

        // The cast comes before super.copyTo, so a target of another options type throws
        // ClassCastException before any base field is written.
        PDF417BarcodeReadOptions typeOptions = (PDF417BarcodeReadOptions) options;
        // Base class fields are copied first, then the PDF417 fields below; a new field added to
        // this class must also be copied here or clone will drop it.
        super.copyTo(options);
        typeOptions._searchDirection = _searchDirection;
        typeOptions._enableDoublePass = _enableDoublePass;
        typeOptions._enableFastMode = _enableFastMode;
        // Enum references are shared between source and target; every field copied here is a
        // primitive or enum, so the copy holds no mutable state in common with the source.
        typeOptions._readMode = _readMode;
        typeOptions._returnCorruptedSymbolArea = _returnCorruptedSymbolArea;
        typeOptions._readOptionalMacroFileNameField = _readOptionalMacroFileNameField;
        typeOptions._readOptionalMacroSegmentCountField = _readOptionalMacroSegmentCountField;
        typeOptions._readOptionalMacroTimestampField = _readOptionalMacroTimestampField;
        typeOptions._readOptionalMacroSenderField = _readOptionalMacroSenderField;
        typeOptions._readOptionalMacroAddresseeField = _readOptionalMacroAddresseeField;
        typeOptions._readOptionalMacroFileSizeField = _readOptionalMacroFileSizeField;
        typeOptions._readOptionalMacroChecksumField = _readOptionalMacroChecksumField;
        // This is the last of the thirteen fields declared above; keep this list in step with the
        // field declarations.
        typeOptions._readOptionalMacro79AndAZField = _readOptionalMacro79AndAZField;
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
     * Indicates whether the reader uses fast mode.
     *
     * @return true if the reader uses fast mode; otherwise false.
     */
    public boolean getEnableFastMode() {
        return _enableFastMode;
    }

    /**
     * Retrieves the friendly name of the format implemented by this object.
     *
     * @return A string that represents the friendly name of the format implemented by this object.
     */
    @Override
    public String getFriendlyName() {
        // The same name is returned by the PDF417 writer options.
        return "PDF417";
    }

    /**
     * Specifies the image processing method used in the image reading and processing phase to recognize the PDF417
     * barcode.
     *
     * @return A PDF417BarcodeReadMode flag indicating the method used in the image reading and processing phase to
     * recognize the PDF417 barcode.
     */
    public PDF417BarcodeReadMode getReadMode() {
        return _readMode;
    }

    /**
     * Specifies whether the reader reads (decodes) the data stored in field 79 and A-Z fields for the macro barcodes.
     *
     * @return true if the reader reads (decodes) the data stored in field 79 and A-Z fields for the macro barcodes;
     * otherwise false.
     */
    public boolean getReadOptionalMacro79AndAZField() {
        return _readOptionalMacro79AndAZField;
    }

    /**
     * Specifies whether the reader reads (decodes) the optional addressee field for the macro barcodes.
     *
     * @return true if the reader reads (decodes) the addressee field for the macro barcodes; otherwise false.
     */
    public boolean getReadOptionalMacroAddresseeField() {
        return _readOptionalMacroAddresseeField;
    }

    /**
     * Specifies whether the reader reads (decodes) the optional checksum field for the macro barcodes.
     *
     * @return true if the reader reads (decodes) the checksum field for the macro barcodes; otherwise false.
     */
    public boolean getReadOptionalMacroChecksumField() {
        return _readOptionalMacroChecksumField;
    }

    /**
     * Specifies whether the reader reads (decodes) the optional file name field for the macro barcodes.
     *
     * @return true if the reader reads (decodes) the file name field for the macro barcodes; otherwise false.
     */
    public boolean getReadOptionalMacroFileNameField() {
        return _readOptionalMacroFileNameField;
    }

    /**
     * Specifies whether the reader reads (decodes) the optional file size field for the macro barcodes.
     *
     * @return true if the reader reads (decodes) the file size field for the macro barcodes; otherwise false.
     */
    public boolean getReadOptionalMacroFileSizeField() {
        return _readOptionalMacroFileSizeField;
    }

    /**
     * Specifies whether the reader reads (decodes) the optional segment count field for the macro barcodes.
     *
     * @return true if the reader reads (decodes) the segment count field for the macro barcodes; otherwise false.
     */
    public boolean getReadOptionalMacroSegmentCountField() {
        return _readOptionalMacroSegmentCountField;
    }

    /**
     * Specifies whether the reader reads (decodes) the optional sender field for the macro barcodes.
     *
     * @return true if the reader reads (decodes) the sender field for the macro barcodes; otherwise false.
     */
    public boolean getReadOptionalMacroSenderField() {
        return _readOptionalMacroSenderField;
    }

    /**
     * Specifies whether the reader reads (decodes) the optional timestamp field for the macro barcodes.
     *
     * @return true if the reader reads (decodes) the timestamp field for the macro barcodes; otherwise false.
     */
    public boolean getReadOptionalMacroTimestampField() {
        return _readOptionalMacroTimestampField;
    }

    /**
     * Specifies whether the corrupted symbol area will be returned from the reading operation.
     *
     * @return true if the corrupted symbol area will be returned from the reading operation; otherwise false.
     */
    public boolean getReturnCorruptedSymbolArea() {
        return _returnCorruptedSymbolArea;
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
        // A new array is built on each call, so a caller can change the result without affecting
        // later calls.
        return new BarcodeSymbology[] {BarcodeSymbology.PDF417};
    }

    /**
     * Specifies whether the reader will run more than once in order to detect more barcodes in the image.
     *
     * @param value Specifies whether the reader will run more than once in order to detect more barcodes in the image.
     */
    public void setEnableDoublePass(boolean value) {
        this._enableDoublePass = value;
    }

    /**
     * Indicates whether the reader uses fast mode.
     *
     * @param value Indicates whether the reader uses fast mode or not.
     */
    public void setEnableFastMode(boolean value) {
        this._enableFastMode = value;
    }

    /**
     * Specifies the image processing method used in the image reading and processing phase to recognize the PDF417
     * barcode.
     *
     * @param value Specifies the image processing method used in the image reading and processing phase to recognize the
     * PDF417 barcode.
     */
    public void setReadMode(PDF417BarcodeReadMode value) {
        this._readMode = value;
    }

    /**
     * Specifies whether the reader reads (decodes) the data stored in field 79 and A-Z fields for the macro barcodes.
     *
     * @param value true to read (decode) the data stored in field 79 and A-Z fields for the macro barcodes.
     */
    public void setReadOptionalMacro79AndAZField(boolean value) {
        this._readOptionalMacro79AndAZField = value;
    }

    /**
     * Specifies whether the reader reads (decodes) the optional addressee field for the macro barcodes.
     *
     * @param value true to read (decode) the addressee field for the macro barcodes.
     */
    public void setReadOptionalMacroAddresseeField(boolean value) {
        this._readOptionalMacroAddresseeField = value;
    }

    /**
     * Specifies whether the reader reads (decodes) the optional checksum field for the macro barcodes.
     *
     * @param value true to read (decode) the checksum field for the macro barcodes.
     */
    public void setReadOptionalMacroChecksumField(boolean value) {
        this._readOptionalMacroChecksumField = value;
    }

    /**
     * Specifies whether the reader reads (decodes) the optional file name field for the macro barcodes.
     *
     * @param value true to read (decode) the file name field for the macro barcodes.
     */
    public void setReadOptionalMacroFileNameField(boolean value) {
        this._readOptionalMacroFileNameField = value;
    }

    /**
     * Specifies whether the reader reads (decodes) the optional file size field for the macro barcodes.
     *
     * @param value true to read (decode) the file size field for the macro barcodes.
     */
    public void setReadOptionalMacroFileSizeField(boolean value) {
        this._readOptionalMacroFileSizeField = value;
    }

    /**
     * Specifies whether the reader reads (decodes) the optional segment count field for the macro barcodes.
     *
     * @param value true to read (decode) the segment count field for the macro barcodes.
     */
    public void setReadOptionalMacroSegmentCountField(boolean value) {
        this._readOptionalMacroSegmentCountField = value;
    }

    /**
     * Specifies whether the reader reads (decodes) the optional sender field for the macro barcodes.
     *
     * @param value true to read (decode) the sender field for the macro barcodes.
     */
    public void setReadOptionalMacroSenderField(boolean value) {
        this._readOptionalMacroSenderField = value;
    }

    /**
     * Specifies whether the reader reads (decodes) the optional timestamp field for the macro barcodes.
     *
     * @param value true to read (decode) the timestamp field for the macro barcodes.
     */
    public void setReadOptionalMacroTimestampField(boolean value) {
        this._readOptionalMacroTimestampField = value;
    }

    /**
     * Specifies whether the corrupted symbol area will be returned from the reading operation.
     *
     * @param value Specifies whether the corrupted symbol area will be returned from the reading operation.
     */
    public void setReturnCorruptedSymbolArea(boolean value) {
        this._returnCorruptedSymbolArea = value;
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
