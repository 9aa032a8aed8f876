/*
 * Geometry, hit-testing, spline, enum-name, colour, Base64 and number-format helpers used by the
 * annotation code. The enum helpers share static name-to-code tables that are filled once when the
 * class loads. enumParse and enumToString reach these tables through getNameMap. The spline
 * methods split a point list into four-point windows and send each window to calculateSplineCurve.
 * The hit tests build on getUnitVector and hitTestLine: a Bezier is tested by sampling it into
 * short line segments. fixPoint and fixRectangle undo the scroll and zoom parts of an
 * AnnContainerMapper transform for items whose position stays fixed on screen.
 */
package belvira.annotations.core;

import android.graphics.Color;
import android.util.Base64;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import belvira.LeadLengthD;
import belvira.LeadMatrix;
import belvira.LeadPointD;
import belvira.LeadRectD;

/**
 * Stateless helper class; every member is static and the only state is the lookup tables built in
 * the static initialisers below.
 */
public final class Utils {
	/**
	 * Absolute tolerance shared by isEqual, isZero and divide; values closer than this count as
	 * equal, with no scaling by magnitude.
	 */
	public static final double DOUBLE_DELTA = 0.000001;
	/**
	 * Pi to double precision, used by degreesToRadian.
	 */
	private static final double PI = 3.14159265358979323846;

	/**
	 * Each table like this maps the exact, case-sensitive serialized name of a member to its
	 * integer code. The tables are only read after the static block that fills them, and
	 * getNameMap picks a table by the enum class.
	 */
	private static HashMap<String, Integer> fontStyleMap = new HashMap<String, Integer>();

	static {
		fontStyleMap.put("Normal", AnnFontStyle.NORMAL.getValue());
		fontStyleMap.put("Italic", AnnFontStyle.ITALIC.getValue());
		fontStyleMap.put("Oblique", AnnFontStyle.OBLIQUE.getValue());
	}

	private static HashMap<String, Integer> fontStretchMap = new HashMap<String, Integer>();

	static {
		fontStretchMap.put("Normal", AnnFontStretch.NORMAL.getValue());
		fontStretchMap.put("UltraCondensed", AnnFontStretch.ULTRA_CONDENSED.getValue());
		fontStretchMap.put("ExtraCondensed", AnnFontStretch.EXTRA_CONDENSED.getValue());
		fontStretchMap.put("Condensed", AnnFontStretch.CONDENSED.getValue());
		fontStretchMap.put("SemiCondensed", AnnFontStretch.SEMI_CONDENSED.getValue());
		fontStretchMap.put("SemiExpanded", AnnFontStretch.SEMI_EXPANDED.getValue());
		fontStretchMap.put("Expanded", AnnFontStretch.EXPANDED.getValue());
		fontStretchMap.put("ExtraExpanded", AnnFontStretch.EXTRA_EXPANDED.getValue());
		fontStretchMap.put("UltraExpanded", AnnFontStretch.ULTRA_EXPANDED.getValue());
	}

	private static HashMap<String, Integer> fontWeightMap = new HashMap<String, Integer>();

	static {
		fontWeightMap.put("Normal", AnnFontWeight.NORMAL.getValue());
		fontWeightMap.put("Thin", AnnFontWeight.THIN.getValue());
		fontWeightMap.put("ExtraLight", AnnFontWeight.EXTRA_LIGHT.getValue());
		fontWeightMap.put("Light", AnnFontWeight.LIGHT.getValue());
		fontWeightMap.put("Medium", AnnFontWeight.MEDIUM.getValue());
		fontWeightMap.put("SemiBold", AnnFontWeight.SEMI_BOLD.getValue());
		fontWeightMap.put("Bold", AnnFontWeight.BOLD.getValue());
		fontWeightMap.put("ExtraBold", AnnFontWeight.EXTRA_BOLD.getValue());
		fontWeightMap.put("Black", AnnFontWeight.BLACK.getValue());
		fontWeightMap.put("ExtraBlack", AnnFontWeight.EXTRA_BLACK.getValue());
	}

	private static HashMap<String, Integer> strokeLineCapMap = new HashMap<String, Integer>();

	static {
		strokeLineCapMap.put("Flat", AnnStrokeLineCap.FLAT.getValue());
		strokeLineCapMap.put("Square", AnnStrokeLineCap.SQUARE.getValue());
		strokeLineCapMap.put("Round", AnnStrokeLineCap.ROUND.getValue());
		strokeLineCapMap.put("Triangle", AnnStrokeLineCap.TRIANGLE.getValue());
	}

	private static HashMap<String, Integer> strokeLineJoinMap = new HashMap<String, Integer>();

	static {
		strokeLineJoinMap.put("Miter", AnnStrokeLineJoin.MITER.getValue());
		strokeLineJoinMap.put("Bevel", AnnStrokeLineJoin.BEVEL.getValue());
		strokeLineJoinMap.put("Round", AnnStrokeLineJoin.ROUND.getValue());
		strokeLineJoinMap.put("MiterClipped", AnnStrokeLineJoin.MITER_CLIPPED.getValue());
	}

	private static HashMap<String, Integer> rubberStampTypeMap = new HashMap<String, Integer>();

