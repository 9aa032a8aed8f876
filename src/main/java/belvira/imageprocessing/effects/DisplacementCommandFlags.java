package belvira.imageprocessing.effects;

import java.util.HashMap;

/**
 * Specify the flags used in Displacement Command.
 */
public enum DisplacementCommandFlags {
	/**
	 * Insert a color around the image, if necessary.
	 */
	COLOR(0),

	/**
	 * Repeat edge pixels as necessary.
	 */
	REPEAT(1),

	/**
	 * No changes around the image.
	 */
	NO_CHANGE(2),

	/**
	 * Mirror edges around the image.
	 */
	WRAP_AROUND(3),

	/**
	 * Tile to fill in gaps around the image border, if necessary.
	 */
	TILE(0),

	/**
	 * Stretch the displacement map to fit image size before displacement.
	 */
	STRETCH_TO_FIT(0x0010);

	/**
	 * Returns an enum constant for the integer representation of the value
	 * 
	 * @param value
	 *            Integer representation of the constant
	 * @return Enum constant matching the integer value
	 */
	public static DisplacementCommandFlags forValue(int value) {
		// COLOR and TILE share 0, so forValue(0) returns TILE, the later registration. Combined
		// values such as 0x11 return null.
		return getMappings().get(value);
	}

	private int intValue;
	/**
	 * This has no initializer so the entries added by the constructors during enum initialization
	 * are not reset.
	 */
	private static HashMap<Integer, DisplacementCommandFlags> mappings;

	private static HashMap<Integer, DisplacementCommandFlags> getMappings() {
		if (mappings == null) {
			synchronized (DisplacementCommandFlags.class) {
				if (mappings == null) {
					mappings = new HashMap<Integer, DisplacementCommandFlags>();
				}
			}
		}
		return mappings;
	}

	private DisplacementCommandFlags(int value) {
		intValue = value;
		DisplacementCommandFlags.getMappings().put(value, this);
	}

	/**
	 * Returns integer representation of the constant's value
	 * 
	 * @return Integer representation of the constant
	 */
	public int getValue() {
		return intValue;
	}
}
