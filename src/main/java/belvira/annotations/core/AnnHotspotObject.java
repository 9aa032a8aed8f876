/*
 * Pairs a rectangle with a picture and keeps that picture through clone and XML save and load;
 * everything else comes from the rectangle base.
 */
package belvira.annotations.core;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * A clickable area with a picture, shown while designing and clicked through (its hyperlink) in
 * run mode.
 */
public class AnnHotspotObject extends AnnRectangleObject
{
	private AnnPicture picture;

	public AnnHotspotObject()
	{
		// Only the id is set here; the picture stays null until deserialize reads one.
		setId(HOTSPOT_OBJECT_ID);
	}

	@Override
	protected AnnObject create()
	{
		return new AnnHotspotObject();
	}

	@Override
	public AnnObject clone()
	{
		AnnHotspotObject clone = (AnnHotspotObject) super.clone();
		// Both objects reference one AnnPicture, so loading it or changing it affects both.
		clone.picture = picture;
		return clone;
	}

	@Override
	public String getFriendlyName()
	{
		return "Hotspot";
	}

	/** A hotspot is hit anywhere inside it. */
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
		AnnXmlHelper.writePictureElement(document, "Picture", node, picture);
	}

	@Override
	public void deserialize(AnnDeserializeOptions options, Node node, Document document)
	{
		super.deserialize(options, node, document);
		// Reads the Picture element that serialize writes, after the base class has read its own
		// fields.
		picture = AnnXmlHelper.readPictureElement(document, "Picture", node);
	}
}
