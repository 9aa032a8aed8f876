/*
 * Numbers the metadata value types by TIFF field type code, 1 through 12, and maps a code back to
 * its constant through a table that the constructors fill.
 */
package belvira;

import java.util.HashMap;

/**
 * Data types of metadata tag values; the values are the TIFF field type codes.
 */
public enum RasterTagMetadataDataType {
	BYTE(1),
	ASCII(2),
	UINT_16(3),
	UINT_32(4),
	URATIONAL(5),
	SBYTE(6),
	UNDEFINED(7),
	INT_16(8),
	INT_32(9),
	RATIONAL(10),
	FLOAT(11),
	DOUBLE(12);

	/**
	 * Created lazily because the constructors fill it before the static initializers run.
	 */
	private static HashMap<Integer, RasterTagMetadataDataType> mappings;

	/**
	 * Giving mappings any initializer, even = null, would make it run after the constants and wipe
	 * out what they put in.
	 */
	private static HashMap<Integer, RasterTagMetadataDataType> getMappings() {
		if (mappings == null) {
			synchronized (RasterTagMetadataDataType.class) {
				if (mappings == null) {
					mappings = new HashMap<Integer, RasterTagMetadataDataType>();
				}
			}
		}
		return mappings;
	}

	private RasterTagMetadataDataType(int value) {
		RasterTagMetadataDataType.getMappings().put(value, this);
	}

	/**
	 * Returns null for a code that is not a TIFF field type.
	 */
	public static RasterTagMetadataDataType forValue(int value) {
		return getMappings().get(value);
	}
}
