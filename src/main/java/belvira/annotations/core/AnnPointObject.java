/*
 * Models a point annotation in which one stored point defines a fixed 90-unit square used as its
 * bounds, and a flag chooses between drawing a circle or a picture there. The showPicture flag
 * changes through the BEFORE/AFTER property-change cycle, while the picture is set directly with
 * no notification. Both are written after the base object's XML and read back in the same order.
 */
package belvira.annotations.core;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

import belvira.LeadPointD;
import belvira.LeadRectD;

/**
 * A marked point: a small circle, or a picture when showPicture is set, centered on its one point.
 */
public class AnnPointObject extends AnnObject
{
	// side of the square the point is drawn in, in container units (1/8 inch)
	private static final double POINT_SIZE = 90;

	private boolean showPicture;
	private AnnPicture picture;

	public AnnPointObject()
	{
		setId(POINT_OBJECT_ID);
		showPicture = false;
	}

	@Override
	protected AnnObject create()
	{
		return new AnnPointObject();
	}

	@Override
	public AnnObject clone()
	{
		AnnPointObject clone = (AnnPointObject) super.clone();
		clone.showPicture = showPicture;
		// The clone shares the same AnnPicture instance rather than a copy, so changes made to
		// that picture object show on both objects.
		clone.picture = picture;
		return clone;
	}

	@Override
	public String getFriendlyName()
	{
		return "Point";
	}

	/** A single point has no direction to turn. */
	@Override
	public boolean canRotate()
	{
		return false;
	}

	@Override
	public boolean getSupportsFill()
	{
		return true;
	}

	@Override
	public boolean getSupportsStroke()
	{
		return true;
	}

	/** The square around the first point; empty without a point. */
	@Override
	protected LeadRectD getBoundingRectangle()
	{
		if (getPoints().size() < 1)
			return LeadRectD.getEmpty();
		LeadPointD point = getPoints().get(0);
		// Only Points[0] counts and any further points are ignored; e.g. a point at (100, 200)
		// gives the rectangle at (55, 155) sized 90 by 90.
		return new LeadRectD(point.getX() - POINT_SIZE / 2, point.getY() - POINT_SIZE / 2, POINT_SIZE, POINT_SIZE);
	}

	public boolean getShowPicture()
	{
		return showPicture;
	}

	public void setShowPicture(boolean value)
	{
		// Nothing is sent when the value is unchanged. The same event object goes out twice, and a
		// cancel set during BEFORE keeps the old value and skips the AFTER notice.
		if (showPicture != value)
		{
			AnnPropertyChangedEvent event = new AnnPropertyChangedEvent(this, "ShowPicture", PropertyChangedStatus.BEFORE, showPicture, value);
			onPropertyChanged(event);
			if (!event.getCancel())
			{
				event.setStatus(PropertyChangedStatus.AFTER);
				showPicture = value;
				onPropertyChanged(event);
			}
		}
	}

	public AnnPicture getPicture()
	{
		return picture;
	}

	public void setPicture(AnnPicture value)
	{
		// Set without any property-changed event, unlike showPicture.
		picture = value;
	}

	/** Index in AnnResources.getImages() of the picture drawn when none is set. */
	public int getDefaultPicture()
	{
		return 0;
	}

	@Override
	public void serialize(AnnSerializeOptions options, Node node, Document document)
	{
		super.serialize(options, node, document);
		// Written after the base object's data; deserialize reads the same element names in the
		// same order, so the two must stay in step.
		AnnXmlHelper.writeBooleanElement(document, "ShowPicture", node, showPicture);
		AnnXmlHelper.writePictureElement(document, "Picture", node, picture);
	}

	@Override
	public void deserialize(AnnDeserializeOptions options, Node node, Document document)
	{
		super.deserialize(options, node, document);
		showPicture = AnnXmlHelper.readBooleanElement(document, "ShowPicture", node);
		picture = AnnXmlHelper.readPictureElement(document, "Picture", node);
	}
}
