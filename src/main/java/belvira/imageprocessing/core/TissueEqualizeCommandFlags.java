/*
 * Pairs each option with a one-bit code and looks options up by code through a table filled as
 * constants are built.
 */
package belvira.imageprocessing.core;

import java.util.HashMap;

public enum TissueEqualizeCommandFlags {

	USE_SIMPLIFY_OPTION(0x00000001),

	USE_INTENSIFY_OPTION(0x00000002);

	private int intValue;
	private static HashMap<Integer, TissueEqualizeCommandFlags> mappings;

	/**
	 * Created on first use, since the constructors need it before static initialization finishes.
	 */
	private static HashMap<Integer, TissueEqualizeCommandFlags> getMappings() {
		if (mappings == null) {
			synchronized (TissueEqualizeCommandFlags.class) {
				if (mappings == null) {
					mappings = new HashMap<Integer, TissueEqualizeCommandFlags>();
				}
			}
		}
		return mappings;
	}

	private TissueEqualizeCommandFlags(int value) {
		intValue = value;
		getMappings().put(value, this);
	}

	public int getValue() {
		return intValue;
	}

	/**
	 * Only single registered codes match, so a combined value such as 3 returns null.
	 */
	public static TissueEqualizeCommandFlags forValue(int value) {
		return getMappings().get(value);
	}
}
