/*
 * Holds the shared behavior of point-list shapes: whether the outline is closed, the fill rule,
 * hit testing along the segments, and the XML for both settings. Closing or opening goes through
 * the BEFORE/AFTER property-change cycle and may swap the object id between an open and a closed
 * kind, so the id and the closed flag change together. Subclasses can change which points hitTest
 * walks by overriding getOutlinePoints.
 */
package belvira.annotations.core;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

import belvira.LeadPointD;

/**
 * Connected line segments through the points: a polyline, or a polygon when closed. The same class
 * serves lines (id -2) and freehand drawings (id -10). Closing a polyline makes it a polygon (id
 * -5 to -6) and a curve a closed curve (id -7 to -8), and opening turns them back, so the
 * automation finds the matching entry by id.
 */
public class AnnPolylineObject extends AnnObject
{
	private boolean closed;
	private AnnFillRule fillRule;

	public AnnPolylineObject()
	{
		setId(POLYLINE_OBJECT_ID);
		closed = false;
		// Private with no setter, so after construction it changes only through clone and
		// deserialize.
		fillRule = AnnFillRule.EVEN_ODD;
	}

	@Override
	protected AnnObject create()
	{
		return new AnnPolylineObject();
	}

	@Override
	public AnnObject clone()
	{
		AnnPolylineObject clone = (AnnPolylineObject) super.clone();
		clone.closed = closed;
		clone.fillRule = fillRule;
		// The id is copied explicitly so that a clone keeps an id changed after construction, such
		// as the polygon id set by setClosed.
		clone.setId(getId());
		return clone;
	}

	@Override
	public String getFriendlyName()
	{
		// Ids not listed here, including the curve ids, report Polyline.
		switch (getId())
		{
			case LINE_OBJECT_ID:
				return "Line";
			case POLYGON_OBJECT_ID:
				return "Polygon";
			case FREEHAND_OBJECT_ID:
				return "Freehand";
			default:
				return "Polyline";
		}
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

	public boolean isClosed()
	{
		return closed;
	}

	public void setClosed(boolean value)
	{
		if (closed != value)
		{
			AnnPropertyChangedEvent event = new AnnPropertyChangedEvent(this, "IsClosed", PropertyChangedStatus.BEFORE, closed, value);
			onPropertyChanged(event);
			if (!event.getCancel())
			{
				event.setStatus(PropertyChangedStatus.AFTER);
				closed = value;
				// Only these two open/closed id pairs switch; any other id, such as the line or
				// freehand id, stays as it is while the flag changes. The id is changed before the
				// AFTER notice, so AFTER listeners see the new flag and the new id together.
				if (value && getId() == POLYLINE_OBJECT_ID)
					setId(POLYGON_OBJECT_ID);
				else if (!value && getId() == POLYGON_OBJECT_ID)
					setId(POLYLINE_OBJECT_ID);
				else if (value && getId() == CURVE_OBJECT_ID)
					setId(CLOSED_CURVE_OBJECT_ID);
				else if (!value && getId() == CLOSED_CURVE_OBJECT_ID)
					setId(CURVE_OBJECT_ID);
				onPropertyChanged(event);
			}
		}
	}

	public AnnFillRule getFillRule()
	{
		return fillRule;
	}

	/**
	 * The points the outline passes through, in order; the closing segment is added by the caller
	 * for closed shapes.
	 */
	protected LeadPointD[] getOutlinePoints()
	{
		return getPoints().toArray(new LeadPointD[0]);
	}

	/**
	 * Hits within the buffer of any segment (the closing one too when closed); inside a closed
	 * shape too when the interior counts (a fill is set).
	 */
	@Override
	public boolean hitTest(LeadPointD point, double buffer)
	{
		LeadPointD[] outline = getOutlinePoints();
		if (outline == null || outline.length == 0)
			return false;
		// A single point is tested as a zero-length segment, that is a hit within buffer of that
		// point.
		if (outline.length == 1)
			return Utils.hitTestLine(outline[0], outline[0], point, buffer, true);

		// The interior test runs first, so a point anywhere inside a closed shape whose interior
		// counts hits without any edge being checked.
		if (closed && getHitTestInterior() && Utils.hitTestPolygonArray(outline, point))
			return true;

		for (int i = 0; i < outline.length - 1; i++)
		{
			if (Utils.hitTestLine(outline[i], outline[i + 1], point, buffer, true))
				return true;
		}
		// For example, a three-point outline tests 0-1 and 1-2, and adds 2-0 only when closed.
		return closed && Utils.hitTestLine(outline[outline.length - 1], outline[0], point, buffer, true);
	}

	@Override
	public void serialize(AnnSerializeOptions options, Node node, Document document)
	{
		super.serialize(options, node, document);
		AnnXmlHelper.writeBooleanElement(document, "IsClosed", node, closed);
		AnnXmlHelper.writeStringElement(document, "FillRule", node, Utils.enumToString(AnnFillRule.class, fillRule.getValue()));
	}

	@Override
	public void deserialize(AnnDeserializeOptions options, Node node, Document document)
	{
		super.deserialize(options, node, document);
		closed = AnnXmlHelper.readBooleanElement(document, "IsClosed", node);
		fillRule = AnnFillRule.forValue(Utils.enumParse(AnnFillRule.class, AnnXmlHelper.readStringElement(document, "FillRule", node)));
	}
}
