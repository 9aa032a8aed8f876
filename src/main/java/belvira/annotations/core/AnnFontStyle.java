/*
 * Converts font styles to and from the integer codes 0 to 2, so a style can be stored as a number.
 */
package belvira.annotations.core;

import java.util.HashMap;

/** The style of a font. */
public enum AnnFontStyle
{
	NORMAL(0),
	ITALIC(1),
	OBLIQUE(2);

	/**
	 * Filled by the constructors as each constant is created; forValue returns null for an int
	 * without a constant.
	 */
	private static HashMap<Integer, AnnFontStyle> valueLookup;

	/**
	 * Registration goes through lookupMap because an enum constructor cannot reference the static
	 * map field itself.
	 */
	AnnFontStyle(int value)
	{
		this.value = value;
		lookupMap().put(value, this);
	}

	private static HashMap<Integer, AnnFontStyle> lookupMap()
	{
		if (valueLookup == null)
		{
			synchronized (AnnFontStyle.class)
			{
				if (valueLookup == null)
					valueLookup = new HashMap<Integer, AnnFontStyle>();
			}
		}
		return valueLookup;
	}

	public static AnnFontStyle forValue(int value)
	{
		// forValue(2) gives OBLIQUE; forValue(-1) gives null.
		return lookupMap().get(value);
	}

	private int value;

	public int getValue()
	{
		return value;
	}
}
