/*
 * Draws a fill-only highlight over a rectangle; its color is a string that goes through
 * property-change notification and is saved and loaded as the HiliteColor element.
 */
package belvira.annotations.core;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/** A half-transparent highlight over a rectangle, in the hilite color (yellow by default). */
public class AnnHiliteObject extends AnnRectangleObject
{
	private String hiliteColor;

	public AnnHiliteObject()
	{
		setId(HILITE_OBJECT_ID);
		hiliteColor = "yellow";
	}

	@Override
	protected AnnObject create()
	{
		return new AnnHiliteObject();
	}

	@Override
	public AnnObject clone()
	{
		AnnHiliteObject clone = (AnnHiliteObject) super.clone();
		clone.hiliteColor = hiliteColor;
		return clone;
	}

	@Override
	public String getFriendlyName()
	{
		return "Hilite";
	}

	/** The highlight has no outline. */
	@Override
	public boolean getSupportsStroke()
	{
		return false;
	}

	/** A highlight is hit anywhere inside it. */
	@Override
	public boolean getHitTestInterior()
	{
		return true;
	}

	public String getHiliteColor()
	{
		return hiliteColor;
	}

	/**
	 * Raises BEFORE with the old and new values, and a listener may cancel, which leaves the color
	 * unchanged. Otherwise the same event object is raised again with status AFTER once the field
	 * holds the new value. Passing the current reference raises nothing.
	 */
	public void setHiliteColor(String value)
	{
		if (hiliteColor != value)
		{
			AnnPropertyChangedEvent event = new AnnPropertyChangedEvent(this, "HiliteColor", PropertyChangedStatus.BEFORE, hiliteColor, value);
			onPropertyChanged(event);
			if (!event.getCancel())
			{
				event.setStatus(PropertyChangedStatus.AFTER);
				hiliteColor = value;
				onPropertyChanged(event);
			}
		}
	}

	@Override
	public void serialize(AnnSerializeOptions options, Node node, Document document)
	{
		super.serialize(options, node, document);
		AnnXmlHelper.writeStringElement(document, "HiliteColor", node, hiliteColor);
	}

	@Override
	public void deserialize(AnnDeserializeOptions options, Node node, Document document)
	{
		super.deserialize(options, node, document);
		// Replaces the color with what the XML holds, without raising property-change events.
		hiliteColor = AnnXmlHelper.readStringElement(document, "HiliteColor", node);
	}
}