	static {
		rubberStampTypeMap.put("StampApproved", AnnRubberStampType.STAMP_APPROVED.getValue());
		rubberStampTypeMap.put("StampAssigned", AnnRubberStampType.STAMP_ASSIGNED.getValue());
		rubberStampTypeMap.put("StampChecked", AnnRubberStampType.STAMP_CHECKED.getValue());
		rubberStampTypeMap.put("StampClient", AnnRubberStampType.STAMP_CLIENT.getValue());
		rubberStampTypeMap.put("StampCopy", AnnRubberStampType.STAMP_COPY.getValue());
		rubberStampTypeMap.put("StampDraft", AnnRubberStampType.STAMP_DRAFT.getValue());
		rubberStampTypeMap.put("StampExtended", AnnRubberStampType.STAMP_EXTENDED.getValue());
		rubberStampTypeMap.put("StampFax", AnnRubberStampType.STAMP_FAX.getValue());
		rubberStampTypeMap.put("StampFaxed", AnnRubberStampType.STAMP_FAXED.getValue());
		rubberStampTypeMap.put("StampImportant", AnnRubberStampType.STAMP_IMPORTANT.getValue());
		rubberStampTypeMap.put("StampInvoice", AnnRubberStampType.STAMP_INVOICE.getValue());
		rubberStampTypeMap.put("StampNotice", AnnRubberStampType.STAMP_NOTICE.getValue());
		rubberStampTypeMap.put("StampOfficial", AnnRubberStampType.STAMP_OFFICIAL.getValue());
		rubberStampTypeMap.put("StampOnFile", AnnRubberStampType.STAMP_ON_FILE.getValue());
		rubberStampTypeMap.put("StampPaid", AnnRubberStampType.STAMP_PAID.getValue());
		rubberStampTypeMap.put("StampPassed", AnnRubberStampType.STAMP_PASSED.getValue());
		rubberStampTypeMap.put("StampPending", AnnRubberStampType.STAMP_PENDING.getValue());
		rubberStampTypeMap.put("StampProcessed", AnnRubberStampType.STAMP_PROCESSED.getValue());
		rubberStampTypeMap.put("StampReceived", AnnRubberStampType.STAMP_RECEIVED.getValue());
		rubberStampTypeMap.put("StampRejected", AnnRubberStampType.STAMP_REJECTED.getValue());
		rubberStampTypeMap.put("StampRelease", AnnRubberStampType.STAMP_RELEASE.getValue());
		rubberStampTypeMap.put("StampSent", AnnRubberStampType.STAMP_SENT.getValue());
		rubberStampTypeMap.put("StampShipped", AnnRubberStampType.STAMP_SHIPPED.getValue());
		rubberStampTypeMap.put("StampTopSecret", AnnRubberStampType.STAMP_TOP_SECRET.getValue());
		rubberStampTypeMap.put("StampUrgent", AnnRubberStampType.STAMP_URGENT.getValue());
		rubberStampTypeMap.put("StampVoid", AnnRubberStampType.STAMP_VOID.getValue());
	}

	private static HashMap<String, Integer> unitMap = new HashMap<String, Integer>();

	static {
		unitMap.put("Unit", AnnUnit.UNIT.getValue());
		unitMap.put("Display", AnnUnit.DISPLAY.getValue());
		unitMap.put("Document", AnnUnit.DOCUMENT.getValue());
		unitMap.put("SmartEnglish", AnnUnit.SMART_ENGLISH.getValue());
		unitMap.put("SmartMetric", AnnUnit.SMART_METRIC.getValue());
		unitMap.put("Inch", AnnUnit.INCH.getValue());
		unitMap.put("Millimeter", AnnUnit.MILLIMETER.getValue());
		unitMap.put("Point", AnnUnit.POINT.getValue());
		unitMap.put("Feet", AnnUnit.FEET.getValue());
		unitMap.put("Yard", AnnUnit.YARD.getValue());
		unitMap.put("Micrometer", AnnUnit.MICROMETER.getValue());
		unitMap.put("Centimeter", AnnUnit.CENTIMETER.getValue());
		unitMap.put("Meter", AnnUnit.METER.getValue());
		unitMap.put("Twip", AnnUnit.TWIP.getValue());
		unitMap.put("Pixel", AnnUnit.PIXEL.getValue());
	}

	/**
	 * The key "Center" also appears in the horizontal table; no clash arises because the table is
	 * chosen by the enum class first.
	 */
	private static HashMap<String, Integer> verticalAlignmentMap = new HashMap<String, Integer>();

	static {
		verticalAlignmentMap.put("Top", AnnVerticalAlignment.TOP.getValue());
		verticalAlignmentMap.put("Center", AnnVerticalAlignment.CENTER.getValue());
		verticalAlignmentMap.put("Bottom", AnnVerticalAlignment.BOTTOM.getValue());
	}

	private static HashMap<String, Integer> horizontalAlignmentMap = new HashMap<String, Integer>();

	static {
		horizontalAlignmentMap.put("Left", AnnHorizontalAlignment.LEFT.getValue());
		horizontalAlignmentMap.put("Center", AnnHorizontalAlignment.CENTER.getValue());
		horizontalAlignmentMap.put("Right", AnnHorizontalAlignment.RIGHT.getValue());
	}

	private static HashMap<String, Integer> fillRuleMap = new HashMap<String, Integer>();

	static {
		fillRuleMap.put("EvenOdd", AnnFillRule.EVEN_ODD.getValue());
		fillRuleMap.put("Nonzero", AnnFillRule.NONZERO.getValue());
	}

	private static HashMap<String, Integer> angularUnitMap = new HashMap<String, Integer>();

	static {
		angularUnitMap.put("Radian", AnnAngularUnit.RADIAN.getValue());
		angularUnitMap.put("Degree", AnnAngularUnit.DEGREE.getValue());
	}

	private static HashMap<String, Integer> textRotateMap = new HashMap<String, Integer>();

	static {
		textRotateMap.put("Rotate0", AnnTextRotate.ROTATE_0.getValue());
		textRotateMap.put("Rotate90", AnnTextRotate.ROTATE_90.getValue());
		textRotateMap.put("Rotate180", AnnTextRotate.ROTATE_180.getValue());
		textRotateMap.put("Rotate270", AnnTextRotate.ROTATE_270.getValue());
	}

