/*
 * Builds a rectangle from a press, drags and a release, with startPoint shared by the handlers as
 * the sign that a drag is in progress. The press fixes the anchor corner, each move rebuilds the
 * rectangle from the anchor to the pointer, and the release ends or cancels the drawing. For a
 * selection object, the release also fills the selection from a hit test of the final rectangle.
 */
package belvira.annotations.designers;

import belvira.LeadPointD;
import belvira.LeadRectD;
import belvira.annotations.core.AnnContainer;
import belvira.annotations.core.AnnObject;
import belvira.annotations.core.AnnPointerEvent;
import belvira.annotations.core.AnnRectangleObject;
import belvira.annotations.core.AnnSelectionObject;
import belvira.annotations.core.IAnnAutomationControl;

/**
 * Draws a rectangle-based object by dragging from one corner to the opposite one. Drawn on the
 * selection object, it selects the objects that lie inside the rectangle.
 */
public class AnnRectangleDrawDesigner extends AnnDrawDesigner {
	private LeadPointD startPoint;

	public AnnRectangleDrawDesigner(IAnnAutomationControl automationControl, AnnContainer container, AnnRectangleObject targetObject) {
		super(automationControl, container, targetObject);
	}

	private AnnRectangleObject getRectangle() {
		return getTargetObject() instanceof AnnRectangleObject ? (AnnRectangleObject) getTargetObject() : null;
	}

	@Override
	public boolean onPointerDown(AnnContainer container, AnnPointerEvent e) {
		super.onPointerDown(container, e);
		AnnRectangleObject rectangle = getRectangle();
		if (rectangle == null || !hasStarted())
			return false;

		startPoint = e.getLocation().clone();
		// Starts as a zero-size rectangle at the anchor, so the object already has a rectangle
		// before any move arrives.
		rectangle.setRect(new LeadRectD(startPoint.getX(), startPoint.getY(), 0, 0));
		startWorking();
		return true;
	}

	@Override
	public boolean onPointerMove(AnnContainer container, AnnPointerEvent e) {
		boolean handled = super.onPointerMove(container, e);
		AnnRectangleObject rectangle = getRectangle();
		// A null startPoint means no press started this drag, so the move is left to the base
		// class.
		if (rectangle != null && startPoint != null) {
			LeadPointD point = e.getLocation();
			rectangle.setRect(LeadRectD.fromLTRB(startPoint.getX(), startPoint.getY(), point.getX(), point.getY()));
			working();
			handled = true;
		}
		return handled;
	}

	/**
	 * Keeps the object when the drag covered more than one unit on either axis, otherwise
	 * cancels it.
	 */
	@Override
	public boolean onPointerUp(AnnContainer container, AnnPointerEvent e) {
		boolean handled = super.onPointerUp(container, e);
		AnnRectangleObject rectangle = getRectangle();
		if (rectangle != null && startPoint != null) {
			handled = true;
			LeadRectD rect = rectangle.getRect();
			// Cleared before the size check, so later moves and releases are ignored until the
			// next press.
			startPoint = null;
			// One axis is enough: a drag from (10, 10) to (10.5, 30) is 0.5 wide but 20 high, so
			// the object is kept.
			if (rect.getWidth() > 1 || rect.getHeight() > 1) {
				AnnSelectionObject selection = rectangle instanceof AnnSelectionObject ? (AnnSelectionObject) rectangle : null;
				if (selection != null) {
					// Replaces any earlier selection with the objects the rectangle hits;
					// adjustBounds runs only after that list is complete.
					selection.getSelectedObjects().clear();
					AnnObject[] inside = getContainer().hitTestRect(rect);
					if (inside != null) {
						for (AnnObject annObject : inside)
							selection.getSelectedObjects().add(annObject);
					}
					selection.adjustBounds();
				}
				endWorking();
			} else
				cancel();
		}
		return handled;
	}
}
