package belvira.barcode;

/**
 * QR Barcode Error Correction levels
 */
public enum QRBarcodeECCLevel {

    /**
     * Represents the level of redundancy within the barcode when checking for errors. The barcode can restore up to 7
     * percent of data if any data is damaged.
     */
    LEVEL_L(0),

    /**
     * Represents the level of redundancy within the barcode when checking for errors. The barcode can restore up to 15
     * percent of data if any data is damaged.
     */
    LEVEL_M(1),

    /**
     * Represents the level of redundancy within the barcode when checking for errors. The barcode can restore up to 25
     * percent of data if any data is damaged.
     */
    LEVEL_Q(2),

    /**
     * Represents the level of redundancy within the barcode when checking for errors. The barcode can restore up to 30
     * percent of data if any data is damaged.
     */
    LEVEL_H(3);

    /**
     * These numeric values run 0 to 3 in declaration order; getValue reports them, and reordering
     * the constants without changing their values leaves getValue unchanged.
     */
    private int intValue;

    QRBarcodeECCLevel(int value) {
        intValue = value;
    }

    public int getValue() {
        return intValue;
    }
}
