/*
 * Builds the geometry and text for a ruler annotation: it sums segment lengths, formats a length
 * as text in a chosen unit, and produces point pairs for the gauge ends and for the tick marks
 * along a line. getTickMarks converts the ruler length into a calibration unit. It then asks
 * computeTickUnit to bring the mapped-units-per-unit ratio into a range set by the mapper's
 * calibration scale, stepping through a chain of tick units. Ticks are spaced by the resulting
 * factor and divisor and sized with getTickLengthFactor. Points are mapped out of container
 * coordinates by the supplied mapper, and tick and gauge sizes are mapped with the ZOOMING flag
 * added.
 */
package belvira.annotations.core;

import java.util.HashMap;

import belvira.LeadLengthD;
import belvira.LeadPointD;

public final class RulerHelper {

	// TickUnit
	private final static int BASE_TICK_UNIT = 1; /*0001*/
	/**
	 * Micrometers per centimeter, as METER_FACTOR and MILLIMETER_FACTOR are per meter and
	 * millimeter; formatLength compares a micrometer value against them to pick the display unit.
	 */
	private final static int CENTIMETER_FACTOR = 10000; /*10000*/
	private final static int FEET_TICK_UNIT = 3; /*0011*/
	private final static int INCH_TICK_UNIT = 4; /*0100*/
	private final static int INCHES_PER_FOOT = 12; /* 12 */
	private final static int INCHES_PER_YARD = 36; /* 36 */
	/**
	 * Shares its value with TICK_UNIT_SEVEN; computeTickUnit stops stepping up once this unit is
	 * reached.
	 */
	private final static int MAX_TICK_UNIT = 7; /*0111*/
	private final static int METER_FACTOR = 1000000; /*1000000*/
	private final static int MILLIMETER_FACTOR = 1000; /*1000*/
	private final static int TICK_UNIT_SEVEN = 7; /*0111*/
	private final static int TICK_UNIT_SIX = 6; /*0110*/
	private final static int YARD_TICK_UNIT = 2; /*0010*/

	/**
	 * Moves one step toward YARD: SEVEN to SIX (x2), SIX to INCH (x4), INCH to FEET (x12), FEET to
	 * YARD (x3), with Multiply holding the ratio the caller scales by. BASE stays BASE with ratio
	 * 10; YARD or any other value leaves the metadata untouched, including any earlier Multiply.
	 */
	private static void stepDownTickUnit(RulerMetadata outData) {
		switch (outData.TickUnit) {
		case TICK_UNIT_SIX:
			outData.TickUnit = INCH_TICK_UNIT;
			outData.Multiply = 4;
			break;
		case MAX_TICK_UNIT:
			outData.TickUnit = TICK_UNIT_SIX;
			outData.Multiply = 2;
			break;
		case INCH_TICK_UNIT:
			outData.TickUnit = FEET_TICK_UNIT;
			outData.Multiply = 12;
			break;
		case BASE_TICK_UNIT:
			outData.Multiply = 10;
			break;
		case FEET_TICK_UNIT:
			outData.TickUnit = YARD_TICK_UNIT;
			outData.Multiply = 3;
			break;
		}
	}

	/**
	 * Reverse chain of stepDownTickUnit: YARD to FEET (x3), FEET to INCH (x12), INCH to SIX (x4),
	 * SIX to SEVEN (x2). BASE keeps its unit with ratio 10, so base units step by powers of ten.
	 * SEVEN matches no case.
	 */
	private static void stepUpTickUnit(RulerMetadata outData) {
		switch (outData.TickUnit) {
		case YARD_TICK_UNIT:
			outData.TickUnit = FEET_TICK_UNIT;
			outData.Multiply = 3;
			break;
		case FEET_TICK_UNIT:
			outData.TickUnit = INCH_TICK_UNIT;
			outData.Multiply = 12;
			break;
		case INCH_TICK_UNIT:
			outData.TickUnit = TICK_UNIT_SIX;
			outData.Multiply = 4;
			break;
		case TICK_UNIT_SIX:
			outData.TickUnit = TICK_UNIT_SEVEN;
			outData.Multiply = 2;
			break;
		case BASE_TICK_UNIT:
			outData.Multiply = 10;
			break;
		}
	}