	/**
	 * Returns the table for one of the twelve supported enum classes, or null for any other class;
	 * callers treat null as "the value is a plain number".
	 */
	private static Map<String, Integer> getNameMap(Class<?> type) {
		Map<String, Integer> map = null;
		if (type == AnnFontStretch.class) {
			map = fontStretchMap;
		} else if (type == AnnFontStyle.class) {
			map = fontStyleMap;
		} else if (type == AnnFontWeight.class) {
			map = fontWeightMap;
		} else if (type == AnnStrokeLineCap.class) {
			map = strokeLineCapMap;
		} else if (type == AnnStrokeLineJoin.class) {
			map = strokeLineJoinMap;
		} else if (type == AnnRubberStampType.class) {
			map = rubberStampTypeMap;
		} else if (type == AnnUnit.class) {
			map = unitMap;
		} else if (type == AnnVerticalAlignment.class) {
			map = verticalAlignmentMap;
		} else if (type == AnnHorizontalAlignment.class) {
			map = horizontalAlignmentMap;
		} else if (type == AnnFillRule.class) {
			map = fillRuleMap;
		} else if (type == AnnAngularUnit.class) {
			map = angularUnitMap;
		} else if (type == AnnTextRotate.class) {
			map = textRotateMap;
		}

		return map;
	}

	/**
	 * Return spline curve from 4 points with tension value
	 * 
	 * @param pt0
	 *            First point to calculate curve through it
	 * @param pt1
	 *            Second point (start curve point)
	 * @param pt2
	 *            Third point (end curve point)
	 * @param pt3
	 *            Fourth point to calculate curve through it
	 * @param tension
	 *            Curve tension value
	 * @return LeadPointD[] array of the calculated curve points
	 */
	public static LeadPointD[] calculateSplineCurve(LeadPointD pt0, LeadPointD pt1, LeadPointD pt2, LeadPointD pt3, double tension) {
		// Always 20 samples per segment, so a spline of n segments yields 20·n points and each
		// segment's end point repeats as the next segment's start.
		LeadPointD[] curve = new LeadPointD[20];

		// Hermite tangents at the segment ends: tangent at pt1 is tension·(pt2−pt0) and at pt2 is
		// tension·(pt3−pt1), so pt0 and pt3 only shape the curve and are not on it.
		double xC1 = tension * (pt2.getX() - pt0.getX());
		double yC1 = tension * (pt2.getY() - pt0.getY());
		double xC2 = tension * (pt3.getX() - pt1.getX());
		double yC2 = tension * (pt3.getY() - pt1.getY());

		// Cubic coefficients in power form, chosen so the curve equals pt1 at t=0 and pt2 at t=1.
		// At t=1 the X sum is (C1+C2+2p1−2p2)+(−2C1−C2−3p1+3p2)+C1+p1 = p2.
		double xConst = xC1 + xC2 + 2 * pt1.getX() - 2 * pt2.getX();
		double xSquared = -2 * xC1 - xC2 - 3 * pt1.getX() + 3 * pt2.getX();
		double xLinear = xC1;
		double xStaticValue = pt1.getX();

		double yConst = yC1 + yC2 + 2 * pt1.getY() - 2 * pt2.getY();
		double ySquared = -2 * yC1 - yC2 - 3 * pt1.getY() + 3 * pt2.getY();
		double yLinear = yC1;
		double yStaticValue = pt1.getY();

		for (int i = 0; i < curve.length; i++) {
			curve[i] = new LeadPointD();
		}

		for (int j = 0; j < curve.length; j++) {
			// t steps evenly from 0 to 1 inclusive: j=0 gives 0, j=19 gives 1, step 1/19.
			double jPercent = (double) j / (double) (curve.length - 1);

			// Each coordinate is cast to int, truncating toward zero, so curve points sit on
			// whole-number positions; for example, 3.9 becomes 3 and −3.9 becomes −3.
			curve[j] = new LeadPointD((int) (xConst * jPercent * jPercent * jPercent + xSquared * jPercent * jPercent + xLinear * jPercent + xStaticValue),
					(int) (yConst * jPercent * jPercent * jPercent + ySquared * jPercent * jPercent + yLinear * jPercent + yStaticValue));
		}

		return curve;
	}

	/**
	 * compare two strings with a case sensitive flag.
	 * 
	 * @param value1
	 *          First string to be compared.
	 * @param value2
	 *          Second string to be compared.
	 * @param ignoreCase
	 *          boolean variable, true to do not distinguish between lower and upper case or false to differentiate between lower and upper case.
	 * @return true if two strings are equal, false otherwise.
	 */
	public static boolean compare(String value1, String value2, boolean ignoreCase) {
		boolean result;

		// Equality is decided by compareTo returning 0. A null value1 throws NullPointerException.
		if (ignoreCase) {
			if (value1.compareToIgnoreCase(value2) == 0) {
				result = true;
			} else {
				result = false;
			}
		} else {
			if (value1.compareTo(value2) == 0) {
				result = true;
			} else {
				result = false;
			}
		}
		return result;
	}

	/**
	 * Convert an angle from degrees to radians
	 * 
	 * @param angle
	 *          angle in degrees
	 * @return angle in radians
	 */
	public static double degreesToRadian(double angle) {
		// Example: 90 degrees gives PI/2, about 1.5708.
		return (PI * angle / 180.0);
	}

	/**
	 * Calculate and return distance between two points
	 * 
	 * @param pt0
	 *          First point
	 * @param pt1
	 *          Second point
	 * @return double value distance
	 */
	public static double distance(LeadPointD pt0, LeadPointD pt1) {
		// Euclidean distance; for example, (0,0) and (3,4) give sqrt(9+16) = 5.
		return Math.sqrt((Math.pow((pt0).getX() - (pt1).getX(), 2)) + (Math.pow((pt0).getY() - (pt1).getY(), 2)));
	}

	/**
	 * Divide
	 * 
	 * @return quotient, or 0 if either value is zero
	 */
	public static double divide(double num, double den) {
		// Both operands are tested against DOUBLE_DELTA, so a tiny but non-zero denominator also
		// yields 0 rather than a huge quotient; for example, divide(5, 0.0000005) returns 0.0.
		return (isZero(num) || isZero(den)) ? 0.0 : num / den;
	}

