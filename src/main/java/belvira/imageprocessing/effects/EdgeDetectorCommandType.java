/*
 * Maps each edge filter choice to the integer code passed to the native edge detector; forValue
 * turns a code back into its constant and returns null for codes no constant uses.
 */
package belvira.imageprocessing.effects;

public enum EdgeDetectorCommandType {
    /**
     * Each family shares a high byte: Sobel values are 0x101 to 0x103, Prewitt 0x201 to 0x203,
     * Laplace 0x301 to 0x306 and gradients 0x401 to 0x408.
     */
    SOBEL_VERTICAL(257),
    SOBEL_HORIZONTAL(258),
    SOBEL_BOTH(259),

    PREWITT_VERTICAL(513),
    PREWITT_HORIZONTAL(514),
    PREWITT_BOTH(515),

    LAPLACE1(769),
    LAPLACE2(770),
    LAPLACE3(771),
    LAPLACE_DIAGONAL(772),
    LAPLACE_HORIZONTAL(773),
    LAPLACE_VERTICAL(774),

    GRADIENT_NORTH(1025),
    GRADIENT_NORTH_EAST(1026),
    GRADIENT_EAST(1027),
    GRADIENT_SOUTH_EAST(1028),
    GRADIENT_SOUTH(1029),
    GRADIENT_SOUTH_WEST(1030),
    GRADIENT_WEST(1031),
    GRADIENT_NORTH_WEST(1032);

    private int intValue;
    private static java.util.HashMap<Integer, EdgeDetectorCommandType> mappings;
    /**
     * Created on first use because enum constants are constructed before the enum's other static
     * fields are initialized; a field initializer would run after the constructors and replace the
     * filled map.
     */
    private static java.util.HashMap<Integer, EdgeDetectorCommandType> getMappings() {
        if (mappings == null) {
            synchronized (EdgeDetectorCommandType.class) {
                if (mappings == null) {
                    mappings = new java.util.HashMap<Integer, EdgeDetectorCommandType>();
                }
            }
        }
        return mappings;
    }

    private EdgeDetectorCommandType(int value) {
        intValue = value;
        EdgeDetectorCommandType.getMappings().put(value, this);
    }

    public int getValue() {
        return intValue;
    }

    public static EdgeDetectorCommandType forValue(int value) {
        return getMappings().get(value);
    }
}
