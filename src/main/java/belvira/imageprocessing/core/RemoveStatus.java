/*
 * getValue gives code 1 for REMOVE and 2 for NO_REMOVE; there is no lookup from a code back to a
 * constant.
 */
package belvira.imageprocessing.core;

/**
 * What happens to an object reported by a remove command event; values as SUCCESS_REMOVE and
 * SUCCESS_NOREMOVE in DefineConstants.
 */
public enum RemoveStatus {
	REMOVE(1),
	NO_REMOVE(2);

	private int intValue;

	private RemoveStatus(int value) {
		intValue = value;
	}

	public int getValue() {
		return intValue;
	}
}
