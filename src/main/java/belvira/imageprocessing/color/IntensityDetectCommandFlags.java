package belvira.imageprocessing.color;

/**
 * Specifies which channels are valid for the <WBR>IntensityDetectCommand</WBR>.
 * <p>
 * This enumeration defines the channels used by the IntensityDetect command.
 * </p>
 * 
 */
public enum IntensityDetectCommandFlags {

    /**
     * Detect intensity in the master channel.
     */
    MASTER(0),
    /**
     * Detect intensity of red color.
     */
    RED(1),
    /**
     * Detect intensity of green color.
     */
    GREEN(0x10),
    /**
     * Detect intensity of blue color.
     */
    BLUE(0x100);

    /**
     * Filled by the constructors. It needs to start out null, so it has no initializer.
     */
    private static java.util.HashMap<Integer, IntensityDetectCommandFlags> mappings;
    private int intValue;

    private IntensityDetectCommandFlags(int value) {
        intValue = value;
        // These values are distinct single bits, so a combination such as RED | GREEN (0x11) has
        // no entry in forValue.
        getMappings().put(value, this);
    }

    /**
     * Returns the <WBR>IntensityDetectCommandFlags</WBR> value associated with the specified integer value.
     * 
     * @param value
     *            The integer value of <WBR>IntensityDetectCommandFlags</WBR> to return.
     * @return The <WBR>IntensityDetectCommandFlags</WBR> value associated with the provided <b>Int</b>.
     */
    public static IntensityDetectCommandFlags forValue(int value) {
        // Returns null for MASTER combined with other bits, and for any mixed mask.
        return getMappings().get(value);
    }

    private static java.util.HashMap<Integer, IntensityDetectCommandFlags> getMappings() {
        if (mappings == null) {
            synchronized (IntensityDetectCommandFlags.class) {
                if (mappings == null) {
                    mappings = new java.util.HashMap<Integer, IntensityDetectCommandFlags>();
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
