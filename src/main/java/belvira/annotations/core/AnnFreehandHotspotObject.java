/*
 * Combines a closed polyline outline with a picture, and carries that picture through clone and
 * XML save and load on top of what the polyline base handles.
 */
package belvira.annotations.core;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * A clickable area with a freehand (closed) outline, filled with a picture while designing and
 * clicked through (its hyperlink) in run mode.
 */
public class AnnFreehandHotspotObject extends AnnPolylineObject
{
	private AnnPicture picture;

	public AnnFreehandHotspotObject()
	{
		setId(FREEHAND_HOTSPOT_OBJECT_ID);
		// Marked closed from the start, so the outline encloses an area for interior hit testing.
		setClosed(true);
	}

	@Override
	protected AnnObject create()
	{
		return new AnnFreehandHotspotObject();
	}

	@Override
	public AnnObject clone()
	{
		AnnFreehandHotspotObject clone = (AnnFreehandHotspotObject) super.clone();
		// The clone gets the same AnnPicture instance, not a copy of it.
		clone.picture = picture;
		return clone;
	}

	@Override
	public String getFriendlyName()
	{
		return "Freehand Hotspot";
	}

	/** A hotspot is hit anywhere inside its outline. */
	@Override
	public boolean getHitTestInterior()
	{
		return true;
	}

	public AnnPicture getPicture()
	{
		return picture;
	}

	/** Index in AnnResources.getImages() of the picture drawn when none is set. */
	public int getDefaultPicture()
	{
		return 2;
	}

	@Override
	public void serialize(AnnSerializeOptions options, Node node, Document document)
	{
		super.serialize(options, node, document);
		// Written after the base fields under the element name Picture; deserialize reads the same
		// name, so the two must change together.
		AnnXmlHelper.writePictureElement(document, "Picture", node, picture);
	}

	@Override
	public void deserialize(AnnDeserializeOptions options, Node node, Document document)
	{
		super.deserialize(options, node, document);
		picture = AnnXmlHelper.readPictureElement(document, "Picture", node);
	}
}
