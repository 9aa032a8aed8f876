/*
 * Chains two phases through placingPointer. While the flag is false, events go to the rectangle
 * drawing of the base class. A kept rectangle sets it to true, after which the press, moves and
 * release set only the pointer tip, and the release ends the drawing.
 */
package belvira.annotations.designers;

import belvira.annotations.core.AnnContainer;
import belvira.annotations.core.AnnPointerEvent;
import belvira.annotations.core.AnnTextPointerObject;
import belvira.annotations.core.IAnnAutomationControl;

/**
 * Draws a text pointer in two strokes: a drag draws the text rectangle (as for a rectangle), then
 * a press places the tip of the pointer, which follows the pointer until release.
 */
public class AnnTextPointerDrawDesigner extends AnnRectangleDrawDesigner {
	private boolean placingPointer = false;

	public AnnTextPointerDrawDesigner(IAnnAutomationControl automationControl, AnnContainer container, AnnTextPointerObject targetObject) {
		super(automationControl, container, targetObject);
	}

	private AnnTextPointerObject getTextPointer() {
		return (AnnTextPointerObject) getTargetObject();
	}

	@Override
	public boolean onPointerDown(AnnContainer container, AnnPointerEvent e) {
		// the tip goes where the pointer is pressed: the first corner of the rectangle until it is placed
		getTextPointer().setPointerPosition(e.getLocation().clone());
		if (!placingPointer)
			return super.onPointerDown(container, e);

		// In the tip phase the press only moves the tip that was set above; the rectangle stays as
		// drawn.
		working();
		return true;
	}

	@Override
	public boolean onPointerMove(AnnContainer container, AnnPointerEvent e) {
		if (!placingPointer)
			return super.onPointerMove(container, e);

		getTextPointer().setPointerPosition(e.getLocation().clone());
		working();
		return true;
	}

	@Override
	public boolean onPointerUp(AnnContainer container, AnnPointerEvent e) {
		if (placingPointer) {
			placingPointer = false;
			getTextPointer().setPointerPosition(e.getLocation().clone());
			endWorking();
			return true;
		}

		// the rectangle stroke: the object is kept (in the container) only when it has a size
		double width = getTextPointer().getRect().getWidth();
		double height = getTextPointer().getRect().getHeight();
		// The base release is skipped here, so the drawing keeps working into the tip phase
		// instead of ending. A rectangle of one unit or less on both axes goes to the base
		// release, which cancels it.
		if (width > 1 || height > 1) {
			placingPointer = true;
			working();
			return true;
		}
		return super.onPointerUp(container, e);
	}
}
