/*
 * Lists the vertical placements with the int each is saved as. An int is mapped back to its
 * constant through a map filled from the constructors, so forValue(1) gives CENTER and forValue(3)
 * gives null.
 */
package belvira.annotations.core;

import java.util.HashMap;

/** Vertical alignment of text in its rectangle. */
public enum AnnVerticalAlignment
{
	TOP(0),
	CENTER(1),
	BOTTOM(2);

	/**
	 * Filled by the constructors as each constant is created; forValue returns null for an int
	 * without a constant.
	 */
	private static HashMap<Integer, AnnVerticalAlignment> valueLookup;

	AnnVerticalAlignment(int value)
	{
		this.value = value;
		// Uses lookupMap because an enum constructor is not allowed to reference the static field
		// directly.
		lookupMap().put(value, this);
	}

	private static HashMap<Integer, AnnVerticalAlignment> lookupMap()
	{
		if (valueLookup == null)
		{
			synchronized (AnnVerticalAlignment.class)
			{
				if (valueLookup == null)
					valueLookup = new HashMap<Integer, AnnVerticalAlignment>();
			}
		}
		return valueLookup;
	}

	public static AnnVerticalAlignment forValue(int value)
	{
		return lookupMap().get(value);
	}

	private int value;

	public int getValue()
	{
		return value;
	}
}
