package belvira;

import java.util.HashMap;

/**
 * Specifies the possible positions within a stream where the current offset for the stream can be set.
 */
public enum LeadSeekOrigin {
	/**
	 * Value of 0 is the offset that specifies the beginning of a stream.
	 */
	BEGIN(0),
	/**
	 * Value of 1 is the current offset of a stream that is treated as a reference point.
	 */
	CURRENT(1),
	/**
	 * Value of 2 is the offset that specifies the end of a stream.
	 */
	END(2);

	/**
	 * Filled from the constructors, which run during enum class initialization, so the map is
	 * complete before forValue can be called.
	 */
	private static HashMap<Integer, LeadSeekOrigin> mappings;

	/**
	 * Lazy creation is needed because static field initializers run after the enum constants, so
	 * an initializer here would run too late for the constructors.
	 */
	private static HashMap<Integer, LeadSeekOrigin> getMappings() {
		if (mappings == null) {
			synchronized (LeadSeekOrigin.class) {
				if (mappings == null) {
					mappings = new HashMap<Integer, LeadSeekOrigin>();
				}
			}
		}
		return mappings;
	}

	private LeadSeekOrigin(int value) {
		mIntValue = value;
		LeadSeekOrigin.getMappings().put(value, this);
	}

	public int getValue() {
		return mIntValue;
	}

	private int mIntValue;

	/**
	 * Returns null for any int other than 0, 1 or 2.
	 */
	public static LeadSeekOrigin forValue(int value) {
		return getMappings().get(value);
	}
}
