package belvira.controls;

import java.util.HashMap;

/** The options to reset when a new image loaded in the viewer. */
public enum ImageViewerNewImageResetOptions
{
	/** Do not reset any properties */
	NONE(0x0000),
	/** Reset scroll offset properties (OffsetX and OffsetY). */
	SCROLL_OFFSET(0x0001),
	/** Reset scale factor property. */
	SCALE_FACTOR(0x0002),
	/** Reset size mode property. */
	SIZE_MODE(0x0004),
	/** Reset reverse property. */
	REVERSE(0x0008),
	/** Reset a Flip property. */
	FLIP(0x0010),
	/** Reset rotate properties (RotateAngle and RotateDegree). */
	ROTATE_ANGLE(0x0020),
	/** Reset aspect ratio correction property. */
	ASPECT_RATIO_CORRECTION(0x0080),
	/** Reset all color filter properties (Brightness, Contrast, Hue and Saturation). */
	COLOR_FILTER(0x0100),
	/** Reset all properties */
	ALL(0x0FFF);

	/**
	 * Filled from each constant's constructor; getValueMap creates it lazily because enum
	 * constants are built before static field initializers run.
	 */
	private static HashMap<Integer, ImageViewerNewImageResetOptions> valueMap;

	private int value;
	private ImageViewerNewImageResetOptions(int value)
	{
		this.value = value;
		getValueMap().put(value, this);
	}

	private static HashMap<Integer, ImageViewerNewImageResetOptions> getValueMap()
	{
		if (ImageViewerNewImageResetOptions.valueMap == null)
		{
			synchronized (ImageViewerNewImageResetOptions.class)
			{
				if (ImageViewerNewImageResetOptions.valueMap == null)
					ImageViewerNewImageResetOptions.valueMap = new HashMap<Integer, ImageViewerNewImageResetOptions>();
			}
		}
		return ImageViewerNewImageResetOptions.valueMap;
	}
	/**
	 * Returns null for any value not matching a single constant exactly, such as a combination
	 * like 0x0003.
	 */
	static public ImageViewerNewImageResetOptions forValue(int value)
	{
		return getValueMap().get(value);
	}
	public int getValue() { return value; }
}
