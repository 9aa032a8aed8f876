/*
 * Names the channel flags the color-level command accepts, each in its own hex digit so they can
 * be OR-ed; each constant registers itself in a shared value-to-constant map that forValue reads.
 */
package belvira.imageprocessing.color;

/**
 * Defines the different colors and flags available for the ColorLevelCommand.  
 */
public enum ColorLevelCommandFlags
{

	NONE(0x0),

	RED(0x0001),

	GREEN(0x0010),

	BLUE(0x0100),

	MASTER(0x1000),

	/**
	 * Equals RED | GREEN | BLUE | MASTER: 0x0001 + 0x0010 + 0x0100 + 0x1000 = 0x1111.
	 */
	ALL(0x1111);

	private static java.util.HashMap<Integer, ColorLevelCommandFlags> mappings;

	public static ColorLevelCommandFlags forValue(int value)
	{
		// Only listed values match, so a mix such as RED | GREEN (0x0011) returns null.
		return getMappings().get(value);
	}

	private static java.util.HashMap<Integer, ColorLevelCommandFlags> getMappings()
	{
		// Enum constructors run before static fields are set, so the map is created on first use.
		if (mappings == null)
		{
			synchronized (ColorLevelCommandFlags.class)
			{
				if (mappings == null)
				{
					mappings = new java.util.HashMap<Integer, ColorLevelCommandFlags>();
				}
			}
		}
		return mappings;
	}

	private int intValue;

	private ColorLevelCommandFlags(int value)
	{
		intValue = value;
		getMappings().put(value, this);
	}

	/**
	 * Gets the value of an enumeration.
	 */
	public int getValue()
	{
		return intValue;
	}
}
