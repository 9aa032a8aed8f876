/*
 * Keeps a rectangle as four corner points and derives everything else from them. Rotation comes
 * from the first edge, mirroring from the winding of the corners, and the unrotated rectangle from
 * the edge lengths and the midpoint of a diagonal. setRect rebuilds the corners and reports the
 * change through onPointsChanged. Hit testing walks the four edges with wraparound.
 */
package belvira.annotations.core;

import belvira.LeadPointD;
import belvira.LeadRectD;

/**
 * A rectangle kept as its four corners, Points[0..3] = top-left, top-right, bottom-right,
 * bottom-left of the unrotated rectangle, so it can be rotated and mirrored. The angle is the
 * direction of the top edge (Points[0] to Points[1]); a mirrored rectangle is reported flipped
 * (mirrored top to bottom) or, when its top edge points left, reversed (mirrored left to right)
 * with the angle turned by 180 degrees.
 */
public class AnnRectangleObject extends AnnObject
{
	public AnnRectangleObject()
	{
		setId(RECTANGLE_OBJECT_ID);
		setRect(LeadRectD.getEmpty());
	}

	@Override
	protected AnnObject create()
	{
		return new AnnRectangleObject();
	}

	@Override
	public String getFriendlyName()
	{
		return "Rectangle";
	}

	@Override
	public boolean getSupportsFill()
	{
		return true;
	}

	@Override
	public boolean getSupportsStroke()
	{
		return true;
	}

	/**
	 * Replaces the corners with those of the unrotated rectangle.
	 */
	public void setRect(LeadRectD rect)
	{
		// The old corners are cleared first so exactly four points remain, and onPointsChanged is
		// called once after all four are added.
		getPoints().clear();
		getPoints().add(new LeadPointD(rect.getLeft(), rect.getTop()));
		getPoints().add(new LeadPointD(rect.getRight(), rect.getTop()));
		getPoints().add(new LeadPointD(rect.getRight(), rect.getBottom()));
		getPoints().add(new LeadPointD(rect.getLeft(), rect.getBottom()));
		onPointsChanged();
	}

	// true when the corners run counter-clockwise on screen (y down), that is the shape is mirrored
	private boolean isMirrored()
	{
		if (getPoints().size() < 4)
			return false;
		LeadPointD p0 = getPoints().get(0);
		LeadPointD p1 = getPoints().get(1);
		LeadPointD p3 = getPoints().get(3);
		// This is the cross product of the top and left edges; e.g. p0 (0, 0), p1 (10, 0) and p3
		// (0, 5) give 10*5 - 0*0 = 50, not mirrored, while p3 (0, -5) gives -50, mirrored.
		double cross = (p1.getX() - p0.getX()) * (p3.getY() - p0.getY()) - (p1.getY() - p0.getY()) * (p3.getX() - p0.getX());
		return cross < 0;
	}

	private double topEdgeAngle()
	{
		if (getPoints().size() < 2)
			return 0;
		return Utils.findAngle(getPoints().get(0), getPoints().get(1));
	}

	private boolean topEdgePointsLeft()
	{
		double angle = topEdgeAngle();
		// Angles above 90 up to 270 count as pointing left, and this split decides whether a
		// mirrored rectangle is reported reversed or flipped.
		return angle > 90 && angle <= 270;
	}

	/**
	 * The rotation in degrees, in [0, 360), clockwise on screen.
	 */
	public double getAngle()
	{
		double angle = topEdgeAngle();
		// A reversed rectangle's top edge runs backward, so the half turn brings the angle back;
		// e.g. 180 becomes 0 and 200 becomes 20.
		if (isReversed())
			angle = (angle + 180) % 360;
		return angle;
	}

	public boolean isFlipped()
	{
		// Flipped and reversed exclude each other, and an unmirrored rectangle is neither.
		return isMirrored() && !topEdgePointsLeft();
	}

	public boolean isReversed()
	{
		return isMirrored() && topEdgePointsLeft();
	}

	/**
	 * The unrotated rectangle: centered on the center of the corners, as wide as the top edge and
	 * as high as the left edge. Fewer than four points give the bounds.
	 */
	public LeadRectD getRect()
	{
		if (getPoints().size() < 4)
			return getBounds();

		LeadPointD p0 = getPoints().get(0);
		LeadPointD p1 = getPoints().get(1);
		LeadPointD p2 = getPoints().get(2);
		LeadPointD p3 = getPoints().get(3);
		double width = Utils.distance(p0, p1);
		double height = Utils.distance(p0, p3);
		double centerX = (p0.getX() + p2.getX()) / 2;
		double centerY = (p0.getY() + p2.getY()) / 2;
		// Example: corners (0, 0), (10, 0), (10, 5), (0, 5) give width 10, height 5 and center (5,
		// 2.5), so the rectangle (0, 0, 10, 5).
		return new LeadRectD(centerX - width / 2, centerY - height / 2, width, height);
	}

	/**
	 * Hits on the outline within the buffer; inside too when the interior counts (a fill is set).
	 */
	@Override
	public boolean hitTest(LeadPointD point, double buffer)
	{
		LeadPointCollection points = getPoints();
		if (points.size() < 2)
			return false;

		if (getHitTestInterior() && Utils.hitTestPolygon(points, point))
			return true;

		for (int i = 0; i < points.size(); i++)
		{
			LeadPointD start = points.get(i);
			// The modulo wraps the last corner back to the first, so the closing edge is tested
			// too.
			LeadPointD end = points.get((i + 1) % points.size());
			if (Utils.hitTestLine(start, end, point, buffer, true))
				return true;
		}
		return false;
	}
}
