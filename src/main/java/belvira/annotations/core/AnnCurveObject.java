/*
 * Adds a tension value to a polyline and draws it as a sampled cardinal spline, closed or open
 * according to isClosed. Tension starts at 0.5 and changes through cancellable before and after
 * property events. clone copies it, and it is written to and read from a Tension XML element after
 * the base object's data.
 */
package belvira.annotations.core;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

import belvira.LeadPointD;

/**
 * A smooth (cardinal spline) curve through the points; closed, it is a closed curve (id -8). The
 * tension sets how far the curve bends between the points.
 */
public class AnnCurveObject extends AnnPolylineObject
{
	private double tension;

	public AnnCurveObject()
	{
		setId(CURVE_OBJECT_ID);
		tension = 0.5;
	}

	@Override
	protected AnnObject create()
	{
		return new AnnCurveObject();
	}

	@Override
	public AnnObject clone()
	{
		AnnCurveObject clone = (AnnCurveObject) super.clone();
		clone.tension = tension;
		return clone;
	}

	@Override
	public String getFriendlyName()
	{
		return isClosed() ? "Closed Curve" : "Curve";
	}

	public double getTension()
	{
		return tension;
	}

	public void setTension(double value)
	{
		if (tension != value)
		{
			// The same event object goes out BEFORE and, unless a listener cancels it, AFTER the
			// change; an unchanged value raises no event.
			AnnPropertyChangedEvent event = new AnnPropertyChangedEvent(this, "Tension", PropertyChangedStatus.BEFORE, tension, value);
			onPropertyChanged(event);
			if (!event.getCancel())
			{
				event.setStatus(PropertyChangedStatus.AFTER);
				tension = value;
				onPropertyChanged(event);
			}
		}
	}

	/** The sampled spline, as it is drawn; with fewer than three points, the points themselves. */
	@Override
	protected LeadPointD[] getOutlinePoints()
	{
		LeadPointD[] points = super.getOutlinePoints();
		if (points.length < 3)
			return points;
		return isClosed() ? Utils.splineClosedCurve(points, tension) : Utils.splineCurve(points, tension);
	}

	@Override
	public void serialize(AnnSerializeOptions options, Node node, Document document)
	{
		super.serialize(options, node, document);
		AnnXmlHelper.writeNumericElement(document, "Tension", node, tension);
	}

	@Override
	public void deserialize(AnnDeserializeOptions options, Node node, Document document)
	{
		super.deserialize(options, node, document);
		// Read after the base data, mirroring serialize, which writes Tension last.
		tension = AnnXmlHelper.readNumericElement(document, "Tension", node);
	}
}
