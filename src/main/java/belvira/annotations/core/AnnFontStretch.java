/*
 * Lists the nine stretch levels with stable integer codes; NORMAL is 0, and the rest run from most
 * condensed (1) to most expanded (8).
 */
package belvira.annotations.core;

import java.util.HashMap;

/** How much a font is condensed or expanded. */
public enum AnnFontStretch
{
	NORMAL(0),
	ULTRA_CONDENSED(1),
	EXTRA_CONDENSED(2),
	CONDENSED(3),
	SEMI_CONDENSED(4),
	SEMI_EXPANDED(5),
	EXPANDED(6),
	EXTRA_EXPANDED(7),
	ULTRA_EXPANDED(8);

	/**
	 * Filled by the constructors as each constant is created; forValue returns null for an int
	 * without a constant.
	 */
	private static HashMap<Integer, AnnFontStretch> valueLookup;

	/**
	 * Each constant registers its code here while the enum class initializes, before forValue can
	 * be called.
	 */
	AnnFontStretch(int value)
	{
		this.value = value;
		lookupMap().put(value, this);
	}

	private static HashMap<Integer, AnnFontStretch> lookupMap()
	{
		if (valueLookup == null)
		{
			synchronized (AnnFontStretch.class)
			{
				if (valueLookup == null)
					valueLookup = new HashMap<Integer, AnnFontStretch>();
			}
		}
		return valueLookup;
	}

	public static AnnFontStretch forValue(int value)
	{
		// forValue(3) gives CONDENSED; codes outside 0 to 8 give null.
		return lookupMap().get(value);
	}

	private int value;

	public int getValue()
	{
		return value;
	}
}
