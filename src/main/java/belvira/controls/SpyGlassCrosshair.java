/*
 * Maps each crosshair style to an int and back. Each constant registers itself in a lazily created
 * map while it is being constructed, and forValue returns null for an int that was never
 * registered.
 */
package belvira.controls;

import java.util.HashMap;

/**
 * Defines constants that specify the SpyGlass crosshair style
 */
public enum SpyGlassCrosshair
{
	/**
	 * Crosshair is hidden
	 */
	NONE(0),
	/**
	 * Crosshair is shown
	 */
	FINE(1);
	
	private int value;

	private SpyGlassCrosshair(int value)
	{
		this.value = value;
		getValueMap().put(value, this);
	}

	/**
	 * This field has no initializer, so it keeps the map that was filled while the constants were
	 * built.
	 */
	private static HashMap<Integer, SpyGlassCrosshair> valueMap;

	private static HashMap<Integer, SpyGlassCrosshair> getValueMap()
	{
		if (valueMap == null)
		{
			synchronized (SpyGlassCrosshair.class)
			{
				if (valueMap == null)
				{
					valueMap = new HashMap<Integer, SpyGlassCrosshair>();
				}
			}
		}
		return valueMap;
	}

	public static SpyGlassCrosshair forValue(int value)
	{
		return getValueMap().get(value);
	}

	public int getValue()
	{
		return value;
	}
}
