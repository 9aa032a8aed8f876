/*
 * Pairs each flag constant with an int code; every constructor registers its constant in a shared
 * table that forValue reads back.
 */
package belvira.imageprocessing.core;

import java.util.HashMap;

public enum SubtractBackgroundCommandFlags {

   BACKGROUND_IS_DARKER(0),

   BACKGROUND_IS_BRIGHTER(1),

   SUBTRACTED_IMAGE(0),

   THE_BACKGROUND(0x00000010);

	private int intValue;
	private static HashMap<Integer, SubtractBackgroundCommandFlags> mappings;
	/**
	 * Built lazily because enum constants are constructed before other static fields would be
	 * initialized.
	 */
	private static HashMap<Integer, SubtractBackgroundCommandFlags> getMappings()
	{
		if (mappings == null)
		{
			synchronized (SubtractBackgroundCommandFlags.class)
			{
				if (mappings == null)
				{
					mappings = new HashMap<Integer, SubtractBackgroundCommandFlags>();
				}
			}
		}
		return mappings;
	}

	private SubtractBackgroundCommandFlags(int value)
		{
			intValue = value;
			// Codes can repeat, so forValue(0) returns SUBTRACTED_IMAGE, the last constant
			// registered with 0.
			getMappings().put(value, this);
		}

		public int getValue()
		{
			return intValue;
		}

		public static SubtractBackgroundCommandFlags forValue(int value)
		{
			// Unregistered codes return null.
			return getMappings().get(value);
		}
}
