package belvira.imageprocessing.color;

import java.util.HashMap;

/**
 * Additional flags for AutoColorLevel
 */
public enum AutoColorLevelCommandFlags {
    /**
     * No additional flags used.
     */
    NONE(0),
    /**
     * Do not perform the color level operation, only calculate the level values.
     */
    NO_PROCESS(0x00000004);

    private static HashMap<Integer, AutoColorLevelCommandFlags> mappings;
    private int intValue;

    AutoColorLevelCommandFlags(int value) {
        intValue = value;
        // Each constant registers itself while it is being built, before static initializers run,
        // so the map is created lazily here rather than in a static field initializer.
        getMappings().put(value, this);
    }

    /**
     * gets an enum value from a number
     * @param value the number value of the enum
     * @return the matching enum value, or null if there is none
     */
    public static AutoColorLevelCommandFlags forValue(int value) {
        // Only exact values are found; a combined value such as 0x4 | 0 maps to NO_PROCESS, but
        // any other mixed bits return null.
        return getMappings().get(value);
    }

    private static HashMap<Integer, AutoColorLevelCommandFlags> getMappings() {
        // Double-checked creation without volatile; in practice it is reached first during enum
        // construction, which the class initializer already serializes.
        if (mappings == null) {
            synchronized(AutoColorLevelCommandFlags.class) {
                if (mappings == null) {
                    mappings = new HashMap<Integer, AutoColorLevelCommandFlags>();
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
