package belvira.converters;

public enum ConvertToImageOptions {
	/**
	 * Normal conversion with no special options.
	 */
	NONE (0x00000000),

	/**
	 * Keep alpha channel values of pixels if possible.
	 */
	KEEP_ALPHA_VALUES (0x00000001),

	/**
	 * Keep the original view-perspective.
	 */
	KEEP_VIEW_PERSPECTIVE (0x00000002),

	/**
	 * Ignore the low and high bit values of gray images.
	 */
	IGNORE_LOW_HIGH_BITS_ON_GRAY_IMAGES (0x00000004);

	private int intValue;
	private static java.util.HashMap<Integer, ConvertToImageOptions> mappings;
	/**
	 * The map is created on first use because each constant's constructor registers itself before
	 * other static fields are initialized.
	 */
	private static java.util.HashMap<Integer, ConvertToImageOptions> getMappings() {
		if (mappings == null) {
			synchronized (ConvertToImageOptions.class) {
				if (mappings == null) {
					mappings = new java.util.HashMap<Integer, ConvertToImageOptions>();
				}
			}
		}
		return mappings;
	}
	
	private ConvertToImageOptions(int value) {
		intValue = value;
		ConvertToImageOptions.getMappings().put(value, this);
	}

	public int getValue() {
		return intValue;
	}

	/**
	 * Returns null for combined flags, so 3 (alpha plus view perspective) does not map back to a
	 * constant.
	 */
	public static ConvertToImageOptions forValue(int value) {
		return getMappings().get(value);
	}
}