	/**
	 * Get the numeric value of a given string constant
	 * 
	 * @param type
	 *          class of enum
	 * @param value
	 *          string representation of the enum
	 */
	public static int enumParse(Class<?> type, String value) {
		int result;
		Map<String, Integer> map = getNameMap(type);

		// Known enum class: the name must be an exact key. An unknown name makes map.get return
		// null, and unboxing it into int throws NullPointerException.
		if (map != null) {
			result = map.get(value);
		} else {
			// Any other class: the text is taken as a decimal integer, and non-numeric text throws
			// NumberFormatException.
			result = Integer.parseInt(value);
		}

		return result;
	}

	/**
	 * Get string constant from a given numeric value of an enum
	 * 
	 * @param type
	 *          class of enum
	 * @param value
	 *          numeric value
	 */
	public static String enumToString(Class<?> type, int value) {
		String result;
		Map<String, Integer> map = getNameMap(type);

		if (map != null) {
			result = null;
			// Reverse lookup by linear scan over the names; equals on the boxed Integer compares
			// by value, not by identity.
			for (String name : map.keySet()) {
				if (map.get(name).equals(value)) {
					result = name;
					break;
				}
			}

			// No name has this code: the decimal text of the code is kept as the result, and the
			// case is also passed to ExceptionHelper.
			if (result == null) {
				result = Integer.valueOf(value).toString();
				ExceptionHelper.argumentOutOfRangeException("value", value, "Enum member not found");
			}
		} else {
			result = Integer.valueOf(value).toString();
		}

		return result;
	}

	/**
	 * Calculate angle between two points
	 * 
	 * @param pt1
	 *          first point
	 * @param pt2
	 *          second point
	 * @return degree value of the used angle
	 */
	public static double findAngle(LeadPointD pt1, LeadPointD pt2) {
		double angle;
		if (pt1.isEmpty() || pt1.isEmpty()) {
			angle = 0;
		} else {
			LeadPointD newPoint = subtractPoint(pt2, pt1);
			double xClicked = newPoint.getX();
			double yClicked = newPoint.getY();
			// Horizontal and vertical differences are handled first so the atan branch below never
			// divides by a zero X difference. The X and Y comparisons decide between 0/180 and
			// between 90/270.
			if (yClicked == 0) {
				if (pt2.getX() >= pt1.getX()) {
					angle = 0;
				} else {
					angle = 180;
				}
			} else if (xClicked == 0) {
				if (pt2.getY() >= pt1.getY()) {
					angle = 90;
				} else {
					angle = 270;
				}
			} else {
				// atan of |dy/dx| gives the base angle 0–90 in degrees (acos(−1) is pi). The
				// checks below move it into the right quadrant, giving a result in [0,360)
				// measured from +X toward +Y. Example: pt1 (0,0), pt2 (−1,1) gives base 45, then
				// 180−45 = 135.
				angle = ((Math.atan(Math.abs((yClicked / xClicked))) * 180) / (Math.acos(-1)));
				if ((pt2.getX() < pt1.getX()) && (pt2.getY() > pt1.getY())) {
					angle = 180 - angle;
				}
				if ((pt2.getX() < pt1.getX()) && (pt2.getY() < pt1.getY())) {
					angle = 180 + angle;

				}
				if ((pt2.getX() > pt1.getX()) && (pt2.getY() < pt1.getY())) {
					angle = 360 - angle;
				}
			}
		}

		return angle;
	}

	/**
	 * Adjust a point for the fixed state operations selected by the mask
	 * 
	 * @param fixedStateOpperation
	 *          mask of AnnFixedStateOperations flags that selects which operations to fix
	 */
	public static LeadPointD fixPoint(LeadPointD pt, AnnContainerMapper containerMapper, int fixedStateOpperation) {
		LeadPointD result = pt;

		// Scrolling: map the point back to unfixed coordinates, then forward again through a copy
		// of the transform whose translation has been cancelled. The point then keeps its place
		// regardless of the scroll offset.
		if ((AnnFixedStateOperations.SCROLLING.getValue() & fixedStateOpperation) == AnnFixedStateOperations.SCROLLING.getValue()) {
			LeadPointD ptTmp = containerMapper.pointFromContainerCoordinates(pt, AnnFixedStateOperations.NONE.getValue());
			LeadMatrix newMatrix = containerMapper.getTransform().clone();
			newMatrix.translate(-containerMapper.getTransform().getOffsetX(), -containerMapper.getTransform().getOffsetY());
			result = containerMapper.internalPointToContainerCoordinates(ptTmp, newMatrix);
		}

		// Zooming works on the result of the scrolling step, so the order of the two blocks
		// matters when both flags are set. The point is rebuilt through the inverted transform
		// without its offset and then scaled by the ratio of its unzoomed to its zoom-fixed
		// position.
		if ((AnnFixedStateOperations.ZOOMING.getValue() & fixedStateOpperation) == AnnFixedStateOperations.ZOOMING.getValue()) {
			LeadPointD ptTmp = containerMapper.pointFromContainerCoordinates(result, AnnFixedStateOperations.NONE.getValue());
			LeadPointD ptNewTmp = containerMapper.pointFromContainerCoordinates(result, AnnFixedStateOperations.ZOOMING.getValue());
			ptNewTmp = AnnTransformer.translatePoint(ptNewTmp, (-containerMapper.getTransform().getOffsetX() / containerMapper.getTransform().getM11()),
					(-containerMapper.getTransform().getOffsetY() / containerMapper.getTransform().getM22()));

			LeadMatrix newMatrix = containerMapper.getTransform().clone();
			newMatrix.invert();
			newMatrix.translate(-containerMapper.getTransform().getOffsetX() / containerMapper.getTransform().getM11(), -containerMapper.getTransform().getOffsetY()
					/ containerMapper.getTransform().getM22());
			LeadPointD ptTranslated = AnnTransformer.translatePoint(ptTmp, newMatrix.getOffsetX(), newMatrix.getOffsetY());
			newMatrix.translate(-newMatrix.getOffsetX(), -newMatrix.getOffsetY());
			LeadPointD ptContainer = containerMapper.internalPointToContainerCoordinates(ptTranslated, newMatrix);

			// The scale factors are per axis, so X and Y zoom are undone independently.
			result = AnnTransformer.scalePoint(ptContainer, (ptTmp.getX() / ptNewTmp.getX()), (ptTmp.getY() / ptNewTmp.getY()));
		}

		return result;
	}