	/**
	 * Returns the tick unit and writes into outData the numerator and denominator that scale ppu
	 * to a tick spacing. Example: INCH, ppu 96, min 8, max 12 goes 96 to SIX (24, numerator 4),
	 * then to SEVEN (12, numerator 8). 12 does not exceed max, so the result is SEVEN, factor 8,
	 * divisor 1.
	 */
	private static int computeTickUnit(double ppu, AnnUnit unit, int min, int max, RulerMetadata outData) {
		int tickUnit;
		// A non-positive ratio gives factor 0, which getTickMarks turns into a null result;
		// otherwise the factor is at least 1 because every step ratio is positive.
		if (ppu <= 0.0) {
			outData.OutFactor = 0;
			outData.OutDivisor = 1;

			return BASE_TICK_UNIT;
		}

		int numerator = 1;
		int denominator = 1;

		RulerMetadata metadata = new RulerMetadata();
		metadata.Multiply = 1;
		metadata.TickUnit = getBaseTickUnit(unit);

		double tickUnitValue = ppu;
		// Comparisons truncate to int, so 12.9 counts as 12 and does not exceed max 12. For BASE
		// the unit never changes, so this loop ends only when the value falls to max or below.
		while (((int) tickUnitValue) > max && metadata.TickUnit != MAX_TICK_UNIT) {
			stepUpTickUnit(metadata);
			tickUnitValue /= metadata.Multiply;
			numerator *= metadata.Multiply;
		}

		// Runs after the step-up loop, so for BASE it can overshoot: ppu 250 with min 8 and max 12
		// goes 250, 25, 2.5 going up, then back to 25, ending with factor 100, divisor 10.
		while (((int) tickUnitValue) < min && metadata.TickUnit != YARD_TICK_UNIT) {
			stepDownTickUnit(metadata);
			tickUnitValue *= metadata.Multiply;
			denominator *= metadata.Multiply;
		}

		tickUnit = metadata.TickUnit;

		outData.OutFactor = numerator;
		outData.OutDivisor = denominator;

		return tickUnit;
	}

	/**
	 * Returns the divisor for a tick's length: 1 is a full-length major tick, larger values give
	 * shorter ticks. BASE and YARD mark every tenth and fifth position, FEET every third, INCH
	 * every twelfth. SIX repeats 1,4,2,4 and SEVEN repeats 1,8,4,8,2,8,4,8. An unlisted tick unit
	 * gives 1 everywhere.
	 */
	private static int getTickLengthFactor(int position, int tickUnit) {
		int lengthFactor = 1;

		switch (tickUnit) {
		case BASE_TICK_UNIT:
		case YARD_TICK_UNIT:
			if (position % 10 == 0) {
				lengthFactor = 1;
			} else if (position % 5 == 0) {
				lengthFactor = 2;
			} else {
				lengthFactor = 4;
			}
			break;
		case FEET_TICK_UNIT:
			if (position % 3 == 0) {
				lengthFactor = 1;
			} else {
				lengthFactor = 2;
			}
			break;
		case INCH_TICK_UNIT:
			if (position % 12 == 0) {
				lengthFactor = 1;
			} else {
				lengthFactor = 2;
			}
			break;
		case TICK_UNIT_SIX:
			switch (position % 4) {
			case 0:
				lengthFactor = 1;
				break;
			case 1:
				lengthFactor = 4;
				break;
			case 2:
				lengthFactor = 2;
				break;
			case 3:
				lengthFactor = 4;
				break;

			}
			break;
		case TICK_UNIT_SEVEN:
			switch (position % 8) {
			case 0:
				lengthFactor = 1;
				break;
			case 1:
				lengthFactor = 8;
				break;
			case 2:
				lengthFactor = 4;
				break;
			case 3:
				lengthFactor = 8;
				break;
			case 4:
				lengthFactor = 2;
				break;
			case 5:
				lengthFactor = 8;
				break;
			case 6:
				lengthFactor = 4;
				break;
			case 7:
				lengthFactor = 8;
				break;
			}
			break;
		}

		return lengthFactor;
	}

