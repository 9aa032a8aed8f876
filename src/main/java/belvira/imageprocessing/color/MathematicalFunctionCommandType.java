/*
 * Maps each math function to the integer code passed to the native call, and looks a code back up
 * through forValue, which returns null for any code other than 0 to 4.
 */
package belvira.imageprocessing.color;

import java.util.HashMap;

public enum MathematicalFunctionCommandType {
	SQUARE(0),
	LOGARITHM(1),
	SQUARE_ROOT(2),
	SINE(3),
	COSINE(4);
	
	MathematicalFunctionCommandType(int code){
		this.intValue = code;
		// Enum constants are built before the class's other static fields, so the map must be
		// created lazily here; mappings has no initializer, so it is not reset after the constants
		// register.
		getMappings().put(code, this);
	}

	private int intValue;
	private static HashMap<Integer, MathematicalFunctionCommandType> mappings;

	private static HashMap<Integer, MathematicalFunctionCommandType> getMappings() {
		if (mappings == null) {
			synchronized (MathematicalFunctionCommandType.class) {
				if (mappings == null) {
					mappings = new HashMap<Integer, MathematicalFunctionCommandType>();
				}
			}
		}
		return mappings;
	}

	public static MathematicalFunctionCommandType forValue(int value) {
		return getMappings().get(value);
	}

	public int getValue() {
		return intValue;
	}
}
