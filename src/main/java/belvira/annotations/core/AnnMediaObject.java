/*
 * Extends the hotspot with an AnnMedia value that takes part in property-change notification,
 * cloning, and XML save and load under the element name Media.
 */
package belvira.annotations.core;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/** A hotspot that plays media (video) from up to three sources; shown in run mode too. */
public class AnnMediaObject extends AnnHotspotObject
{
	private AnnMedia media;

	public AnnMediaObject()
	{
		setId(MEDIA_OBJECT_ID);
		// Every new object starts with its own empty AnnMedia, so getMedia returns non-null unless
		// null is set or loaded.
		media = new AnnMedia();
	}

	@Override
	protected AnnObject create()
	{
		return new AnnMediaObject();
	}

	@Override
	public AnnObject clone()
	{
		AnnMediaObject clone = (AnnMediaObject) super.clone();
		// The clone shares this AnnMedia instance, so changing a source through one object changes
		// it for the other.
		clone.media = media;
		return clone;
	}

	@Override
	public String getFriendlyName()
	{
		return "Media";
	}

	public AnnMedia getMedia()
	{
		return media;
	}

	/**
	 * Follows the same BEFORE/AFTER protocol as the other properties: cancelling at BEFORE keeps
	 * the old media.
	 */
	public void setMedia(AnnMedia value)
	{
		if (media != value)
		{
			AnnPropertyChangedEvent event = new AnnPropertyChangedEvent(this, "Media", PropertyChangedStatus.BEFORE, media, value);
			onPropertyChanged(event);
			if (!event.getCancel())
			{
				event.setStatus(PropertyChangedStatus.AFTER);
				media = value;
				onPropertyChanged(event);
			}
		}
	}

	@Override
	public void serialize(AnnSerializeOptions options, Node node, Document document)
	{
		super.serialize(options, node, document);
		AnnXmlHelper.writeMediaElement(document, "Media", node, media);
	}

	@Override
	public void deserialize(AnnDeserializeOptions options, Node node, Document document)
	{
		super.deserialize(options, node, document);
		media = AnnXmlHelper.readMediaElement(document, "Media", node);
	}
}
