package belvira.annotations.core;

import java.util.HashMap;

/** Represents the annotation units. */
public enum AnnUnit
{
	/**Unit values.*/
	UNIT(0),
	 /**Display values.*/
	DISPLAY(1),
	 /**Document values.*/
	DOCUMENT(2),
	 /**Large scale English units.*/
	SMART_ENGLISH(3),
	 /**Large scale metric units.*/
	SMART_METRIC(4),
	/**Inch values.*/
	INCH(5),
	 /**Millimeter values.*/
	MILLIMETER(6),
	 /**Point values.*/
	POINT(7),
	 /**Feet values.*/
	FEET(8),
	 /**Yard values.*/
	YARD(9),
	 /**Micrometer values.*/
	MICROMETER(10),
	/**Centimeter values.*/
	CENTIMETER(11),
	 /**Meter values.*/
	METER(12),
	 /**Twips values.*/
	TWIP(13),
	 /**Pixel values.*/
	PIXEL(14);

	private static HashMap<Integer, AnnUnit> valueLookup;

	AnnUnit(int value)
	{
		this.value = value;
		lookupMap().put(value, this);
	}

	private static HashMap<Integer, AnnUnit> lookupMap()
	{
		if (valueLookup == null)
		{
			synchronized (AnnUnit.class)
			{
				if (valueLookup == null)
					valueLookup = new HashMap<Integer, AnnUnit>();
			}
		}
		return valueLookup;
	}

	public static AnnUnit forValue(int value)
	{
		return lookupMap().get(value);
	}

	private int value;

    public int getValue()
    {
        return value;
    }
}
