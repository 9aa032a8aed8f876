package belvira.annotations.core;

import java.util.HashMap;

/** The direction in which the text in a text object is rotated. */
public enum AnnTextRotate
{
	/**The text in a text object is not rotated.*/
	ROTATE_0(0),

	/** The text in a text object is rotated 90 degrees. */
	ROTATE_90(1),

	/** The text in a text object is rotated 180 degrees. */
	ROTATE_180(2),

	/** The text in a text object is rotated 270 degrees. */
	ROTATE_270(3);

	/**
	 * Filled by the constructors as each constant is created; forValue returns null for an int
	 * without a constant.
	 */
	private static HashMap<Integer, AnnTextRotate> valueLookup;

	AnnTextRotate(int value)
	{
		this.value = value;
		// A static field cannot be used from an enum constructor directly, so lazy creation
		// through a method builds the map the first time a constant registers.
		lookupMap().put(value, this);
	}

	private static HashMap<Integer, AnnTextRotate> lookupMap()
	{
		if (valueLookup == null)
		{
			// Double-checked creation; constants are built during class initialization, so in
			// practice one thread fills the map.
			synchronized (AnnTextRotate.class)
			{
				if (valueLookup == null)
					valueLookup = new HashMap<Integer, AnnTextRotate>();
			}
		}
		return valueLookup;
	}

	/**
	 * Maps a serialized int back to the constant, with null for values 4 and up or negative.
	 */
	public static AnnTextRotate forValue(int value)
	{
		return lookupMap().get(value);
	}

	private int value;

    public int getValue()
    {
        return value;
    }
}
