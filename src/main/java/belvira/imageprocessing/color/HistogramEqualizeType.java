package belvira.imageprocessing.color;

/**
 * Specifies the equalize types.
 * <p>
 * This enumeration defines the colorspaces to which a histogram equalize function may be applied.
 * </p>
 * 
 */
public enum HistogramEqualizeType {

    /**
     * No equalization is performed.
     */
    NONE(0),
    /**
     * The image is equalized in the RGB colorspace.
     */
    RGB(1),
    /**
     * The image should be equalized in the Luminance channel of the YUV colorspace.
     */
    YUV(2),
    /**
     * The image is equalized by equalizing the luminance channel in the YUV colorspace and then converting it back to RGB form.
     */
    GRAY(4);

    /**
     * Has no initializer for the same reason as the other enums: the constructors fill it before
     * static field initializers would run.
     */
    private static java.util.HashMap<Integer, HistogramEqualizeType> mappings;
    private int intValue;

    private HistogramEqualizeType(int value) {
        intValue = value;
        // All values here are distinct, so forValue returns exactly one constant for each of 0, 1,
        // 2 and 4 and null otherwise.
        getMappings().put(value, this);
    }

    /**
     * Returns the <WBR>HistogramEqualizeType</WBR> value associated with the specified integer value.
     * 
     * @param value
     *            The integer value of <WBR>HistogramEqualizeType</WBR> to return.
     * @return The <WBR>HistogramEqualizeType</WBR> value associated with the provided <b>Int</b>.
     */
    public static HistogramEqualizeType forValue(int value) {
        // Returns null for unknown values, including bitwise combinations.
        return getMappings().get(value);
    }

    private static java.util.HashMap<Integer, HistogramEqualizeType> getMappings() {
        if (mappings == null) {
            synchronized (HistogramEqualizeType.class) {
                if (mappings == null) {
                    mappings = new java.util.HashMap<Integer, HistogramEqualizeType>();
                }
            }
        }
        return mappings;
    }

    /**
     * Obtains the integer value associated with this constant.
     */
    public int getValue() {
        return intValue;
    }
}