	/**
	 * Only YARD, FEET and INCH start on the English chain; every other unit, including the
	 * MICROMETER used for SMART_METRIC, starts at BASE.
	 */
	private static int getBaseTickUnit(AnnUnit unit) {
		int baseUnit;
		switch (unit) {
		case YARD:
			baseUnit = YARD_TICK_UNIT;
			break;
		case FEET:
			baseUnit = FEET_TICK_UNIT;
			break;
		case INCH:
			baseUnit = INCH_TICK_UNIT;
			break;
		default:
			baseUnit = BASE_TICK_UNIT;
			break;
		}

		return baseUnit;
	}

	/**
	 * length is in AnnUnit.UNIT and is converted first. SMART_ENGLISH splits inches: 50 in gives 1
	 * yard (14 left), 1 foot (2 left), 2 inches, and the yard form prints feet even when zero.
	 * SMART_METRIC picks the largest unit the micrometer value reaches: 25,000 becomes 2.5 with
	 * the centimeter string.
	 */
	private static String formatLength(double length, int precision, AnnUnit unit, HashMap<AnnUnit, String> unitsStrings) {
		String result;
		double valueToPrint = length;
		int valueReminder = 0;

		switch (unit) {
		case SMART_ENGLISH:
			valueToPrint = AnnUnitConverter.convert(valueToPrint, AnnUnit.UNIT, AnnUnit.INCH);
			if (valueToPrint >= INCHES_PER_YARD) {
				// The cast binds to valueToPrint before dividing, so this is integer division that
				// drops the fraction.
				int yards = (int) valueToPrint / INCHES_PER_YARD;
				valueReminder = yards * INCHES_PER_YARD;
				valueToPrint -= valueReminder;

				int feet = (int) valueToPrint / INCHES_PER_FOOT;
				valueReminder = feet * INCHES_PER_FOOT;
				valueToPrint -= valueReminder;

				result = String.format("%1$s %2$s %3$s %4$s %5$s %6$s", yards, unitsStrings.get(AnnUnit.YARD), feet,
						unitsStrings.get(AnnUnit.FEET), Utils.precisionFormat(precision, valueToPrint),
						unitsStrings.get(AnnUnit.INCH));
			} else if (valueToPrint >= INCHES_PER_FOOT) {
				int feet = (int) valueToPrint / INCHES_PER_FOOT;
				valueReminder = feet * INCHES_PER_FOOT;
				valueToPrint -= valueReminder;

				result = String.format("%1$s %2$s %3$s %4$s", feet, unitsStrings.get(AnnUnit.FEET),
						Utils.precisionFormat(precision, valueToPrint), unitsStrings.get(AnnUnit.INCH));
			} else {
				result = String.format("%1$s %2$s", Utils.precisionFormat(precision, valueToPrint), unitsStrings.get(AnnUnit.INCH));
			}
			break;
		case SMART_METRIC:
			valueToPrint = AnnUnitConverter.convert(valueToPrint, AnnUnit.UNIT, AnnUnit.MICROMETER);
			String unitString;
			if (valueToPrint >= METER_FACTOR) {
				valueToPrint = valueToPrint / METER_FACTOR;
				unitString = unitsStrings.get(AnnUnit.METER);
			} else if (valueToPrint >= CENTIMETER_FACTOR) {
				valueToPrint = valueToPrint / CENTIMETER_FACTOR;
				unitString = unitsStrings.get(AnnUnit.CENTIMETER);
			} else if (valueToPrint >= MILLIMETER_FACTOR) {
				valueToPrint = valueToPrint / MILLIMETER_FACTOR;
				unitString = unitsStrings.get(AnnUnit.MILLIMETER);
			} else {
				unitString = unitsStrings.get(AnnUnit.MICROMETER);
			}
			result = String.format("%1$s %2$s", Utils.precisionFormat(precision, valueToPrint), unitString);
			break;
		default:
			valueToPrint = AnnUnitConverter.convert(valueToPrint, AnnUnit.UNIT, unit);
			result = String.format("%1$s %2$s", Utils.precisionFormat(precision, valueToPrint), unitsStrings.get(unit));
			break;
		}

		return result;
	}

