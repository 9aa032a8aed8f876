package belvira.converters;

/**
* Describes the reason a {@link belvira.RasterImage} can not be converted to an Android bitmap.
*/
public enum ImageIncompatibleReason {
	/**
	* The image is compatible with conversion.
	*/
	COMPATIBLE,
	
	/**
	* The image can not be converted due to its pixel depth.
	*/
	BITS_PER_PIXEL,
	
	/**
	* The image can not be converted due to its byte order.
	*/
	ORDER,
	
	/**
	* The image can not be converted due to its palette.
	*/
	PALETTE,
	
	/**
	* The image data is not compatible.
	*/
	DATA,
	
	/**
	* The image can not be converted due to its view perspective.
	*/
	VIEW_PERSPECTIVE,
	
	/**
	* The image can not be converted for another reason.
	*/
	OTHER;

	/**
	 * The value is an index into declaration order, so 0 is COMPATIBLE and 6 is OTHER; anything
	 * outside 0 to 6 throws. Reordering the constants changes every value.
	 */
	public static ImageIncompatibleReason forValue(int value) {
		return values()[value];
	}

	public int getValue() {
		return this.ordinal();
	}
}
