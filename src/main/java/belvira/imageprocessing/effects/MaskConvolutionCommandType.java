/*
 * Lists the four mask convolution kinds with the codes 0 to 3 that MaskConvolutionCommand passes
 * to the native call; forValue maps a code back and returns null outside that range.
 */
package belvira.imageprocessing.effects;

public enum MaskConvolutionCommandType {
    EMBOSS(0),
    EDGE_DETECTION(1),
    EMBOSS_SPLOTCH(2),
    SPLOTCH(3);

    private int intValue;
    private static java.util.HashMap<Integer, MaskConvolutionCommandType> mappings;
    /**
     * Filled lazily by the constructors, which run before any static field initializer would, so
     * the map exists in time for each constant to register itself.
     */
    private static java.util.HashMap<Integer, MaskConvolutionCommandType> getMappings() {
        if (mappings == null) {
            synchronized (MaskConvolutionCommandType.class) {
                if (mappings == null) {
                    mappings = new java.util.HashMap<Integer, MaskConvolutionCommandType>();
                }
            }
        }
        return mappings;
    }

    private MaskConvolutionCommandType(int value) {
        intValue = value;
        MaskConvolutionCommandType.getMappings().put(value, this);
    }

    public int getValue() {
        return intValue;
    }

    public static MaskConvolutionCommandType forValue(int value) {
        return getMappings().get(value);
    }
}