	public static LeadRectD fixRectangle(LeadRectD rect, AnnContainerMapper containerMapper, int fixedStateOpperation) {
		// Only the top-left and bottom-right corners are fixed. The rectangle is then rebuilt from
		// them, so the result stays axis-aligned.
		LeadPointD[] points = { new LeadPointD(rect.getX(), rect.getY()), new LeadPointD(rect.getX() + rect.getWidth(), rect.getY() + rect.getHeight()) };

		for (int i = 0; i < points.length; i++) {
			points[i] = Utils.fixPoint(points[i], containerMapper, fixedStateOpperation);
		}

		// fromLTRB builds the result from the two fixed corners; the incoming rect parameter is
		// replaced, not modified.
		rect = LeadRectD.fromLTRB(points[0].getX(), points[0].getY(), points[1].getX(), points[1].getY());

		return rect;
	}

	/**
	 * Convert base64 string data to byte array
	 * 
	 * @param base64Data
	 *          string base64 encoded data
	 * @return byte array that represents data
	 */
	public static byte[] fromBase64String(String base64Data) {
		// DEFAULT flags decode standard Base64; malformed input makes the platform decoder throw
		// IllegalArgumentException.
		return Base64.decode(base64Data, Base64.DEFAULT);
	}

	/**
	 * Convert color HTML representation to Color
	 * 
	 * @param stringColor
	 *          HTML color representation as string
	 * @return Color instance that represents html color
	 */
	public static int fromColorString(String stringColor) {
		int result;

		// "Transparent" is matched in any letter case before the platform parser is used.
		if (stringColor.compareToIgnoreCase("Transparent") == 0) {
			result = Color.TRANSPARENT;
		} else {
			// Color.parseColor accepts #RRGGBB, #AARRGGBB and the colour names it knows; anything
			// else throws IllegalArgumentException. The "#AARRGGBB" text made by toColorString
			// parses back to the same int.
			result = Color.parseColor(stringColor);
		}

		return result;
	}

	/**
	 * Calculate and return bounding rectangle of two points
	 * 
	 * @param pt0
	 *          first point
	 * @param pt1
	 *          second point
	 * @return bounding rectangle
	 */
	public static LeadRectD getBoundingRectangle(LeadPointD pt0, LeadPointD pt1) {
		double left = Math.min(pt0.getX(), pt1.getX());
		double top = Math.min(pt0.getY(), pt1.getY());
		double right = Math.max(pt0.getX(), pt1.getX());
		double bottom = Math.max(pt0.getY(), pt1.getY());
		// left ≤ right and top ≤ bottom already hold here, so width and height are never negative.
		return new LeadRectD(left, top, Math.abs(right - left), Math.abs(bottom - top));
	}

	/**
	 * Constrains the drag end point for shape drawing. Note that the endPoint object passed in is
	 * modified in place and returned, not copied. Rectangle mode makes a square, line mode snaps
	 * to 0, 45 or 90 degrees, and cross-product mode makes the segment vertical. The first true
	 * flag wins.
	 */
	public static LeadPointD getExtendedPoint(LeadPointD startPoint, LeadPointD endPoint, boolean isRecatnlge, boolean isLine, boolean isCrossProduct) {
		LeadPointD lastPoint = endPoint;
		double dValueX = lastPoint.getX() - startPoint.getX();
		double dValueY = lastPoint.getY() - startPoint.getY();
		double absX = Math.abs(dValueX);
		double absY = Math.abs(dValueY);

		if (isRecatnlge) {
			// Square: the shorter side is grown to match the longer, moving away from the start
			// point. For example, start (0,0) and end (2,5) give |dx|=2 < |dy|=5, so x becomes
			// 2−(2−5) = 5 and the end becomes (5,5).
			if (absX < absY) {
				if (lastPoint.getX() > startPoint.getX()) {
					lastPoint.setX(lastPoint.getX() - (absX - absY));
				} else {
					lastPoint.setX(lastPoint.getX() + (absX - absY));
				}
			} else if (absX > absY) {
				if (lastPoint.getY() > startPoint.getY()) {
					lastPoint.setY(lastPoint.getY() - (absY - absX));
				} else {
					lastPoint.setY(lastPoint.getY() + (absY - absX));
				}
			}
		} else if (isLine) {
			// atan2(|dx|,|dy|) measures the angle from the vertical axis, in 0..pi/2.
			double angle = Math.atan2(absX, absY);

			// Within 22.5 degrees of vertical the X is snapped to the start. Between 22.5 and 67.5
			// the point moves to a diagonal. Beyond 67.5 the Y is snapped, making the line
			// horizontal.
			if (angle < Math.PI / 8) {
				lastPoint.setX(startPoint.getX());
			} else if (angle < (3 * Math.PI) / 8) {
				// Diagonal offset that keeps the same squared length split equally across both
				// axes, truncated to int. For example, |dx|=3 and |dy|=4 give (int)sqrt(12.5) = 3.
				int length = (int) Math.sqrt((absX * absX + absY * absY) / 2);

				// Same-sign deltas mean the diagonal runs along x=y, so both axes get the same
				// signed offset. Mixed signs give opposite offsets.
				if (dValueX * dValueY > 0) {
					if (dValueX < 0) {
						length = -length;
					}

					lastPoint.setX(startPoint.getX() + length);
					lastPoint.setY(startPoint.getY() + length);
				} else {
					if (dValueX < 0) {
						lastPoint.setX(startPoint.getX() - length);
						lastPoint.setY(startPoint.getY() + length);
					} else {
						lastPoint.setX(startPoint.getX() + length);
						lastPoint.setY(startPoint.getY() - length);
					}
				}
			} else {
				lastPoint.setY(startPoint.getY());
			}
		} else if (isCrossProduct) {
			// Cross-product mode only forces the end to the start's X, leaving Y as dragged.
			lastPoint.setX(startPoint.getX());
		}

		return lastPoint;
	}

