/*
 * Numbers the angle units, 0 for RADIAN and 1 for DEGREE, and looks a constant up by number in a
 * table that the constructors fill as each constant is made.
 */
package belvira.annotations.core;

import java.util.HashMap;

/** The unit an angle is measured in. */
public enum AnnAngularUnit
{
	RADIAN(0),
	DEGREE(1);

	/**
	 * Filled by the constructors as each constant is created; forValue returns null for an int
	 * without a constant.
	 */
	private static HashMap<Integer, AnnAngularUnit> valueLookup;

	AnnAngularUnit(int value)
	{
		this.value = value;
		lookupMap().put(value, this);
	}

	/**
	 * The table has no initializer, so nothing resets it after the constants have filled it.
	 */
	private static HashMap<Integer, AnnAngularUnit> lookupMap()
	{
		if (valueLookup == null)
		{
			synchronized (AnnAngularUnit.class)
			{
				if (valueLookup == null)
					valueLookup = new HashMap<Integer, AnnAngularUnit>();
			}
		}
		return valueLookup;
	}

	public static AnnAngularUnit forValue(int value)
	{
		return lookupMap().get(value);
	}

	private int value;

	public int getValue()
	{
		return value;
	}
}
