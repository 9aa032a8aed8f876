package belvira.imageprocessing.effects;

import java.util.HashMap;

/**
 * Specifies the type of the edge detect result.
 */
public enum EdgeDetectEffectCommandType {	
	/**
	 * Simple lines for solid edges.
	 */
	SOLID(1),
	
	/**
	 * Smooth edges.
	 */
	SMOOTH(0);
	
	/**
	 * Returns an enum constant for the integer representation of the value
	 * @param value Integer representation of the constant
	 * @return Enum constant matching the integer value
	 */
	public static EdgeDetectEffectCommandType forValue(int value) {
		// This returns null for anything but 0 or 1.
		return getMappings().get(value);
	}
	
	private int intValue;
	/**
	 * This has no initializer, because the constructors below populate it during enum
	 * initialization and an initializer would clear it.
	 */
	private static HashMap<Integer, EdgeDetectEffectCommandType> mappings;
	
	private static HashMap<Integer, EdgeDetectEffectCommandType> getMappings() {
		if (mappings == null) {
			synchronized (EdgeDetectEffectCommandType.class) {
				if (mappings == null) {
					mappings = new HashMap<Integer, EdgeDetectEffectCommandType>();
				}
			}
		}
		return mappings;
	}
	
	private EdgeDetectEffectCommandType(int value) {
		intValue = value;
		// SOLID is declared first but has value 1, so each constant keeps its own key and
		// declaration order does not matter.
		EdgeDetectEffectCommandType.getMappings().put(value, this);
	}
	
	/**
	 * Returns integer representation of the constant's value
	 * @return Integer representation of the constant
	 */
	public int getValue() {
		return intValue;
	}
}
