/*
 * Names the integer codes for segmentation color space and options, with a reverse lookup in
 * forValue that returns null for any unlisted code.
 */
package belvira.imageprocessing.color;

import java.util.HashMap;

public enum SegmentCommandFlags {
	NONE (0x0000),
	RGB (0x0001),
	Y (0x0002),
	U (0x0003),
	V (0x0004),
	UV (0x0005),
	NGTV_UV (0x0010);
	
	SegmentCommandFlags(int code) {
		this.intValue = code;
		// Enum constructors run before static field initializers, so getMappings builds the map on
		// first use here.
		getMappings().put(code, this);
	}

	private int intValue;
	private static HashMap<Integer, SegmentCommandFlags> mappings;

	private static HashMap<Integer, SegmentCommandFlags> getMappings() {
		if (mappings == null) {
			synchronized (SegmentCommandFlags.class) {
				if (mappings == null) {
					mappings = new HashMap<Integer, SegmentCommandFlags>();
				}
			}
		}
		return mappings;
	}

	public static SegmentCommandFlags forValue(int value) {
		return getMappings().get(value);
	}

	public int getValue() {
		return intValue;
	}
}
