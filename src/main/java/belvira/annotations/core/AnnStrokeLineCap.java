/*
 * Lists the cap shapes with the int each is saved as. An int is mapped back to its constant
 * through a map filled from the constructors, so forValue(2) gives ROUND and forValue(4) gives
 * null.
 */
package belvira.annotations.core;

import java.util.HashMap;

/** The shape at the ends of a stroke or of its dashes. */
public enum AnnStrokeLineCap
{
	FLAT(0),
	SQUARE(1),
	ROUND(2),
	TRIANGLE(3);

	/**
	 * Filled by the constructors as each constant is created; forValue returns null for an int
	 * without a constant.
	 */
	private static HashMap<Integer, AnnStrokeLineCap> valueLookup;

	AnnStrokeLineCap(int value)
	{
		this.value = value;
		// Reached through lookupMap because an enum constructor cannot touch a static field
		// directly.
		lookupMap().put(value, this);
	}

	private static HashMap<Integer, AnnStrokeLineCap> lookupMap()
	{
		if (valueLookup == null)
		{
			synchronized (AnnStrokeLineCap.class)
			{
				if (valueLookup == null)
					valueLookup = new HashMap<Integer, AnnStrokeLineCap>();
			}
		}
		return valueLookup;
	}

	public static AnnStrokeLineCap forValue(int value)
	{
		return lookupMap().get(value);
	}

	private int value;

	public int getValue()
	{
		return value;
	}
}
