package belvira.imageprocessing.effects;

import java.util.HashMap;

/**
 * Specify the flags used for the Deinterlace command
 * 
 * <p>
 * <b>Remarks:</b>
 * <p>
 * Logical OR together exactly one of {@link #EVEN} or {@link #ODD} flag and either {@link #SMOOTH} or
 * {@link #NORMAL} flag.
 * 
 */
public enum DeinterlaceCommandFlags {
	/**
	 * No flags.
	 */
	NONE(0),

	/**
	 * Replacement lines created from the odd scan lines.
	 */
	ODD(0x0010),

	/**
	 * Replacement lines created from the even scan lines.
	 */
	EVEN(0x0020),

	/**
	 * Replacement lines created by performing linear interpolation between the remaining scan lines.
	 */
	SMOOTH(0x0002),

	/**
	 * Replacement scan line made from previous scan lines.
	 */
	NORMAL(0x0001);

	/**
	 * Returns an enum constant for the integer representation of the value
	 * 
	 * @param value
	 *            Integer representation of the constant
	 * @return Enum constant matching the integer value
	 */
	public static DeinterlaceCommandFlags forValue(int value) {
		return getMappings().get(value);
	}

	private int intValue;
	private static HashMap<Integer, DeinterlaceCommandFlags> mappings;

	private static HashMap<Integer, DeinterlaceCommandFlags> getMappings() {
		if (mappings == null) {
			synchronized (DeinterlaceCommandFlags.class) {
				if (mappings == null) {
					mappings = new HashMap<Integer, DeinterlaceCommandFlags>();
				}
			}
		}
		return mappings;
	}

	private DeinterlaceCommandFlags(int value) {
		intValue = value;
		DeinterlaceCommandFlags.getMappings().put(value, this);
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
