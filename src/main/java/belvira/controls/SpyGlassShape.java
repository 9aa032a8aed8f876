package belvira.controls;

import java.util.HashMap;

/**
 * Defines constants that specify the SpyGlass shape
 */
public enum SpyGlassShape
{
	/**
	 * Used to disable the use of a spy glass. A spyglass will not be created nor processed 
	 */
	NONE(0),
	/**
	 * Specifies the spyglass is rectangular
	 */
	RECTANGLE(1),
	/**
	 * Specifies the spyglass is round rectangular	
	 */
	ROUND_RECTANGLE(2),
	/**
	 * Specifies the spyglass is elliptical
	 */
	ELLIPSE(3);
	
	private int value;

	/**
	 * Registers each constant by its number; the lazy getter is needed because constants are
	 * constructed before the static map field would be initialised.
	 */
	private SpyGlassShape(int value)
	{
		this.value = value;
		getValueMap().put(value, this);
	}

	private static HashMap<Integer, SpyGlassShape> valueMap;

	private static HashMap<Integer, SpyGlassShape> getValueMap()
	{
		if (valueMap == null)
		{
			synchronized (SpyGlassShape.class)
			{
				if (valueMap == null)
				{
					valueMap = new HashMap<Integer, SpyGlassShape>();
				}
			}
		}
		return valueMap;
	}

	public static SpyGlassShape forValue(int value)
	{
		// Returns null for any number outside 0 to 3, so callers must check before use.
		return getValueMap().get(value);
	}

	public int getValue()
	{
		return value;
	}
}