	/**
	 * Calculate and return the unit vector of two points
	 * 
	 * @param pt0
	 *          first point
	 * @param pt1
	 *          second point
	 * @return unit vector
	 */
	public static LeadPointD getUnitVector(LeadPointD pt0, LeadPointD pt1) {
		LeadPointD result;

		LeadPointD newPoint = subtractPoint(pt1, pt0);
		double xClicked = newPoint.getX();
		double yClicked = newPoint.getY();
		// Coincident points have no direction, so the empty point is returned; callers such as
		// getUnitVectorPerpendicular check isEmpty for this case.
		if (xClicked == 0 && yClicked == 0) {
			result = LeadPointD.getEmpty();
		} else if (xClicked == 0 && (yClicked > 1)) {
			result = new LeadPointD(0, 1);
		} else if (xClicked == 0 && (yClicked < 1)) {
			result = new LeadPointD(0, -1);
		} else if (yClicked == 0 && (xClicked > 1)) {
			result = new LeadPointD(1, 0);
		} else if (yClicked == 0 && (xClicked < 1)) {
			result = new LeadPointD(-1, 0);
		} else {
			// General case: divide the difference by its length. For example, (0,0) to (3,4) gives
			// (0.6, 0.8).
			double newX = xClicked / Math.sqrt(xClicked * xClicked + yClicked * yClicked);
			double newY = yClicked / Math.sqrt(xClicked * xClicked + yClicked * yClicked);
			result = new LeadPointD(newX, newY);
		}
		return result;
	}

	public static LeadPointD getUnitVectorPerpendicular(LeadPointD pt0, LeadPointD pt1) {
		LeadPointD result = getUnitVector(pt0, pt1);
		if (!result.isEmpty()) {
			// Rotates the unit vector a quarter turn, (x,y) to (y,−x); for example, (1,0) becomes
			// (0,−1). An empty vector is passed through unchanged.
			result = new LeadPointD(result.getY(), -result.getX());
		}
		return result;
	}

	/**
	 * Test if testPoint is on bezier curve defined by points with startIndex
	 */
	public static boolean hitTestBezier(LeadPointD[] points, int startIndex, LeadPointD testPoint, double hitTestBuf) {
		boolean hit;
		double a;
		double b;
		double c;
		double d;

		// Uses the four control points points[startIndex] to points[startIndex+3], so the array
		// must hold at least startIndex+4 entries.
		double xax = points[startIndex + 0].getX();
		double xay = points[startIndex + 0].getY();

		double xbx = points[startIndex + 1].getX();
		double xby = points[startIndex + 1].getY();

		double xcx = points[startIndex + 2].getX();
		double xcy = points[startIndex + 2].getY();

		double xdx = points[startIndex + 3].getX();
		double xdy = points[startIndex + 3].getY();

		// The cubic Bezier is rewritten in s = 2t−1, which runs from −1 to 1. At s=−1 the sum
		// −c+a−d+b reduces to the first control point, and at s=1 the sum c+a+d+b reduces to the
		// last.
		a = ((xdx - xcx) - xbx + xax) * 3;
		a /= 8;
		b = (xdx + xax) / 2 - a;
		c = ((xbx - xcx) * 3 + xdx - xax) / 8;
		d = (xdx - xax) / 2 - c;

		double ya = ((xdy - xcy) - xby + xay) * 3;
		ya /= 8;
		double yb = (xdy + xay) / 2 - ya;
		double yc = ((xby - xcy) * 3 + xdy - xay) / 8;
		double yd = (xdy - xay) / 2 - yc;

		LeadPointD PointNew;
		LeadPointD PointOld;
		double x, y;

		hit = false;
		PointNew = new LeadPointD(0.0, 0.0);
		PointOld = points[startIndex].clone();

		// The curve is sampled every 0.1 of t and each chord is tested with hitTestLine. Because
		// adding 0.1 in floating point reaches about 0.9999999999999999 after ten steps, one more
		// sample lands at the curve's end. The loop stops at the first hit.
		for (double t = 0; (t < 1) && !hit; t += 0.1) {
			x = (c * (2 * t - 1) * (2 * t - 1) * (2 * t - 1)) + (a * (2 * t - 1) * (2 * t - 1)) + (d * (2 * t - 1)) + b;
			y = (yc * (2 * t - 1) * (2 * t - 1) * (2 * t - 1)) + (ya * (2 * t - 1) * (2 * t - 1)) + (yd * (2 * t - 1)) + yb;

			PointNew.setX(x);
			PointNew.setY(y);
			// Bounds are checked so that each chord acts as a segment with a margin, not an
			// infinite line. PointOld only advances on a miss.
			if (hitTestLine(PointOld, PointNew, testPoint, hitTestBuf, true)) {
				hit = true;
			} else {
				PointOld = PointNew.clone();
			}

		}

		return hit;
	}

	/**
	 * Detect if testPoint is within hitTestBuffer of the line through startPoint and endPoint
	 */

	public static boolean hitTestLine(LeadPointD startPoint, LeadPointD endPoint, LeadPointD testPoint, double hitTestBuffer, boolean checkBounds) {
		boolean hit = false;
		double minX;
		double minY;
		double maxX;
		double maxY;
		double dy;

		// Quick rejection: the test point must lie inside the segment's bounding box grown by the
		// buffer on every side. Without checkBounds the test runs against the whole infinite line.
		if (checkBounds) {
			minX = Math.min(startPoint.getX(), endPoint.getX()) - hitTestBuffer;
			minY = Math.min(startPoint.getY(), endPoint.getY()) - hitTestBuffer;
			maxX = Math.max(startPoint.getX(), endPoint.getX()) + hitTestBuffer;
			maxY = Math.max(startPoint.getY(), endPoint.getY()) + hitTestBuffer;

			if ((testPoint.getX() < minX) || (testPoint.getX() > maxX) || (testPoint.getY() < minY) || (testPoint.getY() > maxY)) {
				return false;
			}
		}
		LeadPointD unitVector = Utils.getUnitVector(startPoint, endPoint);

		// 2D cross product of the offset with the unit direction, which is the signed
		// perpendicular distance from the line. For example, a line along +X from (0,0) with test
		// point (5,2) gives 2·1 − 5·0 = 2, a hit when the buffer is at least 2.
		dy = (testPoint.getY() - startPoint.getY()) * unitVector.getX() - (testPoint.getX() - startPoint.getX()) * unitVector.getY();

		if ((dy >= -hitTestBuffer) && (dy <= hitTestBuffer)) {
			hit = true;
		}

		return hit;
	}

