/*
 * Builds an angle-measuring annotation on the ruler base. The three points are read by position,
 * the arm lengths reuse the base class's calibration and unit conversion, and the angle settings
 * (acute, precision, angular unit) go through the same BEFORE/AFTER helpers. The constructor turns
 * tick marks off and swaps the ruler's length label for an angle label and two arm labels. The
 * added settings are written after the ruler's XML and read back in the same order.
 */
package belvira.annotations.core;

import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

import belvira.LeadLengthD;
import belvira.LeadPointD;

/**
 * Measures the angle between two arms from a common center: Points[0] is the end of the first
 * arm, Points[1] the center and Points[2] the end of the second arm. The angle is shown as the
 * "AngleText" label (the acute angle, or the one going round the other way when acute is off) and
 * the arm lengths as the "FirstRulerLength" and "SecondRulerLength" labels.
 */
public class AnnProtractorObject extends AnnPolyRulerObject
{
	private boolean acute;
	private int anglePrecision;
	private AnnAngularUnit angularUnit;
	private HashMap<AnnAngularUnit, String> angularUnitsAbbreviation;
	private LeadLengthD arcRadius;

	public AnnProtractorObject()
	{
		setId(PROTRACTOR_OBJECT_ID);
		// Goes through the setter, so this default is announced with BEFORE and AFTER notices like
		// any later change.
		setShowTickMarks(false);
		acute = true;
		anglePrecision = 2;
		angularUnit = AnnAngularUnit.DEGREE;
		// A map owned by this object and filled with the degree and radian abbreviations; clone
		// copies it so the two objects can be edited separately.
		angularUnitsAbbreviation = new HashMap<AnnAngularUnit, String>();
		angularUnitsAbbreviation.put(AnnAngularUnit.DEGREE, AnnUnitConverter.getAngularUnitAbbreviation(AnnAngularUnit.DEGREE));
		angularUnitsAbbreviation.put(AnnAngularUnit.RADIAN, AnnUnitConverter.getAngularUnitAbbreviation(AnnAngularUnit.RADIAN));
		arcRadius = new LeadLengthD(240);
		// A single total-length label does not fit three points that are measured as two separate
		// arms.
		getLabels().remove("RulerLength");
		getLabels().put("AngleText", new AnnLabel());
		getLabels().put("FirstRulerLength", new AnnLabel());
		getLabels().put("SecondRulerLength", new AnnLabel());
	}

	@Override
	protected AnnObject create()
	{
		return new AnnProtractorObject();
	}

	@Override
	public AnnObject clone()
	{
		AnnProtractorObject clone = (AnnProtractorObject) super.clone();
		clone.acute = acute;
		clone.anglePrecision = anglePrecision;
		clone.angularUnit = angularUnit;
		clone.angularUnitsAbbreviation = new HashMap<AnnAngularUnit, String>(angularUnitsAbbreviation);
		clone.arcRadius = arcRadius.clone();
		return clone;
	}

	@Override
	public String getFriendlyName()
	{
		return "Protractor";
	}

	private LeadPointD pointAt(int index)
	{
		// Missing points give an empty point instead of an index error, so the getters can be
		// called before all three points exist.
		return getPoints().size() > index ? getPoints().get(index) : LeadPointD.getEmpty();
	}

	public LeadPointD getFirstPoint()
	{
		return pointAt(0);
	}

	public LeadPointD getCenterPoint()
	{
		return pointAt(1);
	}

	public LeadPointD getSecondPoint()
	{
		return pointAt(2);
	}

	/** Length of the arm from startPoint to endPoint in the measurement unit, after calibration. */
	public LeadLengthD getRulerLengthFromPoints(LeadPointD startPoint, LeadPointD endPoint, double calibrationScale)
	{
		// Uses the ruler's calibration and measurementUnit; pass getCenterPoint with getFirstPoint
		// or getSecondPoint to measure one arm.
		return toMeasurement(RulerHelper.getRulerLengthFromTwoPoints(startPoint, endPoint), calibrationScale);
	}

	public String getRulerLengthAsStringFromPoints(LeadPointD startPoint, LeadPointD endPoint, double calibrationScale)
	{
		// Formatted with the ruler's length precision and unit abbreviations, not with the angle
		// settings.
		return toMeasurementString(RulerHelper.getRulerLengthFromTwoPoints(startPoint, endPoint), calibrationScale);
	}

	public boolean getAcute()
	{
		return acute;
	}

	public void setAcute(boolean value)
	{
		if (acute != value)
		{
			// The same cancellable BEFORE/AFTER cycle as the ruler settings, where a null event
			// means a listener canceled.
			AnnPropertyChangedEvent event = beforeChange("Acute", acute, value);
			if (event != null)
			{
				acute = value;
				afterChange(event);
			}
		}
	}

	public int getAnglePrecision()
	{
		return anglePrecision;
	}

	public void setAnglePrecision(int value)
	{
		if (anglePrecision != value)
		{
			AnnPropertyChangedEvent event = beforeChange("AnglePrecision", anglePrecision, value);
			if (event != null)
			{
				anglePrecision = value;
				afterChange(event);
			}
		}
	}

	public AnnAngularUnit getAngularUnit()
	{
		return angularUnit;
	}

	public void setAngularUnit(AnnAngularUnit value)
	{
		if (angularUnit != value)
		{
			AnnPropertyChangedEvent event = beforeChange("AngularUnit", angularUnit, value);
			if (event != null)
			{
				angularUnit = value;
				afterChange(event);
			}
		}
	}

	public HashMap<AnnAngularUnit, String> getAngularUnitsAbbreviation()
	{
		return angularUnitsAbbreviation;
	}

	/** Radius of the arc drawn between the arms, in container units at a fixed size. */
	public LeadLengthD getArcRadius()
	{
		return arcRadius;
	}

	@Override
	public void serialize(AnnSerializeOptions options, Node node, Document document)
	{
		super.serialize(options, node, document);
		AnnXmlHelper.writeBooleanElement(document, "Acute", node, acute);
		AnnXmlHelper.writeNumericElement(document, "AnglePrecision", node, anglePrecision);
		AnnXmlHelper.writeStringElement(document, "AngularUnit", node, Utils.enumToString(AnnAngularUnit.class, angularUnit.getValue()));
		AnnXmlHelper.writeLengthElement(document, "ArcRadius", node, arcRadius);
	}

	@Override
	public void deserialize(AnnDeserializeOptions options, Node node, Document document)
	{
		super.deserialize(options, node, document);
		acute = AnnXmlHelper.readBooleanElement(document, "Acute", node);
		anglePrecision = (int) AnnXmlHelper.readNumericElement(document, "AnglePrecision", node);
		// Read as the enum name and mapped back through forValue, mirroring serialize.
		angularUnit = AnnAngularUnit.forValue(Utils.enumParse(AnnAngularUnit.class, AnnXmlHelper.readStringElement(document, "AngularUnit", node)));
		arcRadius = AnnXmlHelper.readLengthElement(document, "ArcRadius", node);
	}
}
