package belvira.imageprocessing.color;

/**
 * Defines the available hardware color space available to merge for the ColorMergeCommand.  
 */
public enum ColorMergeCommandType
{
	/** Red,Green,Blue */
	RGB(0),

	/** Cyan,Magenta,Yellow,Black */
	CMYK(1),

	/** Hue,Saturation and Value */
	HSV(2),

	/** Hue,Lightness and Saturation */
	HLS(3),

	/** Cyan,Magenta,Yellow */
	CMY(4),

	/** Luminance, first component chrominance, and second chrominance */
	YUV(5),

	/** XYZ (Red, Green and Blue mix) */
	XYZ(6),

	/** Lightness, green-red and blue-yellow opponent components */
	LAB(7),

	/** Lightness, red-luminance difference and blue difference */
	YCRCB(8),

	/** Sharpened Color Transform (SCT): */
	SCT(9);

	private static java.util.HashMap<Integer, ColorMergeCommandType> mappings;

	public static ColorMergeCommandType forValue(int value)
	{
		return getMappings().get(value);
	}

	private static java.util.HashMap<Integer, ColorMergeCommandType> getMappings()
	{
		if (mappings == null)
		{
			synchronized (ColorMergeCommandType.class)
			{
				if (mappings == null)
				{
					mappings = new java.util.HashMap<Integer, ColorMergeCommandType>();
				}
			}
		}
		return mappings;
	}

	private int intValue;

	private ColorMergeCommandType(int value)
	{
		intValue = value;
		getMappings().put(value, this);
	}

	/**
	 * Gets the value of the enumeration
	 */
	public int getValue()
	{
		return intValue;
	}
}