	/**
	 * Returns four mapped points, each offset by half of gaugeSize along the perpendicular: 0 and
	 * 1 straddle the start point, 2 and 3 the end point. Points 0 and 2 lie on one side, 1 and 3
	 * on the other.
	 */
	public static LeadPointD[] getGaugePoints(AnnContainerMapper mapper, LeadPointD startPoint, LeadPointD endPoint, LeadLengthD gaugeSize, int mapperFlags) {
		if (mapper == null) {
			ExceptionHelper.argumentNullException("mapper"); //$NON-NLS-1$
		}

		// This compares references, so only the same object passed twice returns null; distinct
		// points with equal coordinates continue.
		if (startPoint == endPoint) {
			return null;
		}

		LeadPointD[] points = new LeadPointD[4];

		LeadPointD newStartPoint = mapper.pointFromContainerCoordinates(startPoint, mapperFlags);
		LeadPointD newEndPoint = mapper.pointFromContainerCoordinates(endPoint, mapperFlags);

		LeadPointD perpendicularVector = Utils.getUnitVectorPerpendicular(newStartPoint, newEndPoint);

		LeadLengthD perpendiculrarLength = new LeadLengthD(gaugeSize.getValue() / 2.0);
		// ZOOMING is added to the caller's flags for the gauge length only; the points above are
		// mapped with mapperFlags alone.
		LeadLengthD perpendiculrarLengthConverted = new LeadLengthD(mapper.lengthFromContainerCoordinates(perpendiculrarLength,
				AnnFixedStateOperations.ZOOMING.getValue() | mapperFlags));

		points[0] = Utils.transformPoint(perpendicularVector, perpendiculrarLengthConverted, newStartPoint);
		points[2] = Utils.transformPoint(perpendicularVector, perpendiculrarLengthConverted, newEndPoint);

		// Calculate the line on other side
		if (!perpendicularVector.isEmpty()) {
			// Flips the perpendicular so points 1 and 3 fall on the opposite side; when isEmpty is
			// true the vector is used as is.
			perpendicularVector.setX(-perpendicularVector.getX());
			perpendicularVector.setY(-perpendicularVector.getY());
		}

		points[1] = Utils.transformPoint(perpendicularVector, perpendiculrarLengthConverted, newStartPoint);
		points[3] = Utils.transformPoint(perpendicularVector, perpendiculrarLengthConverted, newEndPoint);

		return points;
	}

	public static String getLengthString(LeadLengthD length, int precision, AnnUnit unit, HashMap<AnnUnit, String> unitsStrings) {
		return formatLength(length.getValue(), precision, unit, unitsStrings);

	}

	public static String getLengthStringFromPoint(LeadPointD startPoint, LeadPointD endPoint, int precision, AnnUnit unit, HashMap<AnnUnit, String> unitsStrings) {
		return formatLength(getRulerLengthFromTwoPoints(startPoint, endPoint), precision, unit, unitsStrings);
	}

	public static String getLengthStringFromPoints(LeadPointD[] points, int precision, AnnUnit unit, HashMap<AnnUnit, String> unitsStrings) {
		return formatLength(getRulerLength(points), precision, unit, unitsStrings);
	}

	/**
	 * Sums distances between consecutive points, measuring a polyline; fewer than two points give
	 * 0.
	 */
	public static double getRulerLength(LeadPointD[] points) {
		if (points == null) {
			ExceptionHelper.argumentNullException("points"); //$NON-NLS-1$
		}

		double rulerLength = 0;

		for (int point = 0; point < points.length - 1; point++) {
			rulerLength += getRulerLengthFromTwoPoints(points[point], points[point + 1]);
		}

		return rulerLength;
	}

	public static double getRulerLengthFromTwoPoints(LeadPointD startPoint, LeadPointD endPoint) {
		return Utils.distance(startPoint, endPoint);
	}

