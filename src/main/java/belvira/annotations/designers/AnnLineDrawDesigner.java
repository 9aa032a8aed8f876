/*
 * Turns a press, drag and release into the two points of a line object. The press seeds both
 * points at the press location and starts the work, each move sets the second point, and the
 * release ends the work or cancels it. The drawing flag ties these calls together, so moves and
 * releases that follow no press leave the points alone.
 */
package belvira.annotations.designers;

import belvira.annotations.core.AnnContainer;
import belvira.annotations.core.AnnPointerEvent;
import belvira.annotations.core.AnnPolylineObject;
import belvira.annotations.core.IAnnAutomationControl;
import belvira.annotations.core.Utils;

/**
 * Draws a two-point object (line, pointer, ruler) by dragging from its start to its end.
 */
public class AnnLineDrawDesigner extends AnnDrawDesigner {
	private boolean drawing = false;

	public AnnLineDrawDesigner(IAnnAutomationControl automationControl, AnnContainer container, AnnPolylineObject targetObject) {
		super(automationControl, container, targetObject);
	}

	@Override
	public boolean onPointerDown(AnnContainer container, AnnPointerEvent e) {
		super.onPointerDown(container, e);
		if (getTargetObject() == null || !hasStarted())
			return false;

		getTargetObject().getPoints().clear();
		// Both points start at the press location, so the line has two points from the first
		// moment. Each is cloned separately so that setting the second point later does not also
		// move the first.
		getTargetObject().getPoints().add(e.getLocation().clone());
		getTargetObject().getPoints().add(e.getLocation().clone());
		drawing = true;
		startWorking();
		return true;
	}

	@Override
	public boolean onPointerMove(AnnContainer container, AnnPointerEvent e) {
		boolean handled = super.onPointerMove(container, e);
		if (drawing) {
			getTargetObject().getPoints().set(1, e.getLocation().clone());
			working();
			handled = true;
		}
		return handled;
	}

	/** Keeps the line when it is longer than one unit, otherwise cancels it. */
	@Override
	public boolean onPointerUp(AnnContainer container, AnnPointerEvent e) {
		boolean handled = super.onPointerUp(container, e);
		if (drawing) {
			// Cleared before ending or canceling, so a stray move afterwards no longer changes the
			// points.
			drawing = false;
			handled = true;
			if (Utils.distance(getTargetObject().getPoints().get(0), getTargetObject().getPoints().get(1)) > 1)
				endWorking();
			else
				cancel();
		}
		return handled;
	}
}
