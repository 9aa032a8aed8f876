package belvira.controls;

import java.util.HashMap;

/** Specifies how the image will be sized in the viewer. */
public enum ImageViewerSizeMode
{
	/** The image will not be sized. */
	NONE(0),
	/** The image will be in full size. */
	ACTUAL_SIZE(1),
	/** The image is stretched to fit entirely within the viewer. */
	FIT(2),
	/** The image is stretched to fit entirely within the viewer even if it is smaller that the viewer. */
	FIT_ALWAYS(3),
	/** Fits the width of the image to the width of the viewer. */
	FIT_WIDTH(4),
	/** Fits the height of the image to the height of the viewer. */
	FIT_HEIGHT(5),
	/** The image is stretched fill the image control without maintaining its aspect ratio. */
	STRETCH(6);

	/**
	 * Filled lazily from each constructor because enum constants are built before static
	 * initializers would run.
	 */
	private static HashMap<Integer, ImageViewerSizeMode> valueMap;

	private int value;
	private ImageViewerSizeMode(int value)
	{
		this.value = value;
		getValueMap().put(value, this);
	}

	private static HashMap<Integer, ImageViewerSizeMode> getValueMap()
	{
		if (ImageViewerSizeMode.valueMap == null)
		{
			synchronized (ImageViewerSizeMode.class)
			{
				if (ImageViewerSizeMode.valueMap == null)
					ImageViewerSizeMode.valueMap = new HashMap<Integer, ImageViewerSizeMode>();
			}
		}
		return ImageViewerSizeMode.valueMap;
	}
	/**
	 * Returns null for values outside 0 to 6.
	 */
	static public ImageViewerSizeMode forValue(int value)
	{
		return getValueMap().get(value);
	}
	public int getValue() { return value; }
}
