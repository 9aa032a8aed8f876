/*
 * Sets note defaults on top of the text object: a yellow fill and a shadow width of 45 container
 * units, which has a getter only.
 */
package belvira.annotations.core;

import belvira.LeadLengthD;

/** A text note drawn with a shadow along its right and bottom edges. */
public class AnnNoteObject extends AnnTextObject
{
	private LeadLengthD shadowBorderWidth;

	public AnnNoteObject()
	{
		setId(NOTE_OBJECT_ID);
		setFill(new AnnSolidColorBrush("yellow"));
		shadowBorderWidth = new LeadLengthD(45);
	}

	@Override
	protected AnnObject create()
	{
		return new AnnNoteObject();
	}

	@Override
	public String getFriendlyName()
	{
		return "Note";
	}

	/** Width of the shadow in container units. */
	public LeadLengthD getShadowBorderWidth()
	{
		return shadowBorderWidth;
	}
}