	/**
	 * Test if testPoint is inside LeadPointCollection
	 */
	public static boolean hitTestPolygon(LeadPointCollection points, LeadPointD testPoint) {
		boolean hit = false;

		if ((points != null) && (points.size() != 0)) {
			// Even-odd ray casting: j trails i and starts at the last vertex, so the closing edge
			// from last to first is included. An empty or null collection never hits.
			int pnum = points.size(), j = pnum - 1;
			double dx = testPoint.getX(), dy = testPoint.getY();

			for (int i = 0; i < pnum; i++) {
				// An edge counts when it straddles the test Y and its crossing X lies right of the
				// test point. Each crossing flips the flag. The straddle check guarantees the two
				// Y values differ, so the division is never by zero.
				if (((points.get(i).getY() > dy) != (points.get(j).getY() > dy))
						&& (dx < (points.get(j).getX() - points.get(i).getX()) * (dy - points.get(i).getY()) / (points.get(j).getY() - points.get(i).getY()) + points
								.get(i).getX())) {
					hit = !hit;
				}
				j = i;
			}
		}

		return hit;
	}

	/**
	 * Test if testPoint is inside an array of points
	 */
	public static boolean hitTestPolygonArray(LeadPointD[] points, LeadPointD testPoint) {
		boolean hit = false;

		if ((points != null) && (points.length != 0)) {
			int pnum = points.length, j = pnum - 1;
			double dx = testPoint.getX(), dy = testPoint.getY();

			// Same crossing-count algorithm as hitTestPolygon, on a plain array.
			for (int i = 0; i < pnum; i++) {
				if (((points[i].getY() > dy) != (points[j].getY() > dy))
						&& (dx < (points[j].getX() - points[i].getX()) * (dy - points[i].getY()) / (points[j].getY() - points[i].getY()) + points[i].getX())) {
					hit = !hit;
				}
				j = i;
			}
		}

		return hit;
	}

	/**
	 * 
	 * calculates the intersection of two lines
	 * 
	 * @param pt0
	 *          pt1 coord of first line
	 * @param pt2
	 *          pt3 coord of second line line
	 * 
	 * @return intersection point as LeadPointD or empty point in case of no
	 *         intersection
	 */
	public static LeadPointD intersect(LeadPointD pt0, LeadPointD pt1, LeadPointD pt2, LeadPointD pt3) {
		double gradLine01, gradLine23, iX, iY;
		LeadPointD unitVector1, unitVector2, intersect;

		// find first line gradient
		unitVector1 = getUnitVector(pt0, pt1);
		unitVector2 = getUnitVector(pt2, pt3);

		iX = Double.NaN;
		iY = Double.NaN;

		// Slope as dy/dx of the unit vector; a vertical line has X 0, so the slope becomes
		// ±Infinity and is detected below.
		gradLine01 = unitVector1.getY() / unitVector1.getX();

		// find second line gradient
		gradLine23 = unitVector2.getY() / unitVector2.getX();

		// check for special case (vertical lines)
		if (Double.isInfinite(gradLine23) && Double.isInfinite(gradLine01)) {
			// two vertical dont intersect
			intersect = LeadPointD.getEmpty();

		} else {
			// One vertical line: the crossing X is that line's X, and Y comes from the other
			// line's point-slope form.
			if (Double.isInfinite(gradLine23)) {
				iX = pt2.getX();
				iY = (iX - pt0.getX()) * gradLine01 + pt0.getY();
			} else if (Double.isInfinite(gradLine01)) {
				iX = pt0.getX();
				iY = (iX - pt2.getX()) * gradLine23 + pt2.getY();
			} else {
				// Equal slopes leave iX and iY as NaN, so parallel non-vertical lines return a
				// point holding NaN rather than the empty point. Example: (0,0)-(2,2) with slope 1
				// and (0,2)-(2,0) with slope −1 give iX = (0−2+0−0)/(−1−1) = 1, iY = 1.
				if (gradLine01 != gradLine23) {
					iX = (pt0.getY() - pt2.getY() + pt2.getX() * gradLine23 - pt0.getX() * gradLine01) / (gradLine23 - gradLine01);
					iY = (iX - pt0.getX()) * gradLine01 + pt0.getY();
				}
			}

			// Both lines are treated as infinite, so the point may lie outside either segment.
			intersect = new LeadPointD(iX, iY);
		}

		return intersect;
	}

	/**
	 * Compare two double value and return true if the absolute difference less than one micro
	 * 
	 * @return true if object is equal
	 */
	public static boolean isEqual(double d1, double d2) {
		double compare = Math.abs((d1 - d2));

		// Strictly less than DOUBLE_DELTA, so a difference of exactly 0.000001 is not equal.
		return (compare < DOUBLE_DELTA) ? true : false;
	}

	public static int isFlipedReveresd(AnnContainerMapper containerMapper) {
		int result;

		LeadMatrix transformMatrix = containerMapper.getTransform();
		double m11 = transformMatrix.getM11();
		double m22 = transformMatrix.getM22();

		// Product of the signs of the two scale terms: 1 when neither or both axes are mirrored,
		// −1 when exactly one is. For example, m11=−2 and m22=3 give −1. A zero scale term gives
		// NaN, which the int cast turns into 0.
		result = (int) ((m11 / Math.abs(m11)) * (m22 / Math.abs(m22)));

		return result;
	}

