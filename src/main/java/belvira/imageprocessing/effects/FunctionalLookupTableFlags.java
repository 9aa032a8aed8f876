/*
 * Names the function shapes the native lookup-table builder accepts, each with its integer code;
 * forValue returns null for any code without a constant.
 */
package belvira.imageprocessing.effects;

public enum FunctionalLookupTableFlags {
    EXPONENTIAL(0),
    LOGARITHM(1),
    LINEAR(2),
    SIGMOID(3),
    /**
     * SIGNED is 0x10, a bit apart from the shape codes 0 to 3, so a combined code such as 0x12 has
     * no constant and forValue returns null for it.
     */
    SIGNED(0x10);

    private int intValue;
    private static java.util.HashMap<Integer, FunctionalLookupTableFlags> mappings;
    private static java.util.HashMap<Integer, FunctionalLookupTableFlags> getMappings() {
        if (mappings == null) {
            synchronized (FunctionalLookupTableFlags.class) {
                if (mappings == null) {
                    mappings = new java.util.HashMap<Integer, FunctionalLookupTableFlags>();
                }
            }
        }
        return mappings;
    }

    private FunctionalLookupTableFlags(int value) {
        intValue = value;
        FunctionalLookupTableFlags.getMappings().put(value, this);
    }

    public int getValue() {
        return intValue;
    }

    public static FunctionalLookupTableFlags forValue(int value) {
        return getMappings().get(value);
    }
}
