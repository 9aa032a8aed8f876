/*
 * Base for barcode options: each subclass lists the symbologies it handles, and
 * isSupportedSymbology scans that array linearly, returning false when it is empty.
 */
package belvira.barcode;

public abstract class BarcodeOptions { 
    
    protected BarcodeOptions() {
    }

    public abstract BarcodeSymbology[] getSupportedSymbologies();
    
    public boolean isSupportedSymbology(BarcodeSymbology symbology) {
        boolean result = false;
        
        for (BarcodeSymbology supportedSymbology: getSupportedSymbologies()) {
            if (supportedSymbology == symbology) {
                result = true;
                break;
            }
        }
        
        return result;
    }

    /**
     * Subclasses define how settings move to another options object and how a copy is made.
     */
    public abstract void copyTo(BarcodeOptions options);
    
    @Override
    public abstract Object clone();

}
