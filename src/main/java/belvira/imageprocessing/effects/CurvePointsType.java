package belvira.imageprocessing.effects;

import java.util.HashMap;

/**
 * Defines image curves points type.
 */
public enum CurvePointsType {
	/**
	 * Curve.
	 */
	CURVE(0),
	/**
	 * Linear.
	 */
	LINEAR(1);

	/**
	 * Returns an enum constant for the integer representation of the value
	 * @param value Integer representation of the constant
	 * @return Enum constant matching the integer value
	 */
	public static CurvePointsType forValue(int value) {
		// Returns null for any value other than 0 or 1.
		return getMappings().get(value);
	}
	private int intValue;
	/**
	 * This has no initializer because the constructors fill it during enum initialization, and an
	 * initializer would reset it afterwards.
	 */
	private static HashMap<Integer, CurvePointsType> mappings;

	private static HashMap<Integer, CurvePointsType> getMappings() {
		if (mappings == null) {
			synchronized (CurvePointsType.class) {
				if (mappings == null) {
					mappings = new HashMap<Integer, CurvePointsType>();
				}
			}
		}
		return mappings;
	}

	private CurvePointsType(int value) {
		intValue = value;
		// Each constant registers itself. Values are distinct here, so both constants are
		// reachable through forValue.
		CurvePointsType.getMappings().put(value, this);
	}
	/**
	* Returns integer representation of the constant's value
	* @return Integer representation of the constant
	*/
	public int getValue() {
		return intValue;
	}
}
