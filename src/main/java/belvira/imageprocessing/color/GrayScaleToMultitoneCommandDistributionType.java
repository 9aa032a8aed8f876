package belvira.imageprocessing.color;

import java.util.HashMap;

// <summary>
// Specifies type of GrayScaleTo Multitone Command.
// </summary>
public enum GrayScaleToMultitoneCommandDistributionType {
	LINEAR(0), USER_DEFINED(1);

	// <summary>
	// Gets the GrayScaleToMultitoneCommandDistributionType registered for a value.
	// </summary>
	//
	// <param name="value">The value to look up.</param>
	//
	// <returns>The matching GrayScaleToMultitoneCommandDistributionType, or null if none matches.</returns>
	public static GrayScaleToMultitoneCommandDistributionType forValue(int value) {
		// Only 0 and 1 are registered, so other values return null.
		return getMappings().get(value);
	}

	/**
	 * Has no initializer because the constant constructors fill it before other static
	 * initializers run. An explicit "= null" would empty it again.
	 */
	private static HashMap<Integer, GrayScaleToMultitoneCommandDistributionType> mappings;

	private static HashMap<Integer, GrayScaleToMultitoneCommandDistributionType> getMappings() {
		if (mappings == null) {
			synchronized (GrayScaleToMultitoneCommandDistributionType.class) {
				if (mappings == null) {
					mappings = new HashMap<Integer, GrayScaleToMultitoneCommandDistributionType>();
				}
			}
		}
		return mappings;
	}

	private GrayScaleToMultitoneCommandDistributionType(int value) {
		intValue = value;
		GrayScaleToMultitoneCommandDistributionType.getMappings().put(value, this);
	}

	private int intValue;

	public int getValue() {
		return intValue;
	}

}
