/*
 * Maps the two fill rules to stable integers and back, so a rule can be stored as a number and
 * restored with forValue.
 */
package belvira.annotations.core;

import java.util.HashMap;

/** How the interior of a closed shape is found. */
public enum AnnFillRule
{
	EVEN_ODD(0),
	NONZERO(1);

	/**
	 * Filled by the constructors as each constant is created; forValue returns null for an int
	 * without a constant.
	 */
	private static HashMap<Integer, AnnFillRule> valueLookup;

	/**
	 * An enum constructor may not touch static fields directly, so registration goes through
	 * lookupMap, which creates the map on first use.
	 */
	AnnFillRule(int value)
	{
		this.value = value;
		lookupMap().put(value, this);
	}

	private static HashMap<Integer, AnnFillRule> lookupMap()
	{
		if (valueLookup == null)
		{
			synchronized (AnnFillRule.class)
			{
				if (valueLookup == null)
					valueLookup = new HashMap<Integer, AnnFillRule>();
			}
		}
		return valueLookup;
	}

	public static AnnFillRule forValue(int value)
	{
		return lookupMap().get(value);
	}

	private int value;

	public int getValue()
	{
		return value;
	}
}
