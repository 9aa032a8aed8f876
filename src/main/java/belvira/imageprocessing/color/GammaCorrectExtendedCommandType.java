package belvira.imageprocessing.color;

import java.util.HashMap;

// <summary>
// Specifies type of GammaCorrectExtendedCommand.
// </summary>
public enum GammaCorrectExtendedCommandType {
	// <summary>
	// YUV space.
	// </summary>
	YUV_SPACE(2),
	// <summary>
	// RGB space.
	// </summary>
	RGB_SPACE(1);

	// <summary>
	// Gets the GammaCorrectExtendedCommandType registered for a value.
	// </summary>
	//
	// <param name="value">The value to look up.</param>
	//
	// <returns>The matching GammaCorrectExtendedCommandType, or null if none matches.</returns>
	public static GammaCorrectExtendedCommandType forValue(int value) {
		// Only 1 and 2 are registered, so 0 and every other value return null.
		return getMappings().get(value);
	}

	/**
	 * Must not get an initializer. The constructors fill this map before other static initializers
	 * run, and "= null" would clear it.
	 */
	private static HashMap<Integer, GammaCorrectExtendedCommandType> mappings;

	private static HashMap<Integer, GammaCorrectExtendedCommandType> getMappings() {
		if (mappings == null) {
			synchronized (GammaCorrectExtendedCommandType.class) {
				if (mappings == null) {
					mappings = new HashMap<Integer, GammaCorrectExtendedCommandType>();
				}
			}
		}
		return mappings;
	}

	private GammaCorrectExtendedCommandType(int value) {
		intValue = value;
		GammaCorrectExtendedCommandType.getMappings().put(value, this);
	}

	private int intValue;

	public int getValue() {
		return intValue;
	}

}
