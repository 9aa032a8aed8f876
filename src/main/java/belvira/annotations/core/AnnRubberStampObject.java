/*
 * Defines the rubber stamp annotation as a rectangle object that also carries a stamp type. The
 * type starts as STAMP_APPROVED, survives clone, and is written to and read from XML as an element
 * named RubberStampType. It is changed through a cancelable two-phase property event.
 */
package belvira.annotations.core;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/** A rubber stamp: the picture of its type from AnnResources.getRubberStamps(), drawn in a rectangle. */
public class AnnRubberStampObject extends AnnRectangleObject
{
	private AnnRubberStampType rubberStampType;

	public AnnRubberStampObject()
	{
		setId(RUBBER_STAMP_OBJECT_ID);
		rubberStampType = AnnRubberStampType.STAMP_APPROVED;
	}

	@Override
	protected AnnObject create()
	{
		return new AnnRubberStampObject();
	}

	@Override
	public AnnObject clone()
	{
		AnnRubberStampObject clone = (AnnRubberStampObject) super.clone();
		// The stamp type belongs to this class, so it is set on the copy here after the base clone
		// has run.
		clone.rubberStampType = rubberStampType;
		return clone;
	}

	@Override
	public String getFriendlyName()
	{
		return "Rubber Stamp";
	}

	/** A stamp is hit anywhere inside it. */
	@Override
	public boolean getHitTestInterior()
	{
		return true;
	}

	public AnnRubberStampType getRubberStampType()
	{
		return rubberStampType;
	}

	public void setRubberStampType(AnnRubberStampType value)
	{
		// Setting the same value does nothing and raises no event. Otherwise BEFORE goes out with
		// the old and new values. If a listener cancels, the old type stays; if not, the field
		// changes and the same event object is sent again as AFTER.
		if (rubberStampType != value)
		{
			AnnPropertyChangedEvent event = new AnnPropertyChangedEvent(this, "RubberStampType", PropertyChangedStatus.BEFORE, rubberStampType, value);
			onPropertyChanged(event);
			if (!event.getCancel())
			{
				event.setStatus(PropertyChangedStatus.AFTER);
				rubberStampType = value;
				onPropertyChanged(event);
			}
		}
	}

	@Override
	public void serialize(AnnSerializeOptions options, Node node, Document document)
	{
		super.serialize(options, node, document);
		AnnXmlHelper.writeStringElement(document, "RubberStampType", node, Utils.enumToString(AnnRubberStampType.class, rubberStampType.getValue()));
	}

	@Override
	public void deserialize(AnnDeserializeOptions options, Node node, Document document)
	{
		super.deserialize(options, node, document);
		rubberStampType = AnnRubberStampType.forValue(Utils.enumParse(AnnRubberStampType.class, AnnXmlHelper.readStringElement(document, "RubberStampType", node)));
	}
}
