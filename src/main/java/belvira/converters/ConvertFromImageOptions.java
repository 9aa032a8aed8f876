/*
 * Defines integer option flags for converting a bitmap into a raster image. Each constructor
 * registers its constant in a static map, and forValue looks it up, returning null for any integer
 * with no exact match.
 */
package belvira.converters;

public enum ConvertFromImageOptions {
	/**
	 * Normal conversion with no special options.
	 */
	NONE (0x00000000);
	
	private int intValue;
	private static java.util.HashMap<Integer, ConvertFromImageOptions> mappings;
	/**
	 * The map is built on first use because enum constructors run before the class's other static
	 * setup.
	 */
	private static java.util.HashMap<Integer, ConvertFromImageOptions> getMappings() {
		if (mappings == null) {
			synchronized (ConvertFromImageOptions.class) {
				if (mappings == null) {
					mappings = new java.util.HashMap<Integer, ConvertFromImageOptions>();
				}
			}
		}
		return mappings;
	}
	
	private ConvertFromImageOptions(int value) {
		intValue = value;
		ConvertFromImageOptions.getMappings().put(value, this);
	}

	public int getValue() {
		return intValue;
	}

	public static ConvertFromImageOptions forValue(int value) {
		return getMappings().get(value);
	}
}
