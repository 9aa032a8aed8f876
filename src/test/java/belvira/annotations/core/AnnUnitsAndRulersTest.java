/*
 * Checks the static unit-conversion and ruler helpers against values worked out by hand. It covers
 * unit-to-unit, pixel and angle conversion, the length of a polyline, and length strings written
 * in a fixed locale. It also checks the ends of the gauge bars that a default container mapper
 * places across a ruler.
 */
package belvira.annotations.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Locale;

import org.junit.Test;

import belvira.LeadLengthD;
import belvira.LeadPointD;

/** Unit conversion and ruler measurement: static helpers that need no licence. */
public class AnnUnitsAndRulersTest {

	@Test
	public void convertsBetweenUnitsAndPixels() {
		// container units are 1/720 inch
		assertEquals(1.0, AnnUnitConverter.convert(720, AnnUnit.UNIT, AnnUnit.INCH), 1e-9);
		assertEquals(72.0, AnnUnitConverter.convert(1, AnnUnit.INCH, AnnUnit.POINT), 1e-9);
		assertEquals(25.4, AnnUnitConverter.convert(1, AnnUnit.INCH, AnnUnit.MILLIMETER), 1e-6);
		// a DPI of 0 falls back to 96
		assertEquals(96.0, AnnUnitConverter.convertToPixels(72, AnnUnit.POINT, 0), 1e-9);
		// 300 pixels at 150 DPI is 2 inches.
		assertEquals(2.0, AnnUnitConverter.convertFromPixels(300, AnnUnit.INCH, 150), 1e-9);
		// A negative DPI also falls back to 96, so 192 pixels is 2 inches, or 50.8 mm.
		assertEquals(50.8, AnnUnitConverter.convertFromPixels(192, AnnUnit.MILLIMETER, -1), 1e-6);
		assertEquals(Math.PI, AnnUnitConverter.convertAngularUnit(180, AnnAngularUnit.DEGREE, AnnAngularUnit.RADIAN), 1e-12);
		assertEquals(90.0, AnnUnitConverter.convertAngularUnit(Math.PI / 2, AnnAngularUnit.RADIAN, AnnAngularUnit.DEGREE), 1e-12);
		// The unit-name map supplies the "In" suffix that appears in the length strings formatted
		// below.
		assertEquals("In", AnnUnitConverter.getUnits().get(AnnUnit.INCH));
		// a pixel is 1/96 inch
		assertEquals(96.0, AnnUnitConverter.convert(720, AnnUnit.UNIT, AnnUnit.PIXEL), 1e-9);
	}

	@Test
	public void measuresAndFormatsRulerLengths() {
		LeadPointD[] points = { new LeadPointD(0, 0), new LeadPointD(3, 4), new LeadPointD(3, 10) };
		// The length is the sum of the segment lengths: 5 for the 3-4-5 step plus 6 for the
		// vertical step, which gives 11.
		assertEquals(11.0, RulerHelper.getRulerLength(points), 1e-9);
		// A single point has no segment, so its length is 0.
		assertEquals(0.0, RulerHelper.getRulerLength(new LeadPointD[] { new LeadPointD(5, 5) }), 0);

		Locale saved = Locale.getDefault();
		// The locale is pinned to US so that the decimal separator in the expected strings is a
		// dot.
		Locale.setDefault(Locale.US);
		try {
			// 50 inches split into 1 yard, 1 foot and 2 inches
			assertEquals("1 yd 1 ft 2.00 In",
					RulerHelper.getLengthString(new LeadLengthD(50 * 720), 2, AnnUnit.SMART_ENGLISH, AnnUnitConverter.getUnits()));
			// 15 mm in smart metric picks centimeters
			assertEquals("1.5 cm",
					RulerHelper.getLengthString(new LeadLengthD(15 / 25.4 * 720), 1, AnnUnit.SMART_METRIC, AnnUnitConverter.getUnits()));
			// The two points differ by (432, 576), which is 144 times a 3-4-5 triangle. The
			// distance is therefore 720 units, which is 1 inch, shown with 3 decimals.
			assertEquals("1.000 In",
					RulerHelper.getLengthStringFromPoint(new LeadPointD(0, 0), new LeadPointD(432, 576), 3, AnnUnit.INCH, AnnUnitConverter.getUnits()));
		} finally {
			// The default locale is restored even when an assertion fails, so later tests see the
			// JVM's own locale.
			Locale.setDefault(saved);
		}
	}

	@Test
	public void gaugeBarsStandAcrossTheRulerEnds() {
		AnnContainerMapper mapper = AnnContainerMapper.createDefault();
		// 720 units wide at 96 DPI is 96 pixels; a 72-unit gauge is 9.6 pixels, half on each side
		LeadPointD[] gauge = RulerHelper.getGaugePoints(mapper, new LeadPointD(0, 0), new LeadPointD(720, 0),
				new LeadLengthD(72), AnnFixedStateOperations.NONE.getValue());
		// Points 0 and 1 form the bar at the start point, and points 2 and 3 form the bar at the
		// end point, 96 pixels along.
		assertEquals(0.0, gauge[0].getX(), 1e-9);
		assertEquals(96.0, gauge[2].getX(), 1e-9);
		assertEquals(9.6, Math.abs(gauge[0].getY() - gauge[1].getY()), 1e-9);
		// The end bar is symmetric about the ruler line at y = 0.
		assertEquals(-gauge[2].getY(), gauge[3].getY(), 1e-9);

		LeadPointD same = new LeadPointD(1, 1);
		// Coincident endpoints give no direction to stand a bar across, and the helper returns
		// null.
		assertNull(RulerHelper.getGaugePoints(mapper, same, same, new LeadLengthD(72), 0));
	}
}
