/*
 * Lists the join styles with the int each is saved as. An int is mapped back to its constant
 * through a map filled from the constructors, so forValue(3) gives MITER_CLIPPED and forValue(-1)
 * gives null.
 */
package belvira.annotations.core;

import java.util.HashMap;

/** How the segments of a stroke are joined. */
public enum AnnStrokeLineJoin
{
	MITER(0),
	BEVEL(1),
	ROUND(2),
	MITER_CLIPPED(3);

	/**
	 * Filled by the constructors as each constant is created; forValue returns null for an int
	 * without a constant.
	 */
	private static HashMap<Integer, AnnStrokeLineJoin> valueLookup;

	AnnStrokeLineJoin(int value)
	{
		this.value = value;
		// Goes through lookupMap because an enum constructor cannot reference the static field
		// itself.
		lookupMap().put(value, this);
	}

	private static HashMap<Integer, AnnStrokeLineJoin> lookupMap()
	{
		if (valueLookup == null)
		{
			synchronized (AnnStrokeLineJoin.class)
			{
				if (valueLookup == null)
					valueLookup = new HashMap<Integer, AnnStrokeLineJoin>();
			}
		}
		return valueLookup;
	}

	public static AnnStrokeLineJoin forValue(int value)
	{
		return lookupMap().get(value);
	}

	private int value;

	public int getValue()
	{
		return value;
	}
}
