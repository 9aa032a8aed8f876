/*
 * Holds reader settings for four-state postal symbologies on top of the shared BarcodeReadOptions:
 * search direction, granularity, check-digit return and the Australia Post CIF table, starting at
 * HORIZONTAL, 9, DEFAULT and C_TABLE. clone makes a fresh default instance and lets copyTo
 * overwrite it, and copyTo fills the base fields through super before its own four, so a new field
 * only needs adding to copyTo for clone to carry it.
 */
package belvira.barcode;

public class FourStateBarcodeReadOptions extends BarcodeReadOptions {

    private BarcodeSearchDirection _searchDirection = BarcodeSearchDirection.HORIZONTAL;
    private int _granularity = 9;
    private BarcodeReturnCheckDigit _returnCheckDigit = BarcodeReturnCheckDigit.DEFAULT;
    private AustralianPost4StateBarcodeCIFEncoding _australianPostCIFEncoding = AustralianPost4StateBarcodeCIFEncoding.C_TABLE;

    public FourStateBarcodeReadOptions() {
    }

    @Override
    public Object clone() {
        FourStateBarcodeReadOptions obj = new FourStateBarcodeReadOptions();
        copyTo(obj);
        return obj;
    }

    @Override
    public void copyTo(BarcodeOptions options) {
        // A null target is rejected with IllegalArgumentException before anything is copied.
        if (options == null) {
            throw new java.lang.IllegalArgumentException("options");
        }

        // The cast comes before super.copyTo, so another BarcodeOptions subtype throws
        // ClassCastException without any base fields being written.
        FourStateBarcodeReadOptions typeOptions = (FourStateBarcodeReadOptions)options;
        super.copyTo(options);
        typeOptions._searchDirection = _searchDirection;
        typeOptions._granularity = _granularity;
        typeOptions._returnCheckDigit = _returnCheckDigit;
        typeOptions._australianPostCIFEncoding = _australianPostCIFEncoding;
    }

    public AustralianPost4StateBarcodeCIFEncoding getAustralianPostCIFEncoding() {
        return _australianPostCIFEncoding;
    }

    public void setAustralianPostCIFEncoding(AustralianPost4StateBarcodeCIFEncoding value) {
        _australianPostCIFEncoding = value;
    }

    public int getGranularity() {
        return _granularity;
    }

    public void setGranularity(int value) {
        if (value < 1) {
            // Zero and negatives are rejected, so 0 throws and 1 is the smallest accepted
            // granularity.
            throw new java.lang.IllegalArgumentException("value", new java.lang.Throwable("Must be a value greater than or equal to 1"));
        }

        _granularity = value;
    }

    public BarcodeReturnCheckDigit getReturnCheckDigit() {
        return _returnCheckDigit;
    }

    public void setReturnCheckDigit(BarcodeReturnCheckDigit value) {
        _returnCheckDigit = value;
    }

    public BarcodeSearchDirection getSearchDirection() {
        return _searchDirection;
    }

    public void setSearchDirection(BarcodeSearchDirection value) {
        _searchDirection = value;
    }

    @Override
    public String getFriendlyName() {
        return "4-State";
    }

    @Override
    public BarcodeSymbology[] getSupportedSymbologies() {
        // A new array is built on each call, so a caller changing it doesn't affect later results.
        return new BarcodeSymbology[] {
            BarcodeSymbology.AUSTRALIAN_POST_4STATE,
            BarcodeSymbology.ROYAL_MAIL_4STATE,
            BarcodeSymbology.USPS_4STATE
        };
    }
}
