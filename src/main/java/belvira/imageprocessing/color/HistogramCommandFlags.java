package belvira.imageprocessing.color;

/**
 * Specifies which channels to include in the histogram.
 * <p>
 * This enumeration provides values that indicate the options flags that are used in conjunction with
 * <WBR>HistogramCommand</WBR>. Any of these values can be combined to specifically tell the <WBR>HistogramCommand</WBR>
 * which channels to include in the histogram and what format to use.
 * </p>
 * 
 */
public enum HistogramCommandFlags {

    /**
     * Use the master channel of the histogram.
     */
    MASTER(0),
    /**
     * Use the red channel of the histogram.
     */
    RED(1),
    /**
     * Use the green channel of the histogram.
     */
    GREEN(2),
    /**
     * Use the blue channel of the histogram.
     */
    BLUE(3),
    /**
     * This option is only supported for images with more than 8 bits per pixel.
     */
    LOW_HIGH_BITS(0),

    /**
     * This option is only supported for images with more than 8 bits per pixel.
     */
    ALL_BITS(0x10),
    /**
     * Forces the histogram to use 256 elements, even if the image contains more than 256 colors.
     */
    FORCE256(0x100);

    /**
     * This map has no initializer. Enum constants are built before the other static fields are
     * initialized, so an initializer here would run afterwards and wipe the entries the
     * constructors added.
     */
    private static java.util.HashMap<Integer, HistogramCommandFlags> mappings;
    private int intValue;

    private HistogramCommandFlags(int value) {
        intValue = value;
        // MASTER and LOW_HIGH_BITS share the value 0. The later put wins, so forValue(0) returns
        // LOW_HIGH_BITS.
        getMappings().put(value, this);
    }

    /**
     * Returns the <WBR>HistogramCommandFlags</WBR> value associated with the specified integer value.
     * 
     * @param value
     *            The integer value of <WBR>HistogramCommandFlags</WBR> to return.
     * @return The <WBR>HistogramCommandFlags</WBR> value associated with the provided <b>Int</b>.
     */
    public static HistogramCommandFlags forValue(int value) {
        // Returns null for any value that is not exactly one constant, including combined flags
        // such as 0x110.
        return getMappings().get(value);
    }

    /**
     * Created on first use so the constructors can register themselves before static
     * initialization finishes.
     */
    private static java.util.HashMap<Integer, HistogramCommandFlags> getMappings() {
        if (mappings == null) {
            synchronized (HistogramCommandFlags.class) {
                if (mappings == null) {
                    mappings = new java.util.HashMap<Integer, HistogramCommandFlags>();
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
