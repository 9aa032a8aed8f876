package belvira.imageprocessing.color;

import java.util.HashMap;

// <summary>
// Specifies type of ColorThresholdCommand.
// </summary>
public enum ColorThresholdCommandType {
	// <summary>
	// RGB.
	// </summary>
	RGB(0),
	// <summary>
	// HSV.
	// </summary>
	HSV(1),
	// <summary>
	// HLS.
	// </summary>
	HLS(2),
	// <summary>
	// XYZ.
	// </summary>
	XYZ(3),
	// <summary>
	// YCRCb.
	// </summary>
	YCRCb(4),
	// <summary>
	// YUV.
	// </summary>
	YUV(5),
	// <summary>
	// LAB.
	// </summary>
	LAB(6),
	// <summary>
	// CMY.
	// </summary>
	CMY(7);

	// <summary>
	// Gets the ColorThresholdCommandType registered for a value.
	// </summary>
	//
	// <param name="value">The value to look up.</param>
	//
	// <returns>The matching ColorThresholdCommandType, or null if none matches.</returns>
	public static ColorThresholdCommandType forValue(int value) {
		// Returns null for any value outside 0 to 7.
		return getMappings().get(value);
	}

	/**
	 * Has no initializer because the constants register themselves from their constructors, which
	 * run before other static initializers. An explicit "= null" would clear the filled map.
	 */
	private static HashMap<Integer, ColorThresholdCommandType> mappings;

	private static HashMap<Integer, ColorThresholdCommandType> getMappings() {
		if (mappings == null) {
			synchronized (ColorThresholdCommandType.class) {
				if (mappings == null) {
					mappings = new HashMap<Integer, ColorThresholdCommandType>();
				}
			}
		}
		return mappings;
	}

	private ColorThresholdCommandType(int value) {
		intValue = value;
		// Every value is distinct, so each constant stays reachable through forValue.
		ColorThresholdCommandType.getMappings().put(value, this);
	}

	private int intValue;

	public int getValue() {
		return intValue;
	}

}
