/*
 * Extends the text object with an optional picture. The picture is kept on clone and is written to
 * and read from an XML element named Picture, after the text data. It is changed through a
 * cancelable before-and-after property event.
 */
package belvira.annotations.core;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/** A stamp: its picture when one is set, otherwise its text. */
public class AnnStampObject extends AnnTextObject
{
	private AnnPicture picture;

	public AnnStampObject()
	{
		setId(STAMP_OBJECT_ID);
	}

	@Override
	protected AnnObject create()
	{
		return new AnnStampObject();
	}

	@Override
	public AnnObject clone()
	{
		AnnStampObject clone = (AnnStampObject) super.clone();
		// The copy shares the same picture object; the picture is not duplicated.
		clone.picture = picture;
		return clone;
	}

	@Override
	public String getFriendlyName()
	{
		return "Stamp";
	}

	public AnnPicture getPicture()
	{
		return picture;
	}

	public void setPicture(AnnPicture value)
	{
		// Compared by reference, so only a different picture object raises the events. A BEFORE
		// listener that cancels keeps the old picture.
		if (picture != value)
		{
			AnnPropertyChangedEvent event = new AnnPropertyChangedEvent(this, "Picture", PropertyChangedStatus.BEFORE, picture, value);
			onPropertyChanged(event);
			if (!event.getCancel())
			{
				event.setStatus(PropertyChangedStatus.AFTER);
				picture = value;
				onPropertyChanged(event);
			}
		}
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
		picture = AnnXmlHelper.readPictureElement(document, "Picture", node);
	}
}
