/*
 * Keeps two rulers as four points of the inherited point list and shows the second ruler's length
 * under its own label. The constructor adds all four points, so the getters and setters can index
 * them directly. updateSecondPoints derives the second ruler from the first, and hitTest stores
 * which ruler a point falls on so a later move affects only that ruler.
 */
package belvira.annotations.core;

import belvira.LeadLengthD;
import belvira.LeadPointD;

/**
 * Two rulers that cross: Points[0..1] are the start and end of the first ruler and Points[2..3]
 * those of the second. Their lengths are shown as the "RulerLength" and "SecondaryRulerLength"
 * labels. hitTest records which ruler was hit, so an edit moves only that one.
 */
public class AnnCrossProductObject extends AnnPolyRulerObject
{
	public static final String FIRST_RULER_HIT_TEST_OBJECT = "FirstRuler";
	public static final String SECOND_RULER_HIT_TEST_OBJECT = "SecondRuler";

	private String hitTestedRuler = "";

	public AnnCrossProductObject()
	{
		setId(CROSS_PRODUCT_OBJECT_ID);
		getLabels().put("SecondaryRulerLength", new AnnLabel());
		for (int i = 0; i < 4; i++)
			getPoints().add(LeadPointD.getEmpty());
	}

	@Override
	protected AnnObject create()
	{
		return new AnnCrossProductObject();
	}

	@Override
	public String getFriendlyName()
	{
		return "Cross Product";
	}

	public LeadPointD getFirstStartPoint()
	{
		return getPoints().get(0);
	}

	public void setFirstStartPoint(LeadPointD value)
	{
		// The point is stored as a clone, so the caller's object stays separate; updatePoint, by
		// contrast, stores the point it is given.
		getPoints().set(0, value.clone());
	}

	public LeadPointD getFirstEndPoint()
	{
		return getPoints().get(1);
	}

	public void setFirstEndPoint(LeadPointD value)
	{
		getPoints().set(1, value.clone());
	}

	public LeadPointD getSecondStartPoint()
	{
		return getPoints().get(2);
	}

	public LeadPointD getSecondEndPoint()
	{
		return getPoints().get(3);
	}

	/** Where the two rulers (as lines) cross. */
	public LeadPointD getIntersectionPoint()
	{
		return Utils.intersect(getFirstStartPoint(), getFirstEndPoint(), getSecondStartPoint(), getSecondEndPoint());
	}

	/**
	 * Places the second ruler across the middle of the first, at right angles and as long.
	 */
	public void updateSecondPoints()
	{
		LeadPointD start = getFirstStartPoint();
		LeadPointD end = getFirstEndPoint();
		// Example: a first ruler from (0,0) to (4,0) gives middle (2,0) and half length 2, so the
		// second ruler runs from (2,2) to (2,-2), or the reverse depending on the perpendicular's
		// direction.
		LeadPointD middle = new LeadPointD((start.getX() + end.getX()) / 2, (start.getY() + end.getY()) / 2);
		LeadPointD perpendicular = Utils.getUnitVectorPerpendicular(start, end);
		LeadLengthD half = new LeadLengthD(Utils.distance(start, end) / 2);
		getPoints().set(2, Utils.transformPoint(perpendicular, half, middle));
		// Negating the length puts the second end point on the other side of the middle.
		half.setValue(-half.getValue());
		getPoints().set(3, Utils.transformPoint(perpendicular, half, middle));
	}

	/** Replaces one of the four ruler end points (index as in the class comment). */
	public void updatePoint(int index, LeadPointD point)
	{
		getPoints().set(index, point);
	}

	/** Moves one ruler (0 first, 1 second) by the offset. */
	public void moveLine(int rulerIndex, double offsetX, double offsetY)
	{
		// rulerIndex 0 moves points 0 and 1, and rulerIndex 1 moves points 2 and 3; each point is
		// replaced by a new one.
		for (int i = rulerIndex * 2; i < rulerIndex * 2 + 2; i++)
		{
			LeadPointD point = getPoints().get(i);
			getPoints().set(i, new LeadPointD(point.getX() + offsetX, point.getY() + offsetY));
		}
	}

	/** The ruler the last hit test found (FIRST_RULER_HIT_TEST_OBJECT or SECOND_...), or "". */
	public String getHitTestedRuler()
	{
		return hitTestedRuler;
	}

	@Override
	public boolean hitTest(LeadPointD point, double buffer)
	{
		// The first ruler is tested first, so a point within buffer of both rulers, as near the
		// crossing, counts as the first.
		if (Utils.hitTestLine(getFirstStartPoint(), getFirstEndPoint(), point, buffer, true))
			hitTestedRuler = FIRST_RULER_HIT_TEST_OBJECT;
		else if (Utils.hitTestLine(getSecondStartPoint(), getSecondEndPoint(), point, buffer, true))
			hitTestedRuler = SECOND_RULER_HIT_TEST_OBJECT;
		else
			hitTestedRuler = "";
		return hitTestedRuler.length() > 0;
	}
}
