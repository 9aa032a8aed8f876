package belvira.barcode;

/**
 * Specifies the options for the PDF417 barcode writer.
 */
public class PDF417BarcodeWriteOptions extends BarcodeWriteOptions {
    /**
     * Both alignments start at NEAR; their setters do not reject null.
     */
    private BarcodeAlignment _horizontalAlignment = BarcodeAlignment.NEAR;
    private BarcodeAlignment _verticalAlignment = BarcodeAlignment.NEAR;
    private boolean _truncated = false;
    private boolean _enableGroupMode = false;
    /**
     * The default symbol aspect ratio is 2 wide to 1 high; each part must stay at least 1,
     * matching the setters.
     */
    private int _symbolWidthAspectRatio = 2;
    private int _symbolHeightAspectRatio = 1;
    private boolean _limitByRowsAndColumns = false;
    /**
     * Rows and columns default to 0, which their setters also accept as a valid value.
     */
    private int _rows = 0;
    private int _columns = 0;
    /**
     * The default X-module of 30 falls inside the 0 to 100 range that setXModule enforces; the
     * default aspect ratio of 3 meets that setter's minimum of 1.
     */
    private int _xModule = 30;
    private int _xModuleAspectRatio = 3;
    private PDF417BarcodeECCLevel _eccLevel = PDF417BarcodeECCLevel.LEVEL0;
    /**
     * The ECC percentage starts at 0, the bottom of the 0 to 100 range; nothing shown here ties it
     * to _eccLevel.
     */
    private int _eccPercentage = 0;

    /**
     * Creates an object whose properties are copies of the current object.
     *
     * @return An object that contains cloned properties.
     */
    @Override
    public Object clone() {
        // Clone relies on copyTo to fill every field, so a field that copyTo leaves out keeps its
        // constructor default in the clone.
        PDF417BarcodeWriteOptions obj = new PDF417BarcodeWriteOptions();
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

        // A target of another options subtype fails this cast with ClassCastException before any
        // field is changed.
        PDF417BarcodeWriteOptions typeOptions = (PDF417BarcodeWriteOptions) options;
        // copyTo writes the fields directly, without the setters, so values that are already valid
        // are copied without being checked again.
        super.copyTo(options);
        typeOptions._horizontalAlignment = _horizontalAlignment;
        typeOptions._verticalAlignment = _verticalAlignment;
        typeOptions._truncated = _truncated;
        typeOptions._enableGroupMode = _enableGroupMode;
        typeOptions._symbolWidthAspectRatio = _symbolWidthAspectRatio;
        typeOptions._symbolHeightAspectRatio = _symbolHeightAspectRatio;
        typeOptions._limitByRowsAndColumns = _limitByRowsAndColumns;
        typeOptions._rows = _rows;
        typeOptions._columns = _columns;
        typeOptions._xModule = _xModule;
        typeOptions._xModuleAspectRatio = _xModuleAspectRatio;
        typeOptions._eccLevel = _eccLevel;
        typeOptions._eccPercentage = _eccPercentage;
    }

    /**
     * Specifies the number of data columns to be encoded in the barcode.
     *
     * @return The number of data columns to be encoded in the barcode.
     */
    public int getColumns() {
        return _columns;
    }

    /**
     * Specifies the Error Correction level in the barcode.
     *
     * @return A PDF417BarcodeECCLevel indicating the Error Correction level set in the barcode.
     */
    public PDF417BarcodeECCLevel getECCLevel() {
        return _eccLevel;
    }

    /**
     * Specifies the level of redundancy within the barcode when checking for errors.
     *
     * @return The level of redundancy within the barcode when checking for errors.
     */
    public int getECCPercentage() {
        return _eccPercentage;
    }

    /**
     * Generates macro barcodes.
     *
     * @return true if the writer generates macro barcodes; otherwise false.
     */
    public boolean getEnableGroupMode() {
        return _enableGroupMode;
    }

    /**
     * Retrieves the friendly name of the format implemented by this object.
     *
     * @return A string that represents the friendly name of the format implemented by this object.
     */
    @Override
    public String getFriendlyName() {
        return "PDF417";
    }

    /**
     * Aligns the PDF417 barcode horizontally.
     *
     * @return A BarcodeAlignment value that aligns the PDF417 barcode horizontally.
     */
    public BarcodeAlignment getHorizontalAlignment() {
        return _horizontalAlignment;
    }

    /**
     * Limits the number of rows and columns or uses default values.
     *
     * @return true to allow the writer to encode the barcode with the specified Rows and Columns; false to let the
     * writer encode with default values.
     */
    public boolean getLimitByRowsAndColumns() {
        return _limitByRowsAndColumns;
    }

    /**
     * Specifies the number of rows in the barcode.
     *
     * @return The number of rows in the barcode.
     */
    public int getRows() {
        return _rows;
    }

    /**
     * Retrieves an array of supported barcode symbologies.
     *
     * @return An array that contains all the supported symbologies.
     */
    @Override
    public BarcodeSymbology[] getSupportedSymbologies() {
        return new BarcodeSymbology[] {BarcodeSymbology.PDF417};
    }

    /**
     * Specifies the height aspect ratio of the barcode symbol.
     *
     * @return The height aspect ratio of the barcode symbol.
     */
    public int getSymbolHeightAspectRatio() {
        return _symbolHeightAspectRatio;
    }

    /**
     * Specifies the width aspect ratio of the barcode symbol.
     *
     * @return The width aspect ratio of the barcode symbol.
     */
    public int getSymbolWidthAspectRatio() {
        return _symbolWidthAspectRatio;
    }

