/*
 * Builds a multi-point object over several presses. The first press seeds two points at the same
 * place and starts the work, and each later press appends a point. Moves drag the last point. A
 * double tap trims repeated tail points, then ends or cancels. The drawing flag spans all these
 * calls, so the same object keeps growing until the double tap.
 */
package belvira.annotations.designers;

import belvira.LeadPointD;
import belvira.annotations.core.AnnContainer;
import belvira.annotations.core.AnnPointerEvent;
import belvira.annotations.core.AnnPolylineObject;
import belvira.annotations.core.IAnnAutomationControl;
import belvira.annotations.core.LeadPointCollection;
import belvira.annotations.core.Utils;

/**
 * Draws a multi-point object (polyline, polygon, curve, poly ruler) point by point: each press
 * adds a point, dragging moves the newest one, and a double tap finishes. An object finished with
 * fewer than two distinct points is canceled.
 */
public class AnnPolylineDrawDesigner extends AnnDrawDesigner {
	private boolean drawing = false;

	public AnnPolylineDrawDesigner(IAnnAutomationControl automationControl, AnnContainer container, AnnPolylineObject targetObject) {
		super(automationControl, container, targetObject);
	}

	@Override
	public boolean onPointerDown(AnnContainer container, AnnPointerEvent e) {
		super.onPointerDown(container, e);
		if (getTargetObject() == null || !hasStarted())
			return false;

		LeadPointCollection points = getTargetObject().getPoints();
		if (!drawing) {
			points.clear();
			points.add(e.getLocation().clone());
			// The first point stays fixed and the second follows the pointer, so a drag after the
			// first press already shows a segment.
			points.add(e.getLocation().clone());
			drawing = true;
			startWorking();
		} else {
			points.add(e.getLocation().clone());
			working();
		}
		return true;
	}

	@Override
	public boolean onPointerMove(AnnContainer container, AnnPointerEvent e) {
		boolean handled = super.onPointerMove(container, e);
		if (drawing) {
			LeadPointCollection points = getTargetObject().getPoints();
			points.set(points.size() - 1, e.getLocation().clone());
			working();
			handled = true;
		}
		return handled;
	}

	@Override
	public boolean onPointerUp(AnnContainer container, AnnPointerEvent e) {
		super.onPointerUp(container, e);
		// A release does not finish the object; it only reports whether a drawing is under way.
		return drawing;
	}

	/** Finishes the object; trailing points that fall on the point before them (within one unit) are dropped. */
	@Override
	public boolean onPointerDoubleTap(AnnContainer container, AnnPointerEvent e) {
		if (!drawing)
			return false;

		drawing = false;
		LeadPointCollection points = getTargetObject().getPoints();
		// Repeated presses on one spot leave tail points on top of the one before. For example, A,
		// B, B, B comes down to A, B, while A, A comes down to A alone and is canceled.
		while (points.size() > 1 && samePlace(points.get(points.size() - 1), points.get(points.size() - 2)))
			points.remove(points.size() - 1);

		if (points.size() >= 2)
			endWorking();
		else
			cancel();
		return true;
	}

	private static boolean samePlace(LeadPointD a, LeadPointD b) {
		return Utils.distance(a, b) <= 1;
	}
}
