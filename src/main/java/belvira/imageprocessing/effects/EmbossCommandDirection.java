/*
 * Gives each of the eight emboss directions an integer code, from 0 for NORTH up to 7 for
 * NORTH_WEST, going clockwise around the compass. forValue maps a code back to its constant and
 * returns null for any value outside 0 to 7.
 */
package belvira.imageprocessing.effects;

public enum EmbossCommandDirection {
    NORTH(0),
    NORTH_EAST(1),
    EAST(2),
    SOUTH_EAST(3),
    SOUTH(4),
    SOUTH_WEST(5),
    WEST(6),
    NORTH_WEST(7);

    private int intValue;
    private static java.util.HashMap<Integer, EmbossCommandDirection> mappings;
    /**
     * Built lazily because the constants' constructors run before ordinary static field
     * initializers, and each constructor registers itself here.
     */
    private static java.util.HashMap<Integer, EmbossCommandDirection> getMappings() {
        if (mappings == null) {
            synchronized (EmbossCommandDirection.class) {
                if (mappings == null) {
                    mappings = new java.util.HashMap<Integer, EmbossCommandDirection>();
                }
            }
        }
        return mappings;
    }

    private EmbossCommandDirection(int value) {
        intValue = value;
        EmbossCommandDirection.getMappings().put(value, this);
    }

    public int getValue() {
        return intValue;
    }

    public static EmbossCommandDirection forValue(int value) {
        return getMappings().get(value);
    }
}
