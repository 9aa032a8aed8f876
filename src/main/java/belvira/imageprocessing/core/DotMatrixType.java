/*
 * Pairs each dot matrix character type with its integer code, DOT_MATRIX with 0 and NONE with 1,
 * and registers both in a lazily built map as they are constructed.
 */
package belvira.imageprocessing.core;

/**
 * Specifies the character type that is drawn with the dot matrix text.
 * @see DotMatrixTextCommand
 */
public enum DotMatrixType {
	DOT_MATRIX(0),
	NONE(1);

	private int intValue;
	private static java.util.HashMap<Integer, DotMatrixType> mappings;

	private static java.util.HashMap<Integer, DotMatrixType> getMappings() {
		if (mappings == null) {
			synchronized (DotMatrixType.class) {
				if (mappings == null) {
					mappings = new java.util.HashMap<Integer, DotMatrixType>();
				}
			}
		}
		return mappings;
	}

	private DotMatrixType(int value) {
		intValue = value;
		DotMatrixType.getMappings().put(value, this);
	}

	public int getValue() {
		return intValue;
	}

	/**
	 * Returns null for any code other than 0 or 1, because HashMap.get finds no entry for it.
	 */
	public static DotMatrixType forValue(int value) {
		return getMappings().get(value);
	}
}