	/**
	 * compare the value against zero
	 * 
	 * @param d
	 *          the value to be compared
	 * @return true if the value is equal to 0 within micro tolerance
	 */
	public static boolean isZero(double d) {
		// Same absolute tolerance as isEqual, measured against 0.
		return (Math.abs(d) < DOUBLE_DELTA) ? true : false;
	}

	public static String precisionFormat(int precision, double value) {
		// Default-locale formatter, so the decimal and grouping separators follow the device
		// locale. Example in an English locale: precision 2 and 1234.5 give "1,234.50".
		NumberFormat formatter = NumberFormat.getInstance();
		formatter.setMinimumFractionDigits(precision);
		// Minimum and maximum are both set, so exactly this many fraction digits appear; extra
		// digits are rounded half-even by the default rounding mode.
		formatter.setMaximumFractionDigits(precision);
		return formatter.format(value);
	}

	/**
	 * Calculate and return closed spline curve from array of points by specific tension value
	 * 
	 * @param points
	 *          LeadPointD array
	 * @param tension
	 *          Curve tension value
	 * @return LeadPointD[] array of the calculated curve points
	 */
	public static LeadPointD[] splineClosedCurve(LeadPointD[] points, double tension) {
		LeadPointD[] outPoint;
		List<Object> outPointList = new ArrayList<Object>();
		// Closed curve: one segment per point, from points[i] to the next point with wrap-around,
		// so the last segment returns to points[0]. The windows read points[2] and wrap indices,
		// so at least three points are needed.
		for (int i = 0; i < points.length; i++) {
			// The special cases wrap the window indices. For three points the windows are
			// (p2,p0,p1,p2), (p0,p1,p2,p0) and (p1,p2,p0,p1), giving 60 output points.
			if (i == 0) {
				outPoint = calculateSplineCurve(points[points.length - 1], points[0], points[1], points[2], tension);
			} else if (i == points.length - 1) {
				outPoint = calculateSplineCurve(points[i - 1], points[i], points[0], points[1], tension);
			} else if (i == points.length - 2) {
				outPoint = calculateSplineCurve(points[i - 1], points[i], points[i + 1], points[0], tension);
			} else {
				outPoint = calculateSplineCurve(points[i - 1], points[i], points[i + 1], points[i + 2], tension);
			}
			for (int j = 0; j < outPoint.length; j++) {
				outPointList.add(outPoint[j]);
			}
		}

		// Segments are concatenated in order; shared end points are not removed.
		return outPointList.toArray(new LeadPointD[0]);
	}

	/**
	 * Calculate and return spline curve from array of points by specific tension value
	 * 
	 * @param points
	 *          LeadPointD array
	 * @param tension
	 *          Curve tension value
	 * @return LeadPointD[] array of the calculated curve points
	 */
	public static LeadPointD[] splineCurve(LeadPointD[] points, double tension) {
		LeadPointD[] outPoint;
		List<Object> outPointList = new ArrayList<Object>();

		// Two points: a single segment whose outer neighbours are the end points themselves.
		if (points.length == 2) {
			// There are only 2 points, so calculate it
			outPoint = calculateSplineCurve(points[0], points[0], points[1], points[1], tension);
			if (outPoint != null) {
				for (int i = 0; i < outPoint.length; i++) {
					outPointList.add(outPoint[i]);
				}
			}
		} else {
			// Open curve: n−1 segments. The first and last windows repeat the end point as their
			// missing neighbour, for example (p0,p0,p1,p2) and (p0,p1,p2,p2) for three points.
			for (int i = 0; i < points.length - 1; i++) {
				if (i == 0) {
					outPoint = calculateSplineCurve(points[0], points[0], points[1], points[2], tension);
				} else if (i == points.length - 2) {
					outPoint = calculateSplineCurve(points[i - 1], points[i], points[i + 1], points[i + 1], tension);
				} else {
					outPoint = calculateSplineCurve(points[i - 1], points[i], points[i + 1], points[i + 2], tension);
				}
				for (int j = 0; j < outPoint.length; j++) {
					outPointList.add(outPoint[j]);
				}
			}
		}
		// With fewer than two points no segment is built and null is returned instead of an empty
		// array.
		LeadPointD[] result = null;
		if (outPointList.size() > 0) {
			result = outPointList.toArray(new LeadPointD[0]);
		}

		return result;
	}

	/**
	 * Subtract two LeadPointD
	 * 
	 * @return LeadPointD result of subtraction
	 */
	public static LeadPointD subtractPoint(LeadPointD pt1, LeadPointD pt0) {
		LeadPointD result;
		if (pt1.isEmpty() || pt1.isEmpty()) {
			result = new LeadPointD(0, 0);
		} else {
			// Difference pt1 − pt0, taken component-wise.
			result = new LeadPointD();
			result.setX(pt1.getX() - pt0.getX());
			result.setY(pt1.getY() - pt0.getY());
		}
		return result;
	}

	/**
	 * Convert byte array data to string base64 format
	 * 
	 * @param data
	 *          byte array to convert
	 * @return string base64 encoded data
	 */
	public static String toBase64String(byte[] data) {
		// DEFAULT flags produce standard Base64 with padding and line breaks inserted into long
		// output.
		return Base64.encodeToString(data, Base64.DEFAULT);
	}

	/**
	 * Convert Color to HTML color representation
	 * 
	 * @return html color representation
	 */
	public static String toColorString(int color) {
		// Formats all 32 bits as eight upper-case hex digits in alpha-red-green-blue order; for
		// example, opaque red 0xFFFF0000 gives "#FFFF0000".
		return String.format("#%08X", (0xFFFFFFFF & color));
	}

	/**
	 * Transform point along unit vector
	 */
	public static LeadPointD transformPoint(LeadPointD unitVector, LeadLengthD distance, LeadPointD point) {
		// Moves the point along the direction by the given length. For example, unit (0.6,0.8),
		// length 5 and point (1,1) give (4,5).
		return new LeadPointD(point.getX() + unitVector.getX() * distance.getValue(), point.getY() + unitVector.getY() * distance.getValue());
	}
}
