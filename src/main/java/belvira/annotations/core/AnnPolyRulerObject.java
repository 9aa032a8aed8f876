/*
 * Adds measurement to the polyline base. Each ruler setting is a property that goes through a
 * shared BEFORE/AFTER helper pair. The length queries sum the segment lengths via RulerHelper,
 * then scale and convert or format them through toMeasurement and toMeasurementString, which the
 * protractor subclass reuses for its arms. The calibration scale is passed in on each call rather
 * than stored. Serialization appends the ruler settings after the polyline data and reads them
 * back under the same element names.
 */
package belvira.annotations.core;

import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

import belvira.LeadLengthD;
import belvira.LeadPointD;

/**
 * A ruler along connected segments that measures their total length: optional gauge bars at the
 * segment ends, tick marks, and the length as the "RulerLength" label. The same class serves the
 * one-segment ruler (id -23). Lengths are measured in container units, multiplied by the
 * calibration scale and shown in the measurement unit.
 */
public class AnnPolyRulerObject extends AnnPolylineObject
{
	private boolean showGauge;
	private LeadLengthD gaugeLength;
	private boolean showTickMarks;
	private LeadLengthD tickMarksLength;
	private AnnStroke tickMarksStroke;
	private AnnUnit measurementUnit;
	private int precision;
	/**
	 * Handed out live by getUnitsAbbreviation, so edits to the map change the abbreviations passed
	 * in when lengths are formatted.
	 */
	private HashMap<AnnUnit, String> unitsAbbreviation;

	public AnnPolyRulerObject()
	{
		setId(POLY_RULER_OBJECT_ID);
		showGauge = false;
		gaugeLength = new LeadLengthD(60);
		showTickMarks = true;
		tickMarksLength = new LeadLengthD(30);
		tickMarksStroke = new AnnStroke(new AnnSolidColorBrush("red"), new LeadLengthD(1));
		measurementUnit = AnnUnit.SMART_ENGLISH;
		precision = 2;
		unitsAbbreviation = AnnUnitConverter.getUnits();
		// Registers the label that shows the measured length; the protractor subclass removes it
		// and adds its own labels.
		getLabels().put("RulerLength", new AnnLabel());
	}

	@Override
	protected AnnObject create()
	{
		return new AnnPolyRulerObject();
	}

	@Override
	public AnnObject clone()
	{
		AnnPolyRulerObject clone = (AnnPolyRulerObject) super.clone();
		clone.showGauge = showGauge;
		// The lengths, the stroke and the abbreviation map are copied so the clone can be edited
		// without changing this ruler; measurementUnit and precision are plain values.
		clone.gaugeLength = gaugeLength.clone();
		clone.showTickMarks = showTickMarks;
		clone.tickMarksLength = tickMarksLength.clone();
		clone.tickMarksStroke = tickMarksStroke != null ? tickMarksStroke.clone() : null;
		clone.measurementUnit = measurementUnit;
		clone.precision = precision;
		clone.unitsAbbreviation = new HashMap<AnnUnit, String>(unitsAbbreviation);
		return clone;
	}

	@Override
	public String getFriendlyName()
	{
		// Both ruler ids share this class, so the name comes from the id set on the object.
		return getId() == RULER_OBJECT_ID ? "Ruler" : "Poly Ruler";
	}

	/** A ruler has no fill. */
	@Override
	public boolean getSupportsFill()
	{
		return false;
	}

	/**
	 * Sends the BEFORE notice of a property change; returns the event to finish with afterChange,
	 * or null when a listener canceled.
	 */
	protected AnnPropertyChangedEvent beforeChange(String propertyName, Object oldValue, Object newValue)
	{
		AnnPropertyChangedEvent event = new AnnPropertyChangedEvent(this, propertyName, PropertyChangedStatus.BEFORE, oldValue, newValue);
		onPropertyChanged(event);
		// A canceled change returns null, which every setter here treats as keeping the old value.
		// The caller assigns the new value before passing the event to afterChange, so AFTER
		// listeners see it.
		return event.getCancel() ? null : event;
	}

	protected void afterChange(AnnPropertyChangedEvent event)
	{
		// Reuses the BEFORE event and changes only its status, so listeners see the same old and
		// new values in both phases.
		event.setStatus(PropertyChangedStatus.AFTER);
		onPropertyChanged(event);
	}

	/** Length between two points in the measurement unit, after calibration. */
	protected LeadLengthD toMeasurement(double containerLength, double calibrationScale)
	{
		// The calibration scale is applied before the unit conversion; e.g. 200 container units at
		// scale 0.5 convert 100 units from UNIT into measurementUnit.
		return new LeadLengthD(AnnUnitConverter.convert(containerLength * calibrationScale, AnnUnit.UNIT, measurementUnit));
	}

	/** A length in container units, after calibration, formatted as by getRulerLengthAsString. */
	protected String toMeasurementString(double containerLength, double calibrationScale)
	{
		// No converter is called here; the scaled length goes to RulerHelper together with the
		// unit, the precision and the abbreviations.
		return RulerHelper.getLengthString(new LeadLengthD(containerLength * calibrationScale), precision, measurementUnit, unitsAbbreviation);
	}

	/** Total length of the segments in the measurement unit, after calibration. */
	public LeadLengthD getRulerLength(double calibrationScale)
	{
		// All points are passed in order, so the sum covers each segment from Points[0] to the
		// last point. Only the points go in, so no closing segment is added here.
		return toMeasurement(RulerHelper.getRulerLength(getPoints().toArray(new LeadPointD[0])), calibrationScale);
	}

