/*
 * Names the integer flag codes for intensity remapping and maps codes back to constants; forValue
 * finds only exact codes, so a combined value such as RED with CHANGE_HIGH_BIT (0x11) returns
 * null.
 */
package belvira.imageprocessing.color;

import java.util.HashMap;

public enum RemapIntensityCommandFlags {
	MASTER (0x00),
	RED (0x01),
	GREEN (0x02),
	BLUE (0x03),
	CHANGE_HIGH_BIT (0x10),
	NORMAL (0x100);
	
	RemapIntensityCommandFlags(int code) {
		this.intValue = code;
		// Registration happens during construction, which runs before static initializers, hence
		// the lazily created map.
		getMappings().put(code, this);
	}

	private int intValue;
	private static HashMap<Integer, RemapIntensityCommandFlags> mappings;

	private static HashMap<Integer, RemapIntensityCommandFlags> getMappings() {
		if (mappings == null) {
			synchronized (RemapIntensityCommandFlags.class) {
				if (mappings == null) {
					mappings = new HashMap<Integer, RemapIntensityCommandFlags>();
				}
			}
		}
		return mappings;
	}

	public static RemapIntensityCommandFlags forValue(int value) {
		return getMappings().get(value);
	}

	public int getValue() {
		return intValue;
	}
}
