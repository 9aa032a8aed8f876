/*
 * Carries the text object to edit and its rectangle in control coordinates to the edit text
 * listener; both are fixed at construction and exposed through getters.
 */
package belvira.annotations.core;

import belvira.LeadEvent;
import belvira.LeadRectD;

/**
 * Asks the application to edit the text of a text object on the canvas; the bounds are the
 * object's rectangle in control (device) coordinates.
 */
public class AnnEditTextEvent extends LeadEvent
{
	private static final long serialVersionUID = 1L;

	private final AnnTextObject textObject;
	private final LeadRectD bounds;

	public AnnEditTextEvent(Object source, AnnTextObject textObject, LeadRectD bounds)
	{
		super(source);
		this.textObject = textObject;
		this.bounds = bounds;
	}

	public AnnTextObject getTextObject()
	{
		return textObject;
	}

	public LeadRectD getBounds()
	{
		return bounds;
	}
}
