/*
 * Places a point object by press, drag and release. The press replaces all points with the press
 * location and starts the work, and moves overwrite that one point. The release always ends the
 * work, with no minimum size check. The drawing flag keeps moves and releases that follow no press
 * from acting.
 */
package belvira.annotations.designers;

import belvira.annotations.core.AnnContainer;
import belvira.annotations.core.AnnPointObject;
import belvira.annotations.core.AnnPointerEvent;
import belvira.annotations.core.IAnnAutomationControl;

/** Draws a point object where the pointer is pressed; dragging moves it until release. */
public class AnnPointDrawDesigner extends AnnDrawDesigner {
	private boolean drawing = false;

	public AnnPointDrawDesigner(IAnnAutomationControl automationControl, AnnContainer container, AnnPointObject targetObject) {
		super(automationControl, container, targetObject);
	}

	@Override
	public boolean onPointerDown(AnnContainer container, AnnPointerEvent e) {
		super.onPointerDown(container, e);
		if (getTargetObject() == null || !hasStarted())
			return false;

		getTargetObject().getPoints().clear();
		// The location is cloned so the stored point is not the event's own object.
		getTargetObject().getPoints().add(e.getLocation().clone());
		drawing = true;
		startWorking();
		return true;
	}

	@Override
	public boolean onPointerMove(AnnContainer container, AnnPointerEvent e) {
		boolean handled = super.onPointerMove(container, e);
		if (drawing) {
			getTargetObject().getPoints().set(0, e.getLocation().clone());
			working();
			handled = true;
		}
		return handled;
	}

	@Override
	public boolean onPointerUp(AnnContainer container, AnnPointerEvent e) {
		boolean handled = super.onPointerUp(container, e);
		if (drawing) {
			drawing = false;
			endWorking();
			handled = true;
		}
		return handled;
	}
}
