package belvira.annotations.core;

import java.util.HashMap;

/** Provides static methods for converting between {@link AnnUnit}s and pixels. */
public final class AnnUnitConverter
{
	/**
	 * Units per inch, indexed by AnnUnit.getValue() from 0 (UNIT) up; PIXEL (14) is a pixel at the
	 * default 96 DPI. convert computes value * dest / source.
	 */
	private static final double[] factors = { 720.0, 100.0, 300.0, 1.0, 25.400000025908, 1.0, 25.400000025908, 72.0, 1.0 / 12.0, 1.0 / 36.0, 25400.0, 2.5400000025908, 0.025400000025908, 1440.0, 96.0 };
	/**
	 * Indexed by AnnUnit.getValue(). Entries are mutable through setUnitAbbreviation, and the two
	 * smart units start empty.
	 */
	private static String[] abbreviations = new String[] { "Units", "display", "document", "", "", "In", "mm", "pt", "ft", "yd", "\u00B5", "cm", "m", "twips", "pixels" }; //$NON-NLS-14$
	private static String[] angularAbbreviations = new String[] { "Rad", "\u00B0" }; //$NON-NLS-2$

	//#region Public Methods

	/** Converts one supported {@link AnnUnit} to another.
	 *  @param sourceValue The source value
	 *  @param sourceUnit The source unit
	 *  @param destinationUnit The destination unit
	 *  @return The converted value
	 */
	public static double convert(double sourceValue, AnnUnit sourceUnit, AnnUnit destinationUnit)
	{
		// Division by the source factor, then multiplication by the destination factor. For
		// example, 1 INCH (5, factor 1.0) to POINT (7, factor 72.0) gives 72.
		return factors[destinationUnit.getValue()] / factors[sourceUnit.getValue()] * sourceValue;
	}

	/** Converts one supported {@link AnnAngularUnit} to another.
	 *  @param value The source value
	 *  @param unit1 The source angular unit
	 *  @param unit2 The destination angular unit
	 *  @return The converted value
	 */
	public static double convertAngularUnit(double value, AnnAngularUnit unit1, AnnAngularUnit unit2)
	{
		// Only two angular units exist, so any mismatch with a non-RADIAN destination means
		// radians to degrees.
		if (unit1 == unit2)
			return value;
		else if (unit2 == AnnAngularUnit.RADIAN)
			return Math.toRadians(value);
		else
			return Math.toDegrees(value);
	}

	/** Converts from pixels to a supported {@link AnnUnit}.
	 *  @param value The source value
	 *  @param destinationUnit The destination unit
	 *  @param horizontalDpi The source horizontal DPI to use
	 *  @return The converted value
	 */
	public static double convertFromPixels(double value, AnnUnit destinationUnit, double horizontalDpi)
	{
		// Zero or negative DPI falls back to 96. For example, 192 pixels at 0 DPI gives 2 inches.
		if (horizontalDpi <= 0)
			horizontalDpi = 96;
		// Pixels become inches first; other units are reached through the inch factor.
		value = value / horizontalDpi;
		if (destinationUnit != AnnUnit.INCH)
		{
			value = AnnUnitConverter.convert(value, AnnUnit.INCH, destinationUnit);
		}
		return value;
	}

	/** Converts from a supported {@link AnnUnit} to pixels.
	 *  @param value The source value
	 *  @param sourceUnit The source unit
	 *  @param horizontalDpi The destination horizontal DPI to use
	 *  @return The converted value
	 */
	public static double convertToPixels(double value, AnnUnit sourceUnit, double horizontalDpi)
	{
		if (horizontalDpi <= 0)
			horizontalDpi = 96;
		// The value is converted to inches, then multiplied by DPI. For example, 72 POINT gives 1
		// inch, which is 96 pixels at the default DPI.
		if (sourceUnit != AnnUnit.INCH)
			value = convert(value, sourceUnit, AnnUnit.INCH);
		return value * horizontalDpi;
	}

	/** Retrieves the abbreviation of the specified angular unit.
	 * @param unit A AnnAngularUnit to be abbreviated.
	 */
	public static String getAngularUnitAbbreviation(AnnAngularUnit unit)
	{
		return angularAbbreviations[unit.getValue()];
	}

	/** Retrieves the abbreviation of the specified unit.
	 * @param unit A AnnUnit to be abbreviated.
	 */
	public static String getUnitAbbreviation(AnnUnit unit)
	{
		// Returns the current, possibly replaced, entry from the shared static table.
		return abbreviations[unit.getValue()];
	}

	/** Retrieves and populates the list of supported units and their abbreviations */
	public static HashMap<AnnUnit, String> getUnits()
	{
		// A new map on each call, holding the abbreviations current at call time.
		HashMap<AnnUnit, String> units = new HashMap<AnnUnit, String>();
		units.put(AnnUnit.CENTIMETER, getUnitAbbreviation(AnnUnit.CENTIMETER));
		units.put(AnnUnit.DISPLAY, getUnitAbbreviation(AnnUnit.DISPLAY));
		units.put(AnnUnit.DOCUMENT, getUnitAbbreviation(AnnUnit.DOCUMENT));
		units.put(AnnUnit.FEET, getUnitAbbreviation(AnnUnit.FEET));
		units.put(AnnUnit.INCH, getUnitAbbreviation(AnnUnit.INCH));
		units.put(AnnUnit.METER, getUnitAbbreviation(AnnUnit.METER));
		units.put(AnnUnit.MICROMETER, getUnitAbbreviation(AnnUnit.MICROMETER));
		units.put(AnnUnit.MILLIMETER, getUnitAbbreviation(AnnUnit.MILLIMETER));
		units.put(AnnUnit.POINT, getUnitAbbreviation(AnnUnit.POINT));
		units.put(AnnUnit.SMART_ENGLISH, getUnitAbbreviation(AnnUnit.SMART_ENGLISH));
		units.put(AnnUnit.SMART_METRIC, getUnitAbbreviation(AnnUnit.SMART_METRIC));
		units.put(AnnUnit.TWIP, getUnitAbbreviation(AnnUnit.TWIP));
		units.put(AnnUnit.UNIT, getUnitAbbreviation(AnnUnit.UNIT));
		units.put(AnnUnit.YARD, getUnitAbbreviation(AnnUnit.YARD));
		units.put(AnnUnit.PIXEL, getUnitAbbreviation(AnnUnit.PIXEL));
		return units;
	}

	/** Sets the abbreviation of the specified unit.
	 * @param unitEnum A AnnUnit to be abbreviated.
	 * @param shortName The new abbreviation of the unit.
	 */
	public static String setUnitAbbreviation(AnnUnit unitEnum, String shortName)
	{
		// Changes the global table for every later caller; the value is stored as given, including
		// null.
		abbreviations[unitEnum.getValue()] = shortName;
		return shortName;
	}

	//#endregion
}
