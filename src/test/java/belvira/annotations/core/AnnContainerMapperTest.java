package belvira.annotations.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import belvira.LeadMatrix;
import belvira.LeadPointD;
import belvira.LeadRectD;
import belvira.LeadSizeD;

/**
 * Mapping between container units (1/720 inch) and device pixels, and the matrix and rectangle
 * rules it rests on.
 */
public class AnnContainerMapperTest {

	@Test
	public void mapsThroughResolutionAndViewTransform() {
		AnnContainerMapper mapper = new AnnContainerMapper(96, 96, 96, 96);
		// zoom 2, then scroll by (10, 20): the offset is not scaled
		mapper.updateDestinationRectangle(new LeadRectD(10, 20, 200, 200), new LeadSizeD(100, 100));

		LeadPointD device = mapper.pointFromContainerCoordinates(new LeadPointD(720, 360), AnnFixedStateOperations.NONE.getValue());
		assertEquals(202.0, device.getX(), 1e-9);
		assertEquals(116.0, device.getY(), 1e-9);

		LeadPointD back = mapper.pointToContainerCoordinates(device);
		assertEquals(720.0, back.getX(), 1e-6);
		assertEquals(360.0, back.getY(), 1e-6);

		// ignoring scrolling drops the offset only
		LeadPointD fixed = mapper.pointFromContainerCoordinates(new LeadPointD(720, 360), AnnFixedStateOperations.SCROLLING.getValue());
		assertEquals(192.0, fixed.getX(), 1e-9);
		assertEquals(96.0, fixed.getY(), 1e-9);

		// an inch of a 300 DPI image is still an inch (96 pixels) on a 96 DPI target
		AnnContainerMapper scaled = new AnnContainerMapper(300, 300, 96, 96);
		assertEquals(96.0, scaled.pointFromContainerCoordinates(new LeadPointD(720, 0), 0).getX(), 1e-3);

		// a font drawn twice as large on a 192 DPI target maps back to its own size
		AnnContainerMapper doubled = new AnnContainerMapper(96, 96, 192, 192);
		AnnFont font = new AnnFont("Arial", 12);
		AnnFont drawn = doubled.fontFromContainerCoordinates(font, 0);
		assertEquals(24.0, drawn.getFontSize(), 1e-9);
		assertEquals(12.0, doubled.fontToContainerCoordinates(drawn).getFontSize(), 1e-9);
	}

	@Test
	public void rotatedViewGivesNormalizedRectAndAngle() {
		AnnContainerMapper mapper = AnnContainerMapper.createDefault();
		LeadMatrix rotation = new LeadMatrix();
		rotation.rotateAt(90, 0, 0);
		mapper.updateTransform(rotation);

		// (720, 0) turns a quarter clockwise (y down) to (0, 96)
		LeadPointD p = mapper.pointFromContainerCoordinates(new LeadPointD(720, 0), 0);
		assertEquals(0.0, p.getX(), 1e-9);
		assertEquals(96.0, p.getY(), 1e-9);

		LeadRectD rect = new LeadRectD(720, 720, 720, 360);
		double angle = mapper.normalizeRectangle(rect, 0);
		assertEquals(90.0, angle, 1e-9);
		assertEquals(96.0, rect.getWidth(), 1e-9);
		assertEquals(48.0, rect.getHeight(), 1e-9);

		// the rectangle through two opposite corners is normalized whatever their order
		LeadRectD mapped = mapper.rectFromContainerCoordinates(new LeadRectD(0, 0, 720, 360), 0);
		assertEquals(-48.0, mapped.getLeft(), 1e-9);
		assertEquals(96.0, mapped.getBottom(), 1e-9);
	}

	@Test
	public void matrixInvertsAndRefusesSingular() {
		LeadMatrix m = new LeadMatrix(2, 0, 0, 4, 10, 20);
		LeadMatrix inverse = m.clone();
		inverse.invert();
		LeadPointD[] pts = { new LeadPointD(3, 5) };
		m.transformPoints(pts);
		assertEquals(16.0, pts[0].getX(), 1e-12);
		assertEquals(40.0, pts[0].getY(), 1e-12);
		inverse.transformPoints(pts);
		assertEquals(3.0, pts[0].getX(), 1e-12);
		assertEquals(5.0, pts[0].getY(), 1e-12);

		// the bounds of a rotated rect cover all four corners
		LeadMatrix r = new LeadMatrix();
		r.rotateAt(45, 0, 0);
		assertEquals(Math.sqrt(2) * 10, r.transformRect(new LeadRectD(0, 0, 10, 10)).getWidth(), 1e-9);

		assertThrows(IllegalStateException.class, () -> new LeadMatrix(1, 2, 2, 4, 0, 0).invert());
	}

	@Test
	public void rectangleUnionInflateAndContainment() {
		LeadRectD a = new LeadRectD(10, 10, 10, 10);
		// an empty rectangle adds nothing to a union, and the statics leave their arguments alone
		assertEquals(10.0, LeadRectD.unionRects(a, LeadRectD.getEmpty()).getX(), 0);
		LeadRectD u = LeadRectD.unionRects(LeadRectD.getEmpty(), a);
		assertEquals(10.0, u.getX(), 0);
		u = LeadRectD.unionRects(a, new LeadRectD(30, 0, 5, 5));
		assertEquals(0.0, u.getTop(), 0);
		assertEquals(35.0, u.getRight(), 0);
		assertEquals(10.0, a.getWidth(), 0);

		// a line (one zero side) is not empty and can be contained
		LeadRectD line = new LeadRectD(12, 15, 5, 0);
		assertFalse(line.isEmpty());
		assertTrue(a.containsRect(line));
		assertTrue(a.containsPoint(new LeadPointD(20, 20)));
		assertFalse(LeadRectD.getEmpty().containsPoint(new LeadPointD(0, 0)));

		LeadRectD grown = LeadRectD.inflateRect(a, 2, 3);
		assertEquals(8.0, grown.getX(), 0);
		assertEquals(16.0, grown.getHeight(), 0);
		// shrinking past zero resets to empty
		assertTrue(LeadRectD.inflateRect(a, -6, 0).isEmpty());
	}
}