	/**
	 * Returns two points per tick, offset by tickMarkSize/(2*lengthFactor) to either side of the
	 * line, so a tick's full length is tickMarkSize divided by its length factor.
	 */
	public static LeadPointD[] getTickMarks(AnnContainerMapper mapper, LeadPointD startPoint, LeadPointD endPoint, LeadLengthD tickMarkSize, AnnUnit unit, int mapperFlags) {
		// PIXEL is measured as container UNIT values; the smart units calibrate in INCH and
		// MICROMETER, the units formatLength converts them to.
		if (unit == AnnUnit.PIXEL) {
			unit = AnnUnit.UNIT;
		}

		if (mapper == null) {
			ExceptionHelper.argumentNullException("mapper"); //$NON-NLS-1$
		}

		AnnUnit calibrationUnit = unit;
		if (calibrationUnit == AnnUnit.SMART_ENGLISH) {
			calibrationUnit = AnnUnit.INCH;
		} else if (calibrationUnit == AnnUnit.SMART_METRIC) {
			calibrationUnit = AnnUnit.MICROMETER;
		}

		double rulerLength = getRulerLengthFromTwoPoints(startPoint, endPoint);
		double rulerLengthInUnit = AnnUnitConverter.convert(rulerLength, AnnUnit.UNIT, calibrationUnit);

		LeadPointD newStartPoint = mapper.pointFromContainerCoordinates(startPoint, mapperFlags);
		LeadPointD newEndPoint = mapper.pointFromContainerCoordinates(endPoint, mapperFlags);

		double tickMarkSizeInContainerCoordinate = mapper.lengthFromContainerCoordinates(tickMarkSize,
				AnnFixedStateOperations.ZOOMING.getValue() | mapperFlags);

		double rulerLengthInContainerCoordinate = getRulerLength(new LeadPointD[] { newStartPoint, newEndPoint });

		// A zero or NaN mapped length returns null before any direction vectors are computed.
		if (rulerLengthInContainerCoordinate == 0 || Double.isNaN(rulerLengthInContainerCoordinate)) {
			return null;
		}

		LeadPointD unitVector = Utils.getUnitVector(newStartPoint, newEndPoint);
		LeadPointD perpendicularVector = Utils.getUnitVectorPerpendicular(newStartPoint, newEndPoint);

		RulerMetadata metadata = new RulerMetadata();

		// Tick spacing is aimed at 8 to 12 times the calibration scale, truncated to int; the
		// ratio passed below is mapped units per calibration unit.
		int minValue = (int) (8.0 * mapper.getCalibrationScale());
		int maxValue = (int) (12.0 * mapper.getCalibrationScale());

		int tickUnit = computeTickUnit(rulerLengthInContainerCoordinate / rulerLengthInUnit, calibrationUnit, minValue, maxValue, metadata);
		int factor = metadata.OutFactor;
		int divisor = metadata.OutDivisor;

		if (factor == 0) {
			return null;
		}

		// Example continuing the INCH case: a 2-inch ruler 192 mapped units long at scale 1 gives
		// rulerUnit 8*2/1 = 16 and dx 192/16 = 12. The 16 ticks sit at 0, 12, ..., 180, with tick
		// 8 full length and tick 4 half length.
		double rulerUnit = factor * rulerLengthInUnit / divisor;
		double rulerUnitInContainerCoordinate = mapper.getCalibrationScale() * rulerUnit;

		double dx = rulerLengthInContainerCoordinate / rulerUnitInContainerCoordinate;

		// ceil rounds up a fractional count; ticks start at the start point and step by dx, so
		// with a whole count the end point gets no tick.
		int numberOfTicks = (int) Math.ceil(rulerUnitInContainerCoordinate);

		LeadPointD[] points = new LeadPointD[numberOfTicks * 2];

		for (int tick = 0; tick < numberOfTicks; tick++) {

			int factorLength = getTickLengthFactor(tick, tickUnit);

			LeadLengthD factoredSize = new LeadLengthD(tickMarkSizeInContainerCoordinate / (factorLength * 2));
			LeadPointD startPointTransform = Utils.transformPoint(unitVector, new LeadLengthD(tick * dx), newStartPoint);

			points[tick * 2] = Utils.transformPoint(perpendicularVector, factoredSize, startPointTransform);

			// The vector is negated on every tick and never restored, so the side of points[2t]
			// alternates between ticks; each pair still straddles the line.
			perpendicularVector.setX(-perpendicularVector.getX());
			perpendicularVector.setY(-perpendicularVector.getY());

			points[(tick * 2) + 1] = Utils.transformPoint(perpendicularVector, factoredSize, startPointTransform);
		}

		return points;
	}
}
