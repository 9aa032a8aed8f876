/*
 * Gives each font weight an integer code; NORMAL is 0, and the others rise from THIN (1) to
 * EXTRA_BLACK (9).
 */
package belvira.annotations.core;

import java.util.HashMap;

/** The weight (thickness) of a font. */
public enum AnnFontWeight
{
	NORMAL(0),
	THIN(1),
	EXTRA_LIGHT(2),
	LIGHT(3),
	MEDIUM(4),
	SEMI_BOLD(5),
	BOLD(6),
	EXTRA_BOLD(7),
	BLACK(8),
	EXTRA_BLACK(9);

	/**
	 * Filled by the constructors as each constant is created; forValue returns null for an int
	 * without a constant.
	 */
	private static HashMap<Integer, AnnFontWeight> valueLookup;

	AnnFontWeight(int value)
	{
		this.value = value;
		lookupMap().put(value, this);
	}

	/**
	 * Builds the shared map once under a class lock; the constructors reach it before static
	 * initializers run.
	 */
	private static HashMap<Integer, AnnFontWeight> lookupMap()
	{
		if (valueLookup == null)
		{
			synchronized (AnnFontWeight.class)
			{
				if (valueLookup == null)
					valueLookup = new HashMap<Integer, AnnFontWeight>();
			}
		}
		return valueLookup;
	}

	public static AnnFontWeight forValue(int value)
	{
		// forValue(6) gives BOLD; forValue(10) gives null.
		return lookupMap().get(value);
	}

	private int value;

	public int getValue()
	{
		return value;
	}
}
