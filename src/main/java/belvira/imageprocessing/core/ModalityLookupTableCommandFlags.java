/*
 * Each flag is a single bit, so flags combine by OR: SIGNED with USE_FULL_RANGE gives 0x5, and
 * NONE is 0.
 */
package belvira.imageprocessing.core;

/**
 * Flags of ApplyModalityLookupTableCommand; values as M_LUT_* in DefineConstants.
 */
public enum ModalityLookupTableCommandFlags {
	NONE(0),
	SIGNED(0x00000001),
	UPDATE_MIN_MAX(0x00000002),
	USE_FULL_RANGE(0x00000004),
	ALLOW_RANGE_EXPANSION(0x00000008);

	private int intValue;

	private ModalityLookupTableCommandFlags(int value) {
		intValue = value;
	}

	public int getValue() {
		return intValue;
	}
}
