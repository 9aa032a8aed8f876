/*
 * Adds a double-tap handler on top of rectangle editing. The handler passes the text object's
 * on-screen rectangle to the registered listeners so they can open an editor. Listeners are kept
 * in registration order, without duplicates.
 */
package belvira.annotations.designers;

import java.util.ArrayList;

import belvira.LeadRectD;
import belvira.annotations.core.AnnContainer;
import belvira.annotations.core.AnnEditTextEvent;
import belvira.annotations.core.AnnEditTextListener;
import belvira.annotations.core.AnnPointerEvent;
import belvira.annotations.core.AnnTextObject;
import belvira.annotations.core.IAnnAutomationControl;

/**
 * Edits a text object like a rectangle; a double tap on it asks the edit-text listeners to edit
 * its text on the canvas, giving them the object's rectangle in control coordinates.
 */
public class AnnTextEditDesigner extends AnnRectangleEditDesigner {
	private final ArrayList<AnnEditTextListener> editTextListeners = new ArrayList<AnnEditTextListener>();

	public AnnTextEditDesigner(IAnnAutomationControl automationControl, AnnContainer container, AnnTextObject targetObject) {
		super(automationControl, container, targetObject);
	}

	public void addEditTextListener(AnnEditTextListener listener) {
		if (!editTextListeners.contains(listener))
			editTextListeners.add(listener);
	}

	@Override
	public boolean onPointerDoubleTap(AnnContainer container, AnnPointerEvent e) {
		AnnTextObject textObject = (AnnTextObject) getTargetObject();
		// Nothing happens unless the designer has started, the object is unlocked and the tap hits
		// the object within the thumb hit-test buffer, which the mapper converts to container
		// units.
		if (!hasStarted() || textObject.isLocked() || !textObject.hitTest(e.getLocation(), getContainer().getMapper().getHitTestBuffer(getThumbsHitTestBuffer())))
			return false;

		LeadRectD bounds = getContainer().getMapper().rectFromContainerCoordinates(textObject.getRect(), textObject.getFixedStateOperations());
		AnnEditTextEvent event = new AnnEditTextEvent(this, textObject, bounds);
		// Iterates over a copy, so a listener may register another listener during dispatch
		// without causing a ConcurrentModificationException.
		for (AnnEditTextListener listener : new ArrayList<AnnEditTextListener>(editTextListeners))
			listener.onEditText(event);
		return true;
	}
}
