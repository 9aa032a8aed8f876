package belvira.imageprocessing.color;

import java.util.HashMap;

/**
 * Type of color leveling to be used.
 */
public enum AutoColorLevelCommandType {
    /**
     * Do not perform the color leveling.
     */
    NONE(0),
    /**
     * Uses the levels algorithm.
     */
    LEVEL(1),
    /**
     *  Weak contrast.
     */
    CONTRAST(2),
    /**
     * Weak brightness.
     */
    INTENSITY(3);

    private static HashMap<Integer, AutoColorLevelCommandType> mappings;
    private int intValue;

    AutoColorLevelCommandType(int value) {
        intValue = value;
        // Registration runs during constant construction, which is why getMappings must create the
        // map on first use.
        getMappings().put(value, this);
    }

    /**
     * gets an enum value from a number
     * @param value the number value of the enum
     * @return the matching enum value, or null if there is none
     */
    public static AutoColorLevelCommandType forValue(int value) {
        // Values outside 0 to 3, or a type already combined with flag bits, return null.
        return getMappings().get(value);
    }

    private static HashMap<Integer, AutoColorLevelCommandType> getMappings() {
        if (mappings == null) {
            synchronized(AutoColorLevelCommandType.class) {
                if (mappings == null) {
                    mappings = new HashMap<Integer, AutoColorLevelCommandType>();
                }
            }
        }
        return mappings;
    }

    /**
     * gets number value of enum
     * @return the number value
     */
    public int getValue() {
        return intValue;
    }
}
