/*
 * Builds a pointer annotation on the polyline base and adds only the arrowhead geometry at
 * Points[0]. The wing length is a fixed default with no setter, and the arrow points are
 * recomputed from the current points on every call.
 */
package belvira.annotations.core;

import belvira.LeadLengthD;
import belvira.LeadPointD;

/** A line with an arrowhead at its first point. */
public class AnnPointerObject extends AnnPolylineObject
{
	// half the opening of the arrowhead, in degrees
	private static final double ARROW_ANGLE = 30;

	private LeadLengthD arrowLength;

	public AnnPointerObject()
	{
		setId(POINTER_OBJECT_ID);
		arrowLength = new LeadLengthD(240);
	}

	@Override
	protected AnnObject create()
	{
		return new AnnPointerObject();
	}

	@Override
	public String getFriendlyName()
	{
		return "Pointer";
	}

	/** Length of the arrowhead wings, in container units (drawn at a fixed size when zooming). */
	public LeadLengthD getArrowLength()
	{
		return arrowLength;
	}

	/**
	 * The arrowhead: {end of one wing, tip, end of the other wing}. The tip is the first point and
	 * the wings lean back toward the second point by 30 degrees on each side. Null with fewer than
	 * two points.
	 */
	public LeadPointD[] getArrowPoints()
	{
		if (getPoints().size() < 2)
			return null;

		LeadPointD tip = getPoints().get(0);
		// back lies arrowLength along the line from the tip toward Points[1]; e.g. tip (0, 0),
		// second point (1000, 0) and length 240 give back (240, 0), and the two 30-degree turns
		// put the wing ends near (207.8, ±120).
		LeadPointD back = Utils.transformPoint(Utils.getUnitVector(tip, getPoints().get(1)), arrowLength, tip);
		LeadPointD[] result = new LeadPointD[3];
		result[0] = AnnTransformer.rotatePointAt(back, ARROW_ANGLE, tip.getX(), tip.getY());
		// A copy, so editing the returned array does not move the object's own point.
		result[1] = tip.clone();
		result[2] = AnnTransformer.rotatePointAt(back, -ARROW_ANGLE, tip.getX(), tip.getY());
		return result;
	}
}
