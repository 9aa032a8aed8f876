/*
 * Gives each fixed-state operation a distinct power of two and converts between those bits and the
 * constants.
 */
package belvira.annotations.core;

import java.util.HashMap;

/** Operations that keep a part of an object at a fixed state while the view scrolls or zooms. These are bit flags and may be combined; NONE is 0. */
public enum AnnFixedStateOperations
{
	NONE(0),
	SCROLLING(1),
	ZOOMING(2),
	FONT_SIZE(4),
	STROKE_WIDTH(8),
	LENGTH_VALUE(16);

	/**
	 * Filled by the constructors as each constant is created; forValue returns null for an int
	 * without a constant.
	 */
	private static HashMap<Integer, AnnFixedStateOperations> valueLookup;

	AnnFixedStateOperations(int value)
	{
		this.value = value;
		lookupMap().put(value, this);
	}

	/**
	 * Creation is double-checked here because the constructors call this before any static
	 * initializer could have built the map.
	 */
	private static HashMap<Integer, AnnFixedStateOperations> lookupMap()
	{
		if (valueLookup == null)
		{
			synchronized (AnnFixedStateOperations.class)
			{
				if (valueLookup == null)
					valueLookup = new HashMap<Integer, AnnFixedStateOperations>();
			}
		}
		return valueLookup;
	}

	/**
	 * Looks up single flags only: forValue(8) gives STROKE_WIDTH, but forValue(3), which is
	 * SCROLLING plus ZOOMING, gives null, so combined masks must stay ints built from getValue.
	 */
	public static AnnFixedStateOperations forValue(int value)
	{
		return lookupMap().get(value);
	}

	private int value;

	public int getValue()
	{
		return value;
	}
}
