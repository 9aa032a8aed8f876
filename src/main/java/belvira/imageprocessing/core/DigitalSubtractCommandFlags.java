/*
 * Maps each DigitalSubtractCommand flag to its integer code and back. Each constructor registers
 * its constant in a shared, lazily created map, and forValue reads from that map.
 */
package belvira.imageprocessing.core;

/**
 * @see DigitalSubtractCommand
 */
public enum DigitalSubtractCommandFlags {
	/**
	 * No flags.
	 */
	NONE(0),
	/**
	 * Contrast enhancement.
	 */
	CONTRAST_ENHANCEMENT(1),
	/**
	 * Optimize the range.
	 */
	OPTIMIZE_RANGE(2);

	private int intValue;
	/**
	 * This field has no initializer. Enum constants are built before static field initializers
	 * run, so an initializer here would replace the map the constructors had already filled.
	 */
	private static java.util.HashMap<Integer, DigitalSubtractCommandFlags> mappings;

	private static java.util.HashMap<Integer, DigitalSubtractCommandFlags> getMappings() {
		if (mappings == null) {
			synchronized (DigitalSubtractCommandFlags.class) {
				if (mappings == null) {
					mappings = new java.util.HashMap<Integer, DigitalSubtractCommandFlags>();
				}
			}
		}
		return mappings;
	}

	private DigitalSubtractCommandFlags(int value) {
		intValue = value;
		DigitalSubtractCommandFlags.getMappings().put(value, this);
	}

	public int getValue() {
		return intValue;
	}

	public static DigitalSubtractCommandFlags forValue(int value) {
		return getMappings().get(value);
	}
}
