package belvira.imageprocessing.color;

import java.util.HashMap;

// <summary>
// Specifies type of GrayScaleTo Multitone Command.
// </summary>
public enum GrayScaleToMultitoneCommandToneType {
	MONOTONE(0), DUOTONE(1), TRITONE(2), QUADTONE(3);

	// <summary>
	// Gets the GrayScaleToMultitoneCommandToneType registered for a value.
	// </summary>
	//
	// <param name="value">The value to look up.</param>
	//
	// <returns>The matching GrayScaleToMultitoneCommandToneType, or null if none matches.</returns>
	public static GrayScaleToMultitoneCommandToneType forValue(int value) {
		// Returns null for values outside 0 to 3.
		return getMappings().get(value);
	}

	/**
	 * Has no initializer because the constants register themselves before other static
	 * initializers run. An explicit "= null" would clear the map.
	 */
	private static HashMap<Integer, GrayScaleToMultitoneCommandToneType> mappings;

	private static HashMap<Integer, GrayScaleToMultitoneCommandToneType> getMappings() {
		if (mappings == null) {
			synchronized (GrayScaleToMultitoneCommandToneType.class) {
				if (mappings == null) {
					mappings = new HashMap<Integer, GrayScaleToMultitoneCommandToneType>();
				}
			}
		}
		return mappings;
	}

	private GrayScaleToMultitoneCommandToneType(int value) {
		intValue = value;
		GrayScaleToMultitoneCommandToneType.getMappings().put(value, this);
	}

	private int intValue;

	public int getValue() {
		return intValue;
	}

}
