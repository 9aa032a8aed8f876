package belvira.barcode;

/**
 * QR Barcode Symbol Model
 */
public enum QRBarcodeSymbolModel {

    /**
     * Represents the Model 2 for creation of the barcode with automatic size settings.
     */
    MODEL2_AUTOSIZE(0),

    /**
     * Represents the Model 2 for creation of the barcode with 21*21 data module in the QR barcode symbol's matrix and
     * without alignment patterns.
     */
    MODEL2_VERSION1(1),

    /**
     * Represents the Model 2 for creation of the barcode with 25*25 data module in the QR barcode symbol's matrix.
     */
    MODEL2_VERSION2(2),

    /**
     * Represents the Model 2 for creation of the barcode with 29*29 data module in the QR barcode symbol's matrix.
     */
    MODEL2_VERSION3(3),

    /**
     * Represents the Model 2 for creation of the barcode with 33*33 data module in the QR barcode symbol's matrix.
     */
    MODEL2_VERSION4(4),

    /**
     * Represents the Model 2 for creation of the barcode with 37*37 data module in the QR barcode symbol's matrix.
     */
    MODEL2_VERSION5(5),

    /**
     * Represents the Model 2 for creation of the barcode with 41*41 data module in the QR barcode symbol's matrix.
     */
    MODEL2_VERSION6(6),

    /**
     * Represents the Model 2 for creation of the barcode with 45*45 data module in the QR barcode symbol's matrix.
     */
    MODEL2_VERSION7(7),

    /**
     * Represents the Model 2 for creation of the barcode with 49*49 data module in the QR barcode symbol's matrix.
     */
    MODEL2_VERSION8(8),

    /**
     * Represents the Model 2 for creation of the barcode with 53*53 data module in the QR barcode symbol's matrix.
     */
    MODEL2_VERSION9(9),

    /**
     * Represents the Model 2 for creation of the barcode with 57*57 data module in the QR barcode symbol's matrix.
     */
    MODEL2_VERSION10(10),

    /**
     * Represents the Model 2 for creation of the barcode with 61*61 data module in the QR barcode symbol's matrix.
     */
    MODEL2_VERSION11(11),

    /**
     * Represents the Model 2 for creation of the barcode with 65*65 data module in the QR barcode symbol's matrix.
     */
    MODEL2_VERSION12(12),

    /**
     * Represents the Model 2 for creation of the barcode with 69*69 data module in the QR barcode symbol's matrix.
     */
    MODEL2_VERSION13(13),

    /**
     * Represents the Model 2 for creation of the barcode with 73*73 data module in the QR barcode symbol's matrix.
     */
    MODEL2_VERSION14(14),

    /**
     * Represents the Model 2 for creation of the barcode with 77*77 data module in the QR barcode symbol's matrix.
     */
    MODEL2_VERSION15(15),

    /**
     * Represents the Model 2 for creation of the barcode with 81*81 data module in the QR barcode symbol's matrix.
     */
    MODEL2_VERSION16(16),

    /**
     * Represents the Model 2 for creation of the barcode with 85*85 data module in the QR barcode symbol's matrix.
     */
    MODEL2_VERSION17(17),

    /**
     * Represents the Model 2 for creation of the barcode with 89*89 data module in the QR barcode symbol's matrix.
     */
    MODEL2_VERSION18(18),

    /**
     * Represents the Model 2 for creation of the barcode with 93*93 data module in the QR barcode symbol's matrix.
     */
    MODEL2_VERSION19(19),

    /**
     * Represents the Model 2 for creation of the barcode with 97*97 data module in the QR barcode symbol's matrix.
     */
    MODEL2_VERSION20(20),

    /**
     * Represents the Model 2 for creation of the barcode with 101*101 data module in the QR barcode symbol's matrix.
     */
    MODEL2_VERSION21(21),

    /**
     * Represents the Model 2 for creation of the barcode with 105*105 data module in the QR barcode symbol's matrix.
     */
    MODEL2_VERSION22(22),

    /**
     * Represents the Model 2 for creation of the barcode with 109*109 data module in the QR barcode symbol's matrix.
     */
    MODEL2_VERSION23(23),

    /**
     * Represents the Model 2 for creation of the barcode with 113*113 data module in the QR barcode symbol's matrix.
     */
    MODEL2_VERSION24(24),

    /**
     * Represents the Model 2 for creation of the barcode with 117*117 data module in the QR barcode symbol's matrix.
     */
    MODEL2_VERSION25(25),

    /**
     * Represents the Model 2 for creation of the barcode with 121*121 data module in the QR barcode symbol's matrix.
     */
    MODEL2_VERSION26(26),

    /**
     * Represents the Model 2 for creation of the barcode with 125*125 data module in the QR barcode symbol's matrix.
     */
    MODEL2_VERSION27(27),