    /**
     * Specifies whether the barcode is written truncated.
     *
     * @return true to write a truncated barcode; otherwise false.
     */
    public boolean getTruncated() {
        return _truncated;
    }

    /**
     * Aligns the PDF417 barcode vertically.
     *
     * @return A BarcodeAlignment value that aligns the PDF417 barcode vertically.
     */
    public BarcodeAlignment getVerticalAlignment() {
        return _verticalAlignment;
    }

    /**
     * Determines the width of each module. That is the size of one module.
     *
     * @return The width of each module.
     */
    public int getXModule() {
        return _xModule;
    }

    /**
     * Determines the aspect ratio of the X-module.
     *
     * @return The aspect ratio of the X-module.
     */
    public int getXModuleAspectRatio() {
        return _xModuleAspectRatio;
    }

    /**
     * Specifies the number of data columns to be encoded in the barcode.
     *
     * @param value The number of data columns to be encoded in the barcode.
     */
    public void setColumns(int value) {
        // Both 0 and 30 are allowed; a rejected value leaves the stored column count unchanged.
        if (value < 0 || value > 30) {
            throw new IllegalArgumentException("value",
                    new Throwable("Must be a value greater than or equal to 0 and less than or equal to 30"));
        }
        this._columns = value;
    }

    /**
     * Specifies the Error Correction level in the barcode.
     *
     * @param value Specifies the Error Correction level in the barcode.
     */
    public void setECCLevel(PDF417BarcodeECCLevel value) {
        this._eccLevel = value;
    }

    /**
     * Specifies the level of redundancy within the barcode when checking for errors.
     *
     * @param value Specifies the level of redundancy within the barcode when checking for errors.
     */
    public void setECCPercentage(int value) {
        // Both 0 and 100 are allowed; the message is carried in the cause Throwable, not in the
        // exception message, which is just "value".
        if (value < 0 || value > 100) {
            throw new IllegalArgumentException("value",
                    new Throwable("Must be a value greater than or equal to 0 and less than or equal to 100"));
        }
        this._eccPercentage = value;
    }

    /**
     * Generates macro barcodes.
     *
     * @param value A value indicating whether the writer will generate macro barcodes or not. When it is true,
     * the writer generates macro barcodes.
     */
    public void setEnableGroupMode(boolean value) {
        this._enableGroupMode = value;
    }

    /**
     * Aligns the PDF417 barcode horizontally.
     *
     * @param value Aligns the PDF417 barcode horizontally.
     */
    public void setHorizontalAlignment(BarcodeAlignment value) {
        this._horizontalAlignment = value;
    }

    /**
     * Limits the number of rows and columns or uses default values.
     *
     * @param value Limits the number of rows and columns or uses default values.
     */
    public void setLimitByRowsAndColumns(boolean value) {
        this._limitByRowsAndColumns = value;
    }

    /**
     * Specifies the number of rows in the barcode.
     *
     * @param value The number of rows in the barcode.
     */
    public void setRows(int value) {
        // The row limit is 90, three times the column limit; both 0 and 90 are allowed.
        if (value < 0 || value > 90) {
            throw new IllegalArgumentException("value",
                    new Throwable("Must be a value greater than or equal to 0 and less than or equal to 90"));
        }
        this._rows = value;
    }

    /**
     * Specifies the height aspect ratio of the barcode symbol.
     *
     * @param value Specifies the height aspect ratio of the barcode symbol.
     */
    public void setSymbolHeightAspectRatio(int value) {
        // Zero is rejected, so a ratio part can never be 0.
        if (value < 1) {
            throw new IllegalArgumentException("value", new Throwable("Must be a value greater than or equal to 1"));
        }
        this._symbolHeightAspectRatio = value;
    }

    /**
     * Specifies the width aspect ratio of the barcode symbol.
     *
     * @param value Specifies the width aspect ratio of the barcode symbol.
     */
    public void setSymbolWidthAspectRatio(int value) {
        if (value < 1) {
            throw new IllegalArgumentException("value", new Throwable("Must be a value greater than or equal to 1"));
        }
        this._symbolWidthAspectRatio = value;
    }

    /**
     * Specifies whether the barcode is written truncated.
     *
     * @param value true to write a truncated barcode.
     */
    public void setTruncated(boolean value) {
        this._truncated = value;
    }

    /**
     * Aligns the PDF417 barcode vertically.
     *
     * @param value Aligns the PDF417 barcode vertically.
     */
    public void setVerticalAlignment(BarcodeAlignment value) {
        this._verticalAlignment = value;
    }

    /**
     * Determines the width of each module. That is the size of one module.
     *
     * @param value Determines the width of each module.
     */
    public void setXModule(int value) {
        // Zero is allowed for the X-module, although the aspect ratio setters reject it.
        if (value < 0 || value > 100) {
            throw new IllegalArgumentException("value",
                    new Throwable("Must be a value greater than or equal to 0 and less than or equal to 100"));
        }
        this._xModule = value;
    }

    /**
     * Determines the aspect ratio of the X-module.
     *
     * @param value Determines the aspect ratio of the X-module.
     */
    public void setXModuleAspectRatio(int value) {
        // The aspect ratio must be at least 1 and has no upper bound.
        if (value < 1) {
            throw new IllegalArgumentException("value", new Throwable("Must be a value greater than or equal to 1"));
        }
        this._xModuleAspectRatio = value;
    }
}