	/** Total length formatted with the precision and the unit abbreviation, e.g. "1.50 In". */
	public String getRulerLengthAsString(double calibrationScale)
	{
		return toMeasurementString(RulerHelper.getRulerLength(getPoints().toArray(new LeadPointD[0])), calibrationScale);
	}

	public boolean getShowGauge()
	{
		return showGauge;
	}

	public void setShowGauge(boolean value)
	{
		if (showGauge != value)
		{
			AnnPropertyChangedEvent event = beforeChange("ShowGauge", showGauge, value);
			if (event != null)
			{
				showGauge = value;
				afterChange(event);
			}
		}
	}

	/** Length of the bars at the segment ends, in container units. */
	public LeadLengthD getGaugeLength()
	{
		return gaugeLength;
	}

	public void setGaugeLength(LeadLengthD value)
	{
		// The comparison is by reference, so an equal but separate LeadLengthD still sends both
		// notices and replaces the stored object.
		if (gaugeLength != value)
		{
			AnnPropertyChangedEvent event = beforeChange("GaugeLength", gaugeLength, value);
			if (event != null)
			{
				gaugeLength = value;
				afterChange(event);
			}
		}
	}

	public boolean getShowTickMarks()
	{
		return showTickMarks;
	}

	public void setShowTickMarks(boolean value)
	{
		if (showTickMarks != value)
		{
			AnnPropertyChangedEvent event = beforeChange("ShowTickMarks", showTickMarks, value);
			if (event != null)
			{
				showTickMarks = value;
				afterChange(event);
			}
		}
	}

	/** Length of the longest tick marks, in container units. */
	public LeadLengthD getTickMarksLength()
	{
		return tickMarksLength;
	}

	public void setTickMarksLength(LeadLengthD value)
	{
		if (tickMarksLength != value)
		{
			AnnPropertyChangedEvent event = beforeChange("TickMarksLength", tickMarksLength, value);
			if (event != null)
			{
				tickMarksLength = value;
				afterChange(event);
			}
		}
	}

	/** Stroke of the tick marks; null draws them with the ruler's stroke. */
	public AnnStroke getTickMarksStroke()
	{
		return tickMarksStroke;
	}

	public void setTickMarksStroke(AnnStroke value)
	{
		if (tickMarksStroke != value)
		{
			AnnPropertyChangedEvent event = beforeChange("TickMarksStroke", tickMarksStroke, value);
			if (event != null)
			{
				tickMarksStroke = value;
				afterChange(event);
			}
		}
	}

	public AnnUnit getMeasurementUnit()
	{
		return measurementUnit;
	}

	public void setMeasurementUnit(AnnUnit value)
	{
		if (measurementUnit != value)
		{
			AnnPropertyChangedEvent event = beforeChange("MeasurementUnit", measurementUnit, value);
			if (event != null)
			{
				measurementUnit = value;
				afterChange(event);
			}
		}
	}

	/** Number of decimals shown. */
	public int getPrecision()
	{
		return precision;
	}

	public void setPrecision(int value)
	{
		if (precision != value)
		{
			AnnPropertyChangedEvent event = beforeChange("Precision", precision, value);
			if (event != null)
			{
				precision = value;
				afterChange(event);
			}
		}
	}

	/** The abbreviation shown after the length for each unit; this ruler's own copy. */
	public HashMap<AnnUnit, String> getUnitsAbbreviation()
	{
		return unitsAbbreviation;
	}

	@Override
	public void serialize(AnnSerializeOptions options, Node node, Document document)
	{
		super.serialize(options, node, document);
		AnnXmlHelper.writeBooleanElement(document, "ShowGauge", node, showGauge);
		AnnXmlHelper.writeLengthElement(document, "GaugeLength", node, gaugeLength);
		AnnXmlHelper.writeBooleanElement(document, "ShowTickMarks", node, showTickMarks);
		AnnXmlHelper.writeLengthElement(document, "TickMarksLength", node, tickMarksLength);
		// Skipped when null, so a ruler without a tick-mark stroke writes no TickMarksStroke
		// element.
		if (tickMarksStroke != null)
			AnnXmlHelper.writeStrokeElement(document, "TickMarksStroke", node, tickMarksStroke);
		// Stored as the enum name found from its value; deserialize reverses this with enumParse
		// and forValue.
		AnnXmlHelper.writeStringElement(document, "MeasurementUnit", node, Utils.enumToString(AnnUnit.class, measurementUnit.getValue()));
		AnnXmlHelper.writeNumericElement(document, "Precision", node, precision);
	}

	@Override
	public void deserialize(AnnDeserializeOptions options, Node node, Document document)
	{
		super.deserialize(options, node, document);
		showGauge = AnnXmlHelper.readBooleanElement(document, "ShowGauge", node);
		gaugeLength = AnnXmlHelper.readLengthElement(document, "GaugeLength", node);
		showTickMarks = AnnXmlHelper.readBooleanElement(document, "ShowTickMarks", node);
		tickMarksLength = AnnXmlHelper.readLengthElement(document, "TickMarksLength", node);
		tickMarksStroke = AnnXmlHelper.readStrokeElement(document, "TickMarksStroke", node);
		measurementUnit = AnnUnit.forValue(Utils.enumParse(AnnUnit.class, AnnXmlHelper.readStringElement(document, "MeasurementUnit", node)));
		// Read as a number and cast, so any fractional part is dropped.
		precision = (int) AnnXmlHelper.readNumericElement(document, "Precision", node);
	}
}
