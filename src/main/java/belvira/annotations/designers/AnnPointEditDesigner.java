/*
 * Gives a point object a single thumb at its first point; dragging that thumb moves the whole
 * object by the drag offset.
 */
package belvira.annotations.designers;

import belvira.LeadPointD;
import belvira.annotations.core.AnnContainer;
import belvira.annotations.core.AnnPointObject;
import belvira.annotations.core.IAnnAutomationControl;

/** Edits a point object: its one thumb, on the point, moves it. */
public class AnnPointEditDesigner extends AnnEditDesigner {

	public AnnPointEditDesigner(IAnnAutomationControl automationControl, AnnContainer container, AnnPointObject targetObject) {
		super(automationControl, container, targetObject);
	}

	@Override
	public LeadPointD[] getThumbLocations() {
		// With no points there are no thumbs, and null is returned rather than an empty array.
		if (getTargetObject().getPoints().isEmpty())
			return null;
		return new LeadPointD[] { getTargetObject().getPoints().get(0) };
	}

	@Override
	protected void moveThumb(int thumbIndex, LeadPointD offset) {
		// thumbIndex is ignored because there is only one thumb.
		move(offset.getX(), offset.getY());
	}
}
