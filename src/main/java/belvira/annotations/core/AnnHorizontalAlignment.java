/*
 * Gives the three horizontal text alignments the codes 0, 1 and 2, and turns a stored code back
 * into a constant.
 */
package belvira.annotations.core;

import java.util.HashMap;

/** Horizontal alignment of text in its rectangle. */
public enum AnnHorizontalAlignment
{
	LEFT(0),
	CENTER(1),
	RIGHT(2);

	/**
	 * Filled by the constructors as each constant is created; forValue returns null for an int
	 * without a constant.
	 */
	private static HashMap<Integer, AnnHorizontalAlignment> valueLookup;

	/**
	 * Every constant adds itself to the shared map during class initialization, so all three are
	 * present before forValue runs.
	 */
	AnnHorizontalAlignment(int value)
	{
		this.value = value;
		lookupMap().put(value, this);
	}

	private static HashMap<Integer, AnnHorizontalAlignment> lookupMap()
	{
		if (valueLookup == null)
		{
			synchronized (AnnHorizontalAlignment.class)
			{
				if (valueLookup == null)
					valueLookup = new HashMap<Integer, AnnHorizontalAlignment>();
			}
		}
		return valueLookup;
	}

	public static AnnHorizontalAlignment forValue(int value)
	{
		// forValue(1) gives CENTER; forValue(3) gives null.
		return lookupMap().get(value);
	}

	private int value;

	public int getValue()
	{
		return value;
	}
}
