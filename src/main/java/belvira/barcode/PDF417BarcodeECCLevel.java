/*
 * getValue returns n for LEVELn, so LEVEL3 gives 3 and 2^(3+1) = 16 correction codewords.
 */
package belvira.barcode;

/**
 * PDF417 Barcode Error Correction levels. A level n adds 2^(n+1) error correction codewords;
 * USE_PERCENTAGE takes the level from the ECC percentage of the write options instead.
 */
public enum PDF417BarcodeECCLevel {

    LEVEL0(0),

    LEVEL1(1),

    LEVEL2(2),

    LEVEL3(3),

    LEVEL4(4),

    LEVEL5(5),

    LEVEL6(6),

    LEVEL7(7),

    LEVEL8(8),

    /**
     * Its value, 9, is one past the highest level.
     */
    USE_PERCENTAGE(9);

    private int intValue;

    PDF417BarcodeECCLevel(int value) {
        intValue = value;
    }

    public int getValue() {
        return intValue;
    }
}
