/*
 * Edits an existing cross product annotation through five thumbs. Thumbs 0 to 3 are the two
 * rulers' start and end points, and thumb 4 is their intersection. Dragging an endpoint thumb
 * moves that single point. Dragging the intersection thumb goes to the base class's move. Moving
 * the object's body shifts only the ruler recorded as hit-tested. Rotation uses the first ruler's
 * start and the second ruler's end as its reference points.
 */
package belvira.annotations.designers;

import belvira.LeadPointD;
import belvira.annotations.core.AnnContainer;
import belvira.annotations.core.AnnCrossProductObject;
import belvira.annotations.core.AnnObject;
import belvira.annotations.core.AnnTransformer;
import belvira.annotations.core.IAnnAutomationControl;
import belvira.annotations.core.Utils;

public class AnnCrossProductEditDesigner extends AnnEditDesigner 
{
	public AnnCrossProductEditDesigner(IAnnAutomationControl automationControl, AnnContainer container, AnnCrossProductObject annCrossProductObject)
	{
		super(automationControl, container, annCrossProductObject);
	}

	@Override
	protected LeadPointD[] getRotationReferencePoints()
	{
		// Stays null when the target is not a cross product.
		LeadPointD[] result = null;

		AnnObject target = getTargetObject();

		AnnCrossProductObject crossProduct = (target instanceof AnnCrossProductObject) ? (AnnCrossProductObject) target : null;

		if (crossProduct != null)
		{
			result = new LeadPointD[2];
			result[0] =crossProduct.getFirstStartPoint();
			result[1] = crossProduct.getSecondEndPoint();
		}

		return result;
	}

	@Override
	public LeadPointD[] getThumbLocations()
	{
		AnnObject target = getTargetObject();
		AnnCrossProductObject crossProduct = (target instanceof AnnCrossProductObject) ? (AnnCrossProductObject) getTargetObject() : null;

		LeadPointD[] result;
		// The order of these points sets the thumb indices that moveThumb switches on.
		result = new LeadPointD[5];
		result[0] = crossProduct.getFirstStartPoint();
		result[1] = crossProduct.getFirstEndPoint();
		result[2] = crossProduct.getSecondStartPoint();
		result[3] = crossProduct.getSecondEndPoint();
		result[4] = crossProduct.getIntersectionPoint();

		return result;
	}

	@Override
	protected void move(double dx, double dy)
	{
		AnnObject target = getTargetObject();

		AnnCrossProductObject crossProduct = (target instanceof AnnCrossProductObject) ? (AnnCrossProductObject) target : null;

		if (crossProduct != null)
		{
			// Stays -1 when neither ruler was hit-tested, and in that case the body drag moves
			// nothing.
			int rulerIndex = -1;

			if (Utils.compare(crossProduct.getHitTestedRuler(), AnnCrossProductObject.FIRST_RULER_HIT_TEST_OBJECT, false))
			{
				rulerIndex = 0;
			}
			else if (Utils.compare(crossProduct.getHitTestedRuler(), AnnCrossProductObject.SECOND_RULER_HIT_TEST_OBJECT, false))
			{
				rulerIndex = 1;
			}

			if (rulerIndex != -1)
			{
				crossProduct.moveLine(rulerIndex, dx, dy);
			}
		}
	}

	@Override
	protected void moveThumb(int thumbIndex, LeadPointD delta)
	{
		AnnObject target = getTargetObject();

		AnnCrossProductObject crossProduct = (target instanceof AnnCrossProductObject) ? (AnnCrossProductObject) target : null;

		switch (thumbIndex)
		{
			case 0:
			case 1:
			case 2:
			case 3:
				 // This assumes getPoints() lists the points in the same order as
				 // getThumbLocations. For example, thumb 2 with delta (5,-3) translates the second
				 // start point by (5,-3) and writes it back at index 2.
				 LeadPointD point = crossProduct.getPoints().get(thumbIndex);
				 point = AnnTransformer.translatePoint(point, delta.getX(), delta.getY());				 
				 crossProduct.updatePoint(thumbIndex, point);
				 break;

			case 4:
				 // This calls the base class's move directly and bypasses the ruler-only override
				 // above. Thumb indices other than 0 to 4 are ignored.
				 super.move(delta.getX(),delta.getY());
				 break;
		}
	}
}
