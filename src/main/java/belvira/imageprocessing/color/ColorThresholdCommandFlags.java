package belvira.imageprocessing.color;

import java.util.HashMap;

// <summary>
// Specifies flags for ColorThresholdCommand.
// </summary>
public enum ColorThresholdCommandFlags {
	// <summary>
	// Bass band.
	// </summary>
	BAND_BASS(0),
	// <summary>
	// Reject band.
	// </summary>
	BAND_REJECT(1),
	// <summary>
	// Channel effect.
	// </summary>
	EFFECT_CHANNEL(0),
	// <summary>
	// All effect.
	// </summary>
	EFFECT_ALL(16),
	// <summary>
	// Effect set to minimum.
	// </summary>
	SET_TO_MINIMUM(0),
	// <summary>
	// Effect set to maximum.
	// </summary>
	SET_TO_MAXIMUM(256),
	// <summary>
	// Effect set to clamp.
	// </summary>
	SET_TO_CLAMP(512);

	// <summary>
	// Gets the ColorThresholdCommandFlags registered for a value.
	// </summary>
	//
	// <param name="value">An integer value.</param>
	//
	// <returns>A ColorThresholdCommandFlags, or null if none matches.</returns>
	public static ColorThresholdCommandFlags forValue(int value) {
		// Only single constants are registered, so a combined value such as 1 | 16 | 512 = 529
		// returns null. Three constants share 0 and the last put wins, so forValue(0) returns
		// SET_TO_MINIMUM.
		return getMappings().get(value);
	}

	/**
	 * Must stay without an initializer. The constants fill this map from their constructors before
	 * other static initializers run, so "= null" would wipe it.
	 */
	private static HashMap<Integer, ColorThresholdCommandFlags> mappings;

	private static HashMap<Integer, ColorThresholdCommandFlags> getMappings() {
		if (mappings == null) {
			synchronized (ColorThresholdCommandFlags.class) {
				if (mappings == null) {
					mappings = new HashMap<Integer, ColorThresholdCommandFlags>();
				}
			}
		}
		return mappings;
	}

	private ColorThresholdCommandFlags(int value) {
		intValue = value;
		ColorThresholdCommandFlags.getMappings().put(value, this);
	}

	private int intValue;

	public int getValue() {
		return intValue;
	}

}
