package belvira.imageprocessing.color;

import java.util.HashMap;

// <summary>
// Specifies type of GrayScaleTo Duotone Command.
// </summary>
public enum GrayScaleToDuotoneCommandMixingType {
	// <summary>
	// Mix with old value.
	// </summary>
	MIX_WITH_OLD_VALUE(0),
	// <summary>
	// Replace old with new.
	// </summary>
	REPLACE_OLD_WITH_NEW(1);

	// <summary>
	// Gets the GrayScaleToDuotoneCommandMixingType registered for a value.
	// </summary>
	//
	// <param name="value">The value to look up.</param>
	//
	// <returns>The matching GrayScaleToDuotoneCommandMixingType, or null if none matches.</returns>
	public static GrayScaleToDuotoneCommandMixingType forValue(int value) {
		// Only 0 and 1 are registered, so any other value returns null.
		return getMappings().get(value);
	}

	/**
	 * Must not get an initializer. The constants fill this map from their constructors before
	 * other static initializers run, so "= null" would discard the entries.
	 */
	private static HashMap<Integer, GrayScaleToDuotoneCommandMixingType> mappings;

	private static HashMap<Integer, GrayScaleToDuotoneCommandMixingType> getMappings() {
		if (mappings == null) {
			synchronized (GrayScaleToDuotoneCommandMixingType.class) {
				if (mappings == null) {
					mappings = new HashMap<Integer, GrayScaleToDuotoneCommandMixingType>();
				}
			}
		}
		return mappings;
	}

	private GrayScaleToDuotoneCommandMixingType(int value) {
		intValue = value;
		GrayScaleToDuotoneCommandMixingType.getMappings().put(value, this);
	}

	private int intValue;

	public int getValue() {
		return intValue;
	}

}
