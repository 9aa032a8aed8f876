package belvira.imageprocessing.color;

/**
 * Specifies the type of light control operation.
 * <p>
 * This enumeration defines the color space to use for light control operations.
 * </p>
 * 
 */
public enum LightControlCommandType {

    /**
     * Light level is corrected in the RGB component colorspace.
     */
    RGB(1),
    /**
     * Light level is corrected in the Y (brightness) component within the YUV colorspace.
     */
    YUV(2),
    /**
     * Image is converted to grayscale and then corrected.
     */
    GRAY(4);

    /**
     * Left without an initializer so the constructor registrations survive static initialization.
     */
    private static java.util.HashMap<Integer, LightControlCommandType> mappings;
    private int intValue;

    private LightControlCommandType(int value) {
        intValue = value;
        // Values 1, 2 and 4 are distinct, so each maps to exactly one constant.
        getMappings().put(value, this);
    }

    /**
     * Returns the <WBR>LightControlCommandType</WBR> value associated with the specified integer value.
     * 
     * @param value
     *            The integer value of <WBR>LightControlCommandType</WBR> to return.
     * @return The <WBR>LightControlCommandType</WBR> value associated with the provided <b>Int</b>.
     */
    public static LightControlCommandType forValue(int value) {
        // Returns null for 0 and for combined values, because there is no constant for them.
        return getMappings().get(value);
    }

    private static java.util.HashMap<Integer, LightControlCommandType> getMappings() {
        if (mappings == null) {
            synchronized (LightControlCommandType.class) {
                if (mappings == null) {
                    mappings = new java.util.HashMap<Integer, LightControlCommandType>();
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
