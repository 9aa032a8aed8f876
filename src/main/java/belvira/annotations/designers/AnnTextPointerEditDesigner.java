/*
 * Adds one thumb for the pointer tip to the text-object thumbs. getThumbLocations appends the tip
 * after the inherited thumbs, and moveThumb routes index 8 to the tip while passing every other
 * index to text editing.
 */
package belvira.annotations.designers;

import belvira.LeadPointD;
import belvira.annotations.core.AnnContainer;
import belvira.annotations.core.AnnTextPointerObject;
import belvira.annotations.core.AnnTransformer;
import belvira.annotations.core.IAnnAutomationControl;

/**
 * Edits a text pointer: the eight rectangle thumbs of a text object, plus a ninth thumb on the tip
 * of the pointer that moves the tip alone.
 */
public class AnnTextPointerEditDesigner extends AnnTextEditDesigner {
	private static final int POINTER_THUMB = 8;

	public AnnTextPointerEditDesigner(IAnnAutomationControl automationControl, AnnContainer container, AnnTextPointerObject targetObject) {
		super(automationControl, container, targetObject);
	}

	@Override
	public LeadPointD[] getThumbLocations() {
		LeadPointD[] rectangleThumbs = super.getThumbLocations();
		// A null layout from the base class is passed on unchanged, so no tip thumb appears
		// either.
		if (rectangleThumbs == null)
			return null;
		LeadPointD[] thumbs = new LeadPointD[rectangleThumbs.length + 1];
		System.arraycopy(rectangleThumbs, 0, thumbs, 0, rectangleThumbs.length);
		// Index 8 is the appended last slot when the base layout returns its eight thumbs.
		thumbs[POINTER_THUMB] = ((AnnTextPointerObject) getTargetObject()).getPointerPosition();
		return thumbs;
	}

	@Override
	protected void moveThumb(int thumbIndex, LeadPointD offset) {
		if (thumbIndex == POINTER_THUMB) {
			AnnTextPointerObject textPointer = (AnnTextPointerObject) getTargetObject();
			// Only the tip is translated by the drag offset; the text rectangle keeps its place.
			textPointer.setPointerPosition(AnnTransformer.translatePoint(textPointer.getPointerPosition(), offset.getX(), offset.getY()));
		} else
			super.moveThumb(thumbIndex, offset);
	}
}