    /**
     * Represents the Model 2 for creation of the barcode with 129*129 data module in the QR barcode symbol's matrix.
     */
    MODEL2_VERSION28(28),

    /**
     * Represents the Model 2 for creation of the barcode with 133*133 data module in the QR barcode symbol's matrix.
     */
    MODEL2_VERSION29(29),

    /**
     * Represents the Model 2 for creation of the barcode with 137*137 data module in the QR barcode symbol's matrix.
     */
    MODEL2_VERSION30(30),

    /**
     * Represents the Model 2 for creation of the barcode with 141*141 data module in the QR barcode symbol's matrix.
     */
    MODEL2_VERSION31(31),

    /**
     * Represents the Model 2 for creation of the barcode with 145*145 data module in the QR barcode symbol's matrix.
     */
    MODEL2_VERSION32(32),

    /**
     * Represents the Model 2 for creation of the barcode with 149*149 data module in the QR barcode symbol's matrix.
     */
    MODEL2_VERSION33(33),

    /**
     * Represents the Model 2 for creation of the barcode with 153*153 data module in the QR barcode symbol's matrix.
     */
    MODEL2_VERSION34(34),

    /**
     * Represents the Model 2 for creation of the barcode with 157*157 data module in the QR barcode symbol's matrix.
     */
    MODEL2_VERSION35(35),

    /**
     * Represents the Model 2 for creation of the barcode with 161*161 data module in the QR barcode symbol's matrix.
     */
    MODEL2_VERSION36(36),

    /**
     * Represents the Model 2 for creation of the barcode with 165*165 data module in the QR barcode symbol's matrix.
     */
    MODEL2_VERSION37(37),

    /**
     * Represents the Model 2 for creation of the barcode with 169*169 data module in the QR barcode symbol's matrix.
     */
    MODEL2_VERSION38(38),

    /**
     * Represents the Model 2 for creation of the barcode with 173*173 data module in the QR barcode symbol's matrix.
     */
    MODEL2_VERSION39(39),

    /**
     * Represents the Model 2 for creation of the barcode with 177*177 data module in the QR barcode symbol's matrix.
     */
    MODEL2_VERSION40(40),

    /**
     * Represents the Model 1 for creation of the barcode with automatic size settings.
     */
    MODEL1_AUTOSIZE(41),

    /**
     * Represents the Model 1 for creation of the barcode with symbol version 1.
     */
    MODEL1_VERSION1(42),

    /**
     * Represents the Model 1 for creation of the barcode with symbol version 2.
     */
    MODEL1_VERSION2(43),

    /**
     * Represents the Model 1 for creation of the barcode with symbol version 3.
     */
    MODEL1_VERSION3(44),

    /**
     * Represents the Model 1 for creation of the barcode with symbol version 4.
     */
    MODEL1_VERSION4(45),

    /**
     * Represents the Model 1 for creation of the barcode with symbol version 5.
     */
    MODEL1_VERSION5(46),

    /**
     * Represents the Model 1 for creation of the barcode with symbol version 6.
     */
    MODEL1_VERSION6(47),

    /**
     * Represents the Model 1 for creation of the barcode with symbol version 7.
     */
    MODEL1_VERSION7(48),

    /**
     * Represents the Model 1 for creation of the barcode with symbol version 8.
     */
    MODEL1_VERSION8(49),

    /**
     * Represents the Model 1 for creation of the barcode with symbol version 9.
     */
    MODEL1_VERSION9(50),

    /**
     * Represents the Model 1 for creation of the barcode with symbol version 10.
     */
    MODEL1_VERSION10(51),

    /**
     * Represents the Model 1 for creation of the barcode with symbol version 11.
     */
    MODEL1_VERSION11(52),

    /**
     * Represents the Model 1 for creation of the barcode with symbol version 12.
     */
    MODEL1_VERSION12(53),

    /**
     * Represents the Model 1 for creation of the barcode with symbol version 13.
     */
    MODEL1_VERSION13(54),

    /**
     * Represents the Model 1 for creation of the barcode with symbol version 14.
     */
    MODEL1_VERSION14(55);

    /**
     * Values 0 to 40 are Model 2 (0 is auto-size, then versions 1 to 40) and 41 to 55 are Model 1
     * (41 is auto-size, then versions 1 to 14). For Model 2 version v the matrix is 17 + 4v
     * modules on a side, so version 3 gives 17 + 12 = 29, matching the 29*29 listed above. Model 1
     * version n has the value 41 + n, so version 14 is 55. Each number is set explicitly, so the
     * values do not depend on declaration order.
     */
    private int intValue;

    QRBarcodeSymbolModel(int value) {
        intValue = value;
    }

    public int getValue() {
        return intValue;
    }
}
