/*
 * Names five channel swaps with single-bit codes 1, 2, 4, 8 and 16, and maps a code back to its
 * constant; forValue returns null for combined or other values, such as 3.
 */
package belvira.imageprocessing.color;

import java.util.HashMap;

public enum SwapColorsCommandType {
	RED_GREEN (1),
	RED_BLUE (2),
	GREEN_BLUE (4),
	RED_GREEN_BLUE_RED (8),
	RED_BLUE_GREEN_RED (16);
	
	SwapColorsCommandType(int code){
		this.intValue = code;
		// Constants register while being built, before static initializers run, so the map is
		// created lazily in getMappings.
		getMappings().put(code, this);
	}

	private int intValue;
	private static HashMap<Integer, SwapColorsCommandType> mappings;

	private static HashMap<Integer, SwapColorsCommandType> getMappings() {
		if (mappings == null) {
			synchronized (SwapColorsCommandType.class) {
				if (mappings == null) {
					mappings = new HashMap<Integer, SwapColorsCommandType>();
				}
			}
		}
		return mappings;
	}

	public static SwapColorsCommandType forValue(int value) {
		return getMappings().get(value);
	}

	public int getValue() {
		return intValue;
	}
}
