/*
 * Lists the two decoration flags with their bit values and maps an int back to a constant. Only
 * the single values 1 and 2 are in the map, so forValue(0) and forValue(3), which is both flags
 * together, give null.
 */
package belvira.annotations.core;

import java.util.HashMap;

/** Text decorations of a font. These are bit flags and may be combined; NONE (no decoration) is 0. */
public enum AnnTextDecorations
{
	UNDERLINE(1),
	STRIKETHROUGH(2);

	/**
	 * Filled by the constructors as each constant is created; forValue returns null for an int
	 * without a constant.
	 */
	private static HashMap<Integer, AnnTextDecorations> valueLookup;

	AnnTextDecorations(int value)
	{
		this.value = value;
		lookupMap().put(value, this);
	}

	private static HashMap<Integer, AnnTextDecorations> lookupMap()
	{
		if (valueLookup == null)
		{
			synchronized (AnnTextDecorations.class)
			{
				if (valueLookup == null)
					valueLookup = new HashMap<Integer, AnnTextDecorations>();
			}
		}
		return valueLookup;
	}

	public static AnnTextDecorations forValue(int value)
	{
		return lookupMap().get(value);
	}

	private int value;

	public int getValue()
	{
		return value;
	}
}
