package belvira.imageprocessing.effects;

import java.util.HashMap;

/**
 * Specify the flags used for the combine command.
 */
public enum CombineCommandFlags {
	/**
	 * Bit mask for source operation; no source operation is performed.
	 */
	SOURCE_NOP(0),

	/**
	 * Source is NOT'ed before executing the operator.
	 */
	SOURCE_NOT(0x00000001),

	/**
	 * Source is set to 0.
	 */
	SOURCE0(0x00000002),

	/**
	 * Source is set to 1.
	 */
	SOURCE1(0x00000003),

	/**
	 * DST_NOP - Bit mask for destination operations; no destination operation
	 * will be performed
	 */
	DESTINATION_NOP(0),

	/**
	 * DST_NOT - Destination is NOT'ed before executing the operator
	 */
	DESTINATION_NOT(0x00000010),

	/**
	 * DST_0 - Destination is set to 0
	 */
	DESTINATION0(0x00000020),

	/**
	 * DST_1 - Destination is set to 1
	 */
	DESTINATION1(0x00000030),

	/**
	 * OP_AND - Source AND destination
	 */
	OPERATION_AND(0x00000000),

	/**
	 * OP_OR - Source OR destination
	 */
	OPERATION_OR(0x00000100),

	/**
	 * OPERATION_XOR - Source XOR destination
	 */
	OPERATION_XOR(0x00000200),

	/**
	 * Pixels are added together.
	 */
	OPERATION_ADD(0x00000300),

	/**
	 * Result pixels are equal to the source pixels subtracted to the
	 * destination pixels.
	 */
	OPERATION_SUBTRACT_SOURCE(0x00000400),

	/**
	 * Result pixels are equal to the destination pixels subtracted to the
	 * source pixels.
	 */
	OPERATION_SUBTRACT_DESTINATION(0x00000500),

	/**
	 * Source pixels are multiplied to the destination pixels.
	 */
	OPERATION_MULTIPLY(0x00000600),

	/**
	 * Source pixels are divided by destination pixels.
	 */
	OPERATION_DIVIDE_SOURCE(0x00000700),

	/**
	 * Destination pixels are divided by source pixels.
	 */
	OPERATION_DIVIDE_DESTINATION(0x00000800),

	/**
	 * Result pixels are equal to the sum of source pixels and destination
	 * pixels divided by 2
	 */
	OPERATION_AVERAGE(0x00000900),

	/**
	 * Result pixels are equal to the minimum pixels between source pixels
	 * and destination pixels
	 */
	OPERATION_MINIMUM(0x00000A00),

	/**
	 * Result pixels are equal to the maximum pixels between source pixels
	 * and destination pixels
	 */
	OPERATION_MAXIMUM(0x00000B00),

	/**
	 * RES_NOP - Bit mask for result operations; no result operator performed
	 */
	RESULT_NOP(0),

	/**
	 * Result is NOT'ed before being put in destination
	 */
	RESULT_NOT(0x00001000),

	/**
	 * Result is set to 0
	 */
	RESULT0(0x00002000),

	/**
	 * Result is set to 1
	 */
	RESULT1(0x00003000),

	/**
	 * Special operation that copies source to destination.
	 */
	SOURCE_COPY(0x00000120),

	/**
	 * Source color value uses all color planes
	 */
	SOURCE_MASTER(0),

	/* Source pixel color mask */
	/**
	 * Only source red color is used
	 */
	SOURCE_RED(0x00010000),

	/**
	 * Only source green color is used
	 */
	SOURCE_GREEN(0x00020000),

	/**
	 * Only source blue color is used
	 */
	SOURCE_BLUE(0x00030000),

	/**
	 * Destination color value uses all color planes
	 */
	DESTINATION_MASTER(0),

	/* Destination pixel color mask */
	/**
	 * Only destination red color is used
	 */
	DESTINATION_RED(0x00100000),

	/**
	 * Only destination green color is used
	 */
	DESTINATION_GREEN(0x00200000),

	/**
	 * Only destination blue color is used
	 */
	DESTINATION_BLUE(0x00300000),

	/**
	 * Result color values use all color planes
	 */
	RESULT_MASTER(0),

	/* Result pixel color mask */
	/**
	 * Only result red color is used
	 */
	RESULT_RED(0x01000000),

	/**
	 * Only result green color is used
	 */
	RESULT_GREEN(0x02000000),

	/**
	 * Only result blue color is used
	 */
	RESULT_BLUE(0x03000000),

	/**
	 * Result pixels are equal to the absolute difference between the source
	 * pixel and the destination pixel.
	 */
	ABSOLUTE_DIFFERENCE(0x00000C00),

	/**
	 * Raw combine operation.
	 */
	RAW_COMBINE(0x04000000);
	
	/**
	 * Returns an enum constant for the integer representation of the value
	 * 
	 * @param value
	 *            Integer representation of the constant
	 * @return Enum constant matching the integer value
	 */
	public static CombineCommandFlags forValue(int value) {
		// Looks up a single constant value only. An ORed combination of flags is not a key, so it
		// returns null. Several constants share 0, and for 0 the map holds the last one declared
		// with that value, RESULT_MASTER.
		return getMappings().get(value);
	}

	private int intValue;
	/**
	 * This field has no initializer on purpose. The constants run their constructors before later
	 * static initializers, so an "= new HashMap" here would run afterwards and wipe the entries
	 * they added.
	 */
	private static HashMap<Integer, CombineCommandFlags> mappings;

	/**
	 * This is created lazily because the enum constructors call it while the class is still
	 * initializing, before any static field initializer could run.
	 */
	private static HashMap<Integer, CombineCommandFlags> getMappings() {
		if (mappings == null) {
			synchronized (CombineCommandFlags.class) {
				if (mappings == null) {
					mappings = new HashMap<Integer, CombineCommandFlags>();
				}
			}
		}
		return mappings;
	}

	private CombineCommandFlags(int value) {
		intValue = value;
		// A later constant with the same value replaces the earlier entry. For example SOURCE1 and
		// SOURCE_BLUE keep distinct keys (0x3 vs 0x30000), but all the zero-valued constants
		// collapse into one key.
		CombineCommandFlags.getMappings().put(value, this);
	}

	/**
	 * Returns integer representation of the constant's value
	 * 
	 * @return Integer representation of the constant
	 */
	public int getValue() {
		return intValue;
	}
}
