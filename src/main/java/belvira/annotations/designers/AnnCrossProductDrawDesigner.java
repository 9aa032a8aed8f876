/*
 * Creates a cross product annotation from one pointer drag. Pointer down anchors both ends of the
 * first ruler at the pointer and begins the drawing operation. Each move drags the first ruler's
 * end point. Pointer up either completes the drawing or cancels it if the drag was too short.
 * After every change to the first ruler's points, updateSecondPoints is called, and the base
 * class's startWorking, working, endWorking and cancel report the progress to listeners.
 */
package belvira.annotations.designers;

import belvira.LeadPointD;
import belvira.annotations.core.AnnContainer;
import belvira.annotations.core.AnnCrossProductObject;
import belvira.annotations.core.AnnObject;
import belvira.annotations.core.AnnPointerEvent;
import belvira.annotations.core.IAnnAutomationControl;

/**
 * The AnnCrossProductDrawDesigner provides AnnCrossProduct drawing capabilities.
 */
public class AnnCrossProductDrawDesigner extends AnnDrawDesigner 
{
	// Constructor
	public AnnCrossProductDrawDesigner(IAnnAutomationControl automationControl, AnnContainer container, AnnCrossProductObject annCrossProductObject)
	{
		super(automationControl, container, annCrossProductObject);
	}
	
	@Override
	public boolean onPointerDown(AnnContainer container, AnnPointerEvent e)
	{
		// The base result is overridden below whenever a target exists, so it is returned only
		// when there is no target object.
		boolean result = super.onPointerDown(container, e);

		if (getTargetObject() != null)
		{
			result = true;

			AnnObject target = getTargetObject();

			// Only a cross product target gets its points set. Any other non-null target still
			// makes the method return true, but no drawing is started.
			AnnCrossProductObject crossProduct = (target instanceof AnnCrossProductObject) ? (AnnCrossProductObject) target : null;
			if (crossProduct != null)
			{
				LeadPointD point = e.getLocation();
				// Start and end are set to the same location, so the first ruler begins with zero
				// length until the pointer moves.
				crossProduct.setFirstStartPoint(point);
				crossProduct.setFirstEndPoint(point);

				crossProduct.updateSecondPoints();

				// This needs hasStarted() to be true. It adds the target to the container's
				// children and raises the START event.
				startWorking();
			}

		}

		return result;
	}

	@Override
	public boolean onPointerMove(AnnContainer container, AnnPointerEvent e)
	{
		boolean result = super.onPointerMove(container, e);

		if (getTargetObject() != null)
		{
			AnnObject target = getTargetObject();

			AnnCrossProductObject crossProduct = (target instanceof AnnCrossProductObject) ? (AnnCrossProductObject) target : null;

			if (crossProduct != null)
			{
				LeadPointD point = e.getLocation();
				// Only the end point follows the pointer, and the start stays where the pointer
				// went down.
				crossProduct.setFirstEndPoint(point);

				crossProduct.updateSecondPoints();
				// This raises WORKING and invalidates the union of the previous and current
				// invalidate rectangles, so the old position is repainted.
				working();

				result = true;
			}
		}

		return result;
	}

	@Override
	public boolean onPointerUp(AnnContainer container, AnnPointerEvent e)
	{
		boolean result = super.onPointerUp(container, e);

		if (getTargetObject() != null)
		{
			result = true;
			AnnObject target = getTargetObject();

			AnnCrossProductObject crossProduct = (target instanceof AnnCrossProductObject) ? (AnnCrossProductObject) target : null;

			// The drag counts only if the ruler's ends differ by more than 1 on either axis. For
			// example, a start of (10,10) and an end of (10.5,11) give gaps of 0.5 and 1, so the
			// drawing is canceled.
			if ((Math.abs(crossProduct.getFirstStartPoint().getX() - crossProduct.getFirstEndPoint().getX()) > 1) || (Math.abs(crossProduct.getFirstStartPoint().getY() - crossProduct.getFirstEndPoint().getY()) > 1))
			{
				endWorking();
			}
			else
			{
				// This raises CANCELED, removes the target from the container and returns false,
				// so the tap is reported as unhandled.
				cancel();
				result = false;
			}
		}

		return result;
	}
}
