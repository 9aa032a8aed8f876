/*
 * Turns two pointer strokes into the three points of a protractor, with step acting as a state
 * machine shared by the three pointer handlers. A first press seeds all three points, and moves
 * stretch the first arm. The first release either keeps the arm or cancels the drawing. A later
 * press, its moves and its release then set the second arm and finish the drawing.
 */
package belvira.annotations.designers;

import belvira.annotations.core.AnnContainer;
import belvira.annotations.core.AnnPointerEvent;
import belvira.annotations.core.AnnProtractorObject;
import belvira.annotations.core.IAnnAutomationControl;
import belvira.annotations.core.Utils;

/**
 * Draws a protractor in two strokes: the first drag goes from the center to the end of the first
 * arm, the second press and drag places the end of the second arm. A first arm of one unit or less
 * cancels the drawing.
 */
public class AnnProtractorDrawDesigner extends AnnDrawDesigner {
	// 0 before the first press, 1 while dragging the first arm, 2 waiting for or dragging the second
	private int step = 0;

	public AnnProtractorDrawDesigner(IAnnAutomationControl automationControl, AnnContainer container, AnnProtractorObject targetObject) {
		super(automationControl, container, targetObject);
	}

	@Override
	public boolean onPointerDown(AnnContainer container, AnnPointerEvent e) {
		super.onPointerDown(container, e);
		if (getTargetObject() == null || !hasStarted())
			return false;

		if (step == 0) {
			// first arm end, center, second arm end
			getTargetObject().getPoints().clear();
			for (int i = 0; i < 3; i++)
				getTargetObject().getPoints().add(e.getLocation().clone());
			// This class never sets point 1, the center, again, so it stays at the first press;
			// only points 0 and 2 follow the pointer from here on.
			step = 1;
			startWorking();
		} else {
			getTargetObject().getPoints().set(2, e.getLocation().clone());
			working();
		}
		return true;
	}

	@Override
	public boolean onPointerMove(AnnContainer container, AnnPointerEvent e) {
		boolean handled = super.onPointerMove(container, e);
		if (step == 1) {
			getTargetObject().getPoints().set(0, e.getLocation().clone());
			// The second arm end tracks the first arm end during step 1, so both arms lie on top
			// of each other until the second stroke separates them.
			getTargetObject().getPoints().set(2, e.getLocation().clone());
			working();
			handled = true;
		} else if (step == 2) {
			getTargetObject().getPoints().set(2, e.getLocation().clone());
			working();
			handled = true;
		}
		return handled;
	}

	@Override
	public boolean onPointerUp(AnnContainer container, AnnPointerEvent e) {
		boolean handled = super.onPointerUp(container, e);
		if (step == 1) {
			handled = true;
			// Measures the first arm from its end (point 0) to the center (point 1); a press and
			// release at the same spot gives 0, so the drawing is cancelled.
			if (Utils.distance(getTargetObject().getPoints().get(0), getTargetObject().getPoints().get(1)) > 1) {
				step = 2;
			} else {
				step = 0;
				cancel();
			}
		} else if (step == 2) {
			handled = true;
			step = 0;
			endWorking();
		}
		return handled;
	}
}
