package belvira.controls;

import java.util.HashMap;

/** Specifies if the scroll bars are visible always, only when needed, or never available. */
public enum ImageViewerScrollMode {
	/** Display the scroll bars only when the image does not fit entirely in the viewer. */
	AUTO (0),
	/** Display the scroll bars only when the image does not fit entirely in the viewer but also hide them in the edges of the image control (viewer). */
	HIDDEN (0x0001),
	/** The viewer will not display vertical and horizontal scroll bars. */
	DISABLED (0x0002);

	/**
	 * Filled by each constructor because enum constants are built before static initializers would
	 * run.
	 */
	private static HashMap<Integer, ImageViewerScrollMode> valueMap;

	private int value;
	private ImageViewerScrollMode(int value) {
		this.value = value;
		getValueMap().put(value, this);
	}

	private static HashMap<Integer, ImageViewerScrollMode> getValueMap()
	{
		if (ImageViewerScrollMode.valueMap == null)
		{
			synchronized (ImageViewerScrollMode.class)
			{
				if (ImageViewerScrollMode.valueMap == null)
					ImageViewerScrollMode.valueMap = new HashMap<Integer, ImageViewerScrollMode>();
			}
		}
		return ImageViewerScrollMode.valueMap;
	}
	/**
	 * Returns null for any value without a matching constant.
	 */
	static public ImageViewerScrollMode forValue(int value)
	{
		return getValueMap().get(value);
	}
	public int getValue() { return value; }
}
