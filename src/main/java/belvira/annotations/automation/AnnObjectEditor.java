/*
 * Builds, for one annotation object, an ordered map from property names to AnnPropertyInfo entries
 * that a property editor can show, and writes edited values back to that object. The constructor
 * checks the document support lock, then adds entries for what the object supports (fill, stroke,
 * font) and for its concrete type (curve, ruler, protractor, rubber stamp, text, pointer, point,
 * media, encrypt, stamp, rollup), attaching one of the listener fields to most entries. Each
 * listener reads the annObject field when it fires and forwards the new value to the matching
 * setter, often turning a display key into a real value through the entry's getValues() map first.
 * The only state shared between the constructor and the listeners is the annObject field and the
 * properties map exposed by getProperties.
 */
package belvira.annotations.automation;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import belvira.LeadLengthD;
import belvira.RasterException;
import belvira.RasterExceptionCode;
import belvira.RasterSupport;
import belvira.RasterSupportType;
import belvira.annotations.core.AnnAngularUnit;
import belvira.annotations.core.AnnBrush;
import belvira.annotations.core.AnnCurveObject;
import belvira.annotations.core.AnnEncryptObject;
import belvira.annotations.core.AnnHiliteObject;
import belvira.annotations.core.AnnHorizontalAlignment;
import belvira.annotations.core.AnnHotspotObject;
import belvira.annotations.core.AnnMedia;
import belvira.annotations.core.AnnMediaObject;
import belvira.annotations.core.AnnObject;
import belvira.annotations.core.AnnPicture;
import belvira.annotations.core.AnnPointObject;
import belvira.annotations.core.AnnPolyRulerObject;
import belvira.annotations.core.AnnProtractorObject;
import belvira.annotations.core.AnnRubberStampObject;
import belvira.annotations.core.AnnRubberStampType;
import belvira.annotations.core.AnnSolidColorBrush;
import belvira.annotations.core.AnnStampObject;
import belvira.annotations.core.AnnStroke;
import belvira.annotations.core.AnnTextObject;
import belvira.annotations.core.AnnTextPointerObject;
import belvira.annotations.core.AnnTextRollupObject;
import belvira.annotations.core.AnnUnit;
import belvira.annotations.core.AnnVerticalAlignment;
import belvira.annotations.core.Utils;

/**
 * Nothing here replaces the target object after construction, so an editor is tied to the one
 * object it was built for.
 */
public class AnnObjectEditor {
	
	/**
	 * Keys are the names the listeners also use for lookups, such as "Stroke" or "Precision"; as a
	 * LinkedHashMap it iterates in the order the constructor adds entries, so the common entries
	 * come before the type-specific ones.
	 */
	private Map<String,AnnPropertyInfo> properties = new LinkedHashMap<String,AnnPropertyInfo>();
	
    /**
     * Attached to the Hyperlink entry, which every editor gets, so it is the one listener not tied
     * to a subtype; newValue is cast to String and may be null.
     */
    private AnnObjectEditorValueChangedListener hyperlinkListener = new AnnObjectEditorValueChangedListener() {

            public void onObjectValueChanged(Object oldValue, Object newValue){
                if (annObject != null) {
                    annObject.setHyperlink((String)newValue);
                }
            }

    };
    
    private AnnObjectEditorValueChangedListener showPictureListener = new AnnObjectEditorValueChangedListener() {

        public void onObjectValueChanged(Object oldValue, Object newValue){
            // instanceof is false for null, so this cast-or-null idiom also covers a missing
            // object; the same idiom recurs in the other listeners.
            AnnPointObject point = annObject instanceof AnnPointObject  ? (AnnPointObject)annObject : null;
            if (point != null) {
                point.setShowPicture((Boolean) newValue);
            }
        }

    };
    
    private AnnObjectEditorValueChangedListener fillListener  = new AnnObjectEditorValueChangedListener() {

        public void onObjectValueChanged(Object oldValue, Object newValue){
            // A null value is ignored; the value arrives as a color string even though the entry
            // starts out holding a brush.
            if (newValue != null && annObject != null) {
                AnnHiliteObject hilite = annObject instanceof AnnHiliteObject ? (AnnHiliteObject)annObject : null;
                // Highlight objects keep their color as a string, so it goes to setHiliteColor;
                // any other object gets a fresh solid brush of that color in place of its old
                // fill.
                if (hilite != null) {
                    hilite.setHiliteColor((String)newValue);
                }
                else {
                    annObject.setFill(new AnnSolidColorBrush((String)newValue));
                }
            }
        }

    };
    
    private AnnObjectEditorValueChangedListener strokeListener  = new AnnObjectEditorValueChangedListener() {

        public void onObjectValueChanged(Object oldValue, Object newValue){
            AnnPolyRulerObject polyRuler = annObject instanceof AnnPolyRulerObject ? (AnnPolyRulerObject)annObject : null;
            if (polyRuler != null) {
                // The color is read from the Stroke entry's current value rather than from
                // newValue, so that value must already be a String when this fires; tick marks get
                // that color at width 1.0, and objects other than poly rulers get nothing from
                // this listener.
                polyRuler.setTickMarksStroke(new AnnStroke(new AnnSolidColorBrush((String)getProperties().get("Stroke").getValue()), new LeadLengthD(1.0)));
            }
        }

    };
    
    private AnnObjectEditorValueChangedListener rubberStampTypeListener  = new AnnObjectEditorValueChangedListener() {

        public void onObjectValueChanged(Object oldValue, Object newValue){
            AnnRubberStampObject rubberStamp = annObject instanceof AnnRubberStampObject ? (AnnRubberStampObject)annObject : null;
            if (rubberStamp != null) {
                // newValue is a display key built by populateEnumValues; the map returns the
                // constant's name, which valueOf turns into the constant. A key missing from the
                // map makes get return null and toString throw.
                rubberStamp.setRubberStampType(AnnRubberStampType.valueOf(getProperties().get("RuberStampType").getValues().get((String)newValue).toString()));
            }
        }

    };
    
    private AnnObjectEditorValueChangedListener acuteListener  = new AnnObjectEditorValueChangedListener() {

        public void onObjectValueChanged(Object oldValue, Object newValue){
            AnnProtractorObject protractor = annObject instanceof AnnProtractorObject ? (AnnProtractorObject)annObject : null;
            if (protractor != null) {
                // Acute uses a string editor, so unlike the Boolean-editor entries its newValue is
                // the text "True" or "False" and is turned into a Boolean through the map.
                protractor.setAcute((Boolean)getProperties().get("Acute").getValues().get((String)newValue));
            }
        }

    };
    
    private AnnObjectEditorValueChangedListener fixedPointerListener = new AnnObjectEditorValueChangedListener() {

        public void onObjectValueChanged(Object oldValue, Object newValue){
            AnnTextPointerObject textPointer = annObject instanceof AnnTextPointerObject ? (AnnTextPointerObject)annObject : null;
            if (textPointer != null) {
                textPointer.setFixedPointer((Boolean) newValue);
            }
        }

    };
    
    private AnnObjectEditorValueChangedListener anglePrecisionListener = new AnnObjectEditorValueChangedListener() {

        public void onObjectValueChanged(Object oldValue, Object newValue){
            AnnProtractorObject protractor = annObject instanceof AnnProtractorObject ? (AnnProtractorObject)annObject : null;
            if (protractor != null) {
                // newValue is text from "0" to "6"; the map turns it into the Integer, so "3"
                // becomes 3, while any other text gives null.
                protractor.setAnglePrecision((Integer) getProperties().get("AnglePrecision").getValues().get((String)newValue));
            }
        }

    };
    
    private AnnObjectEditorValueChangedListener precisionListener = new AnnObjectEditorValueChangedListener(){

            public void onObjectValueChanged(Object oldValue, Object newValue){
                AnnPolyRulerObject polyRuler = annObject instanceof AnnPolyRulerObject ? (AnnPolyRulerObject)annObject : null;
                if (polyRuler != null) {
                    // Same text-to-Integer lookup as for AnglePrecision, but against the Precision
                    // entry's own map.
                    polyRuler.setPrecision((Integer)getProperties().get("Precision").getValues().get((String)newValue));
                }
            }

    };
    
    private AnnObjectEditorValueChangedListener angularUnitListener = new AnnObjectEditorValueChangedListener() {

        public void onObjectValueChanged(Object oldValue, Object newValue){
            AnnProtractorObject protractor = annObject instanceof AnnProtractorObject ? (AnnProtractorObject)annObject : null;
            if (protractor != null) {
                // Two-step lookup: display key to stored constant name, then valueOf; a constant
                // FOO_BAR is keyed "FooBar" and stored as "FOO_BAR". This holds only while the
                // enum's toString returns the constant name.
                protractor.setAngularUnit(AnnAngularUnit.valueOf((String)getProperties().get("AngularUnit").getValues().get((String)newValue)));
            }
        }

    };
    
    private AnnObjectEditorValueChangedListener showTickMarksListener = new AnnObjectEditorValueChangedListener() {

        public void onObjectValueChanged(Object oldValue, Object newValue){
            AnnPolyRulerObject polyRuler = annObject instanceof AnnPolyRulerObject ? (AnnPolyRulerObject)annObject : null;
            if (polyRuler != null) {
                polyRuler.setShowTickMarks((Boolean)newValue);
            }
        }

    };
    
    private AnnObjectEditorValueChangedListener measurementUnitListener = new AnnObjectEditorValueChangedListener() {

        public void onObjectValueChanged(Object oldValue, Object newValue){
            AnnPolyRulerObject polyRuler = annObject instanceof AnnPolyRulerObject ? (AnnPolyRulerObject)annObject : null;
            if (polyRuler != null) {
                // Same two-step enum lookup as for the angular unit, using the MeasurementUnit
                // entry's map.
                polyRuler.setMeasurementUnit(AnnUnit.valueOf((String)getProperties().get("MeasurementUnit").getValues().get((String)newValue)));
            }
        }

    };
    
    private AnnObjectEditorValueChangedListener showGaugeListener = new AnnObjectEditorValueChangedListener() {

        public void onObjectValueChanged(Object oldValue, Object newValue){
            AnnPolyRulerObject polyRuler = annObject instanceof AnnPolyRulerObject ? (AnnPolyRulerObject)annObject : null;
            if (polyRuler != null) {
                polyRuler.setShowGauge((Boolean)newValue);
            }
        }

    };
    
    private AnnObjectEditorValueChangedListener tensionListener = new AnnObjectEditorValueChangedListener() {

        public void onObjectValueChanged(Object oldValue, Object newValue){
            AnnCurveObject curve = annObject instanceof AnnCurveObject ? (AnnCurveObject)annObject : null;
            // The value is unboxed before the type check, so newValue must be a non-null Double
            // even when annObject is not a curve.
            double tension = (Double) newValue;
            if (curve != null) {
                curve.setTension(tension);
            }
            else{
                AnnCurveObject curveOther = annObject instanceof AnnCurveObject ? (AnnCurveObject)annObject : null;
                if(curveOther != null)
                    curveOther.setTension(tension);
            }
        }

    };
   
    private AnnObjectEditorValueChangedListener horizontalAlignmentListener = new AnnObjectEditorValueChangedListener() {

        public void onObjectValueChanged(Object oldValue, Object newValue){
            AnnTextObject text = annObject instanceof AnnTextObject ? (AnnTextObject)annObject : null;
            if (text != null) {
                // Same display-key to constant-name to valueOf path as the other enum entries.
                text.setHorizontalAlignment(AnnHorizontalAlignment.valueOf((String)getProperties().get("HorizontalAlignment").getValues().get((String)newValue)));
            }
        }

    };
    
    private AnnObjectEditorValueChangedListener verticalAlignmentListener = new AnnObjectEditorValueChangedListener() {

        public void onObjectValueChanged(Object oldValue, Object newValue){
            AnnTextObject text = annObject instanceof AnnTextObject ? (AnnTextObject)annObject : null;
            if (text != null) {
                text.setVerticalAlignment(AnnVerticalAlignment.valueOf((String)getProperties().get("VerticalAlignment").getValues().get((String)newValue)));
            }
        }

    };
   
    private AnnObjectEditorValueChangedListener textListener  = new AnnObjectEditorValueChangedListener() {

        public void onObjectValueChanged(Object oldValue, Object newValue){
            AnnTextObject text = annObject instanceof AnnTextObject ? (AnnTextObject)annObject : null;
            // Has no null check, so it may only be attached when annObject is an AnnTextObject;
            // the constructor registers it only inside that type check.
            text.setText((String)newValue);
        }

    };
    
    private AnnObjectEditorValueChangedListener mediaListener = new AnnObjectEditorValueChangedListener(){

        public void onObjectValueChanged(Object oldValue, Object newValue){
            AnnMediaObject media = annObject instanceof AnnMediaObject ? (AnnMediaObject)annObject : null;
            if (media != null) {
                // newValue is passed on as the AnnMedia object the media editor produced, with no
                // lookup through a values map.
                media.setMedia((AnnMedia)newValue);
            }
        }

    };
    
    private AnnObjectEditorValueChangedListener keyListener = new AnnObjectEditorValueChangedListener(){

        public void onObjectValueChanged(Object oldValue, Object newValue){
            AnnEncryptObject encrypt = annObject instanceof AnnEncryptObject ? (AnnEncryptObject)annObject : null;
            // No null check here; the constructor attaches this listener only after confirming the
            // object is an AnnEncryptObject.
            encrypt.setKey((Integer)newValue);
        }

    };
    
    private AnnObjectEditorValueChangedListener pictureListener = new AnnObjectEditorValueChangedListener() {

        public void onObjectValueChanged(Object oldValue, Object newValue){
            AnnStampObject stamp = annObject instanceof AnnStampObject ? (AnnStampObject)annObject : null;
            // Like the text and key listeners this skips the null check; it is registered only for
            // AnnStampObject instances.
            stamp.setPicture((AnnPicture)newValue);
        }

    };
    
    private AnnObjectEditorValueChangedListener encryptorListener = new AnnObjectEditorValueChangedListener() {

        public void onObjectValueChanged(Object oldValue, Object newValue){
            AnnEncryptObject encrypt = annObject instanceof AnnEncryptObject ? (AnnEncryptObject)annObject : null;
            if (encrypt != null) {
                // Only reachable for objects that were not yet encrypted when the editor was
                // built, since the Encryptor entry is added only then.
                encrypt.setEncryptor((Boolean) newValue);
            }
        }

    };
    
    private AnnObjectEditorValueChangedListener expandedListener = new AnnObjectEditorValueChangedListener(){

            public void onObjectValueChanged(Object oldValue, Object newValue){
                AnnTextRollupObject rollup = annObject instanceof AnnTextRollupObject ? (AnnTextRollupObject)annObject : null;
                if (rollup != null) {
                    // Boolean editor values arrive as Boolean and are cast directly, not mapped
                    // through the "True"/"False" keys.
                    rollup.setExpanded((Boolean) newValue);
                }
            }

    };
    
    /**
     * Assigned once in the constructor; the listeners declared above reference it but read it only
     * when they fire, after construction.
     */
    private AnnObject annObject;
    
	/**
	 * Builds the whole property map in one pass; annObject must be non-null, because its
	 * capability getters are called right after the lock check.
	 */
	public AnnObjectEditor(AnnObject annObject)
	{
		// Fails before anything is read or stored, so no editor exists while the document feature
		// is locked.
		if (RasterSupport.isLocked(RasterSupportType.DOCUMENT)) {
			throw new RasterException(RasterExceptionCode.DOCUMENT_NOT_ENABLED);
		}
		
		this.annObject = annObject;
		
		// Hotspot objects get neither a Fill nor a Stroke entry, even when they report support for
		// them.
		if (annObject.getSupportsFill() && !(annObject instanceof AnnHotspotObject)) {	
			// A highlight object holds a color string rather than a brush, so it is wrapped in a
			// solid brush below to give the Fill entry the same brush-typed value as other
			// objects.
			AnnHiliteObject hilite = annObject instanceof AnnHiliteObject ? (AnnHiliteObject) this.annObject : null;		
			AnnBrush fillBrush;
			if (hilite != null) {
			    fillBrush = new AnnSolidColorBrush(hilite.getHiliteColor());
			} else {
			    fillBrush = annObject.getFill();
			}
			
			AnnPropertyInfo fillInfo =  new AnnPropertyInfo("Fill", false, fillBrush, "Fill", "Fill the object", "", annObject.getSupportsFill(), AnnSolidColorBrushEditor.class);			
			fillInfo.addValueChangedListener(fillListener);			
			this.properties.put("Fill", fillInfo);
		}
		
		if (annObject.getSupportsStroke() && !(annObject instanceof AnnHotspotObject)) {				
			AnnPropertyInfo strokeInfo =  new AnnPropertyInfo("Stroke", false, annObject.getStroke(), "Stroke", "Stroke the object", "", annObject.getSupportsStroke(), AnnStrokeEditor.class);
			strokeInfo.addValueChangedListener(strokeListener);			
			this.properties.put("Stroke", strokeInfo);
		}
		
		if (annObject.getSupportsFont()) {
			this.properties.put("Font", new AnnPropertyInfo("", false, annObject.getFont(), "Font", "Select Font", "", annObject.getSupportsFont(), AnnFontEditor.class));
		}
		
		// Added unconditionally, so every editor has at least this entry.
		AnnPropertyInfo info = new AnnPropertyInfo("", false, annObject.getHyperlink(), "Hyperlink", "Hyperlink", "Hyperlink", true, AnnStringEditor.class);
		info.addValueChangedListener(hyperlinkListener);
		this.properties.put("Hyperlink", info);
		
		// Tension is offered as a double; tensionListener expects a Double back.
		if (annObject instanceof AnnCurveObject) {			
		    AnnCurveObject curve = annObject instanceof AnnCurveObject ? (AnnCurveObject)annObject : null;
		    AnnPropertyInfo tensionInfo;
		    if(curve != null)
		        tensionInfo = new AnnPropertyInfo("", false, curve.getTension(), "Curve", "Tension", "Tension", true, AnnDoubleEditor.class);
		    else {
		        AnnCurveObject curveOther = annObject instanceof AnnCurveObject ? (AnnCurveObject)annObject : null;
		        tensionInfo = new AnnPropertyInfo("", false, curveOther.getTension(), "Curve", "Tension", "Tension", true, AnnDoubleEditor.class);
		    }
			tensionInfo.addValueChangedListener(tensionListener);
			
			this.properties.put("Tension", tensionInfo);
		}
		
		if (annObject instanceof AnnPolyRulerObject) {
			
			AnnPolyRulerObject polyRuler = annObject instanceof AnnPolyRulerObject ? (AnnPolyRulerObject)annObject : null;
			
			// Boolean entries carry a "True"/"False" map next to their Boolean value, but their
			// listeners cast newValue straight to Boolean instead of going through the map.
			AnnPropertyInfo showGaugeInfo = new AnnPropertyInfo("", false, polyRuler.getShowGauge(), "Ruler", "ShowGauge", "Show Gauge", true, AnnBooleanEditor.class);
			showGaugeInfo.getValues().put("True", true);
			showGaugeInfo.getValues().put("False", false);
			showGaugeInfo.addValueChangedListener(showGaugeListener);
			
			properties.put("ShowGauge", showGaugeInfo);
			
			// Both length entries are added without a listener, so this class writes nothing back
			// for them.
			AnnPropertyInfo gaugeLengthInfo = new AnnPropertyInfo("GaugeLength", false, polyRuler.getGaugeLength(), "Ruler", "GaugeLength", "Gauge Length", true, AnnLengthEditor.class);
			
			properties.put("GaugeLength", gaugeLengthInfo);
			
			AnnPropertyInfo tickMarksLengthInfo = new AnnPropertyInfo("TickMarksLength", false, polyRuler.getTickMarksLength(), "Ruler", "TickMarksLength", "TickMarks Length", true, AnnLengthEditor.class);
			
			properties.put("TickMarksLength", tickMarksLengthInfo);
			
			// This name is only the starting value; a new choice is resolved through the keys that
			// populateEnumValues adds below.
			String unitName = Utils.enumToString(AnnUnit.class, polyRuler.getMeasurementUnit().getValue());
			
			AnnPropertyInfo measurementUnitInfo = new AnnPropertyInfo("", false, unitName, "Ruler", "MeasurementUnit", "Measurement Unit", true, AnnStringEditor.class);
			measurementUnitInfo.addValueChangedListener(measurementUnitListener);
			populateEnumValues(measurementUnitInfo, AnnUnit.class);
			
			properties.put("MeasurementUnit", measurementUnitInfo);
			
			// Precision is edited as text: a current precision of 2 becomes "2", and the seven
			// keys "0" to "6" are the only choices precisionListener can resolve.
			AnnPropertyInfo precisionInfo = new AnnPropertyInfo("", false, Integer.valueOf(polyRuler.getPrecision()).toString(), "Ruler", "Precision", "Precision", true, AnnStringEditor.class);
			precisionInfo.getValues().put("0", 0);
			precisionInfo.getValues().put("1", 1);
			precisionInfo.getValues().put("2", 2);
			precisionInfo.getValues().put("3", 3);
			precisionInfo.getValues().put("4", 4);
			precisionInfo.getValues().put("5", 5);
			precisionInfo.getValues().put("6", 6);
			precisionInfo.addValueChangedListener(precisionListener);
			properties.put("Precision", precisionInfo);
			
			AnnPropertyInfo showTickMarksInfo = new AnnPropertyInfo("", false, polyRuler.getShowTickMarks(), "Ruler", "ShowTickMarks", "Show Tick Marks", true, AnnBooleanEditor.class);
			showTickMarksInfo.getValues().put("True", true);
			showTickMarksInfo.getValues().put("False", false);
			showTickMarksInfo.addValueChangedListener(showTickMarksListener);
			
			properties.put("ShowTickMarks", showTickMarksInfo);
		}
		
		if (annObject instanceof AnnProtractorObject) {
			AnnProtractorObject protractor = annObject instanceof AnnProtractorObject ? (AnnProtractorObject)annObject: null;
			
			// The value is the text "True" or "False", matching the keys "True" and "False". The
			// listener relies on receiving one of the keys.
			AnnPropertyInfo acuteInfo = new AnnPropertyInfo("", false, protractor.getAcute() ? "True" : "False", "Protractor", "Acute", "Acute", true, AnnStringEditor.class);
			acuteInfo.getValues().put("True", true);
			acuteInfo.getValues().put("False", false);
			acuteInfo.addValueChangedListener(acuteListener);
			
			properties.put("Acute", acuteInfo);
			
			// The map key stays "AnglePrecision" because anglePrecisionListener fetches the entry
			// under exactly that name.
			AnnPropertyInfo anglePrecisionInfo = new AnnPropertyInfo("", false, Integer.valueOf(protractor.getAnglePrecision()).toString(), "Protractor", "Angle Precision", "Precision", true, AnnStringEditor.class);
			anglePrecisionInfo.getValues().put("0", 0);
			anglePrecisionInfo.getValues().put("1", 1);
			anglePrecisionInfo.getValues().put("2", 2);
			anglePrecisionInfo.getValues().put("3", 3);
			anglePrecisionInfo.getValues().put("4", 4);
			anglePrecisionInfo.getValues().put("5", 5);
			anglePrecisionInfo.getValues().put("6", 6);
			anglePrecisionInfo.addValueChangedListener(anglePrecisionListener);
			
			properties.put("AnglePrecision", anglePrecisionInfo);
			
			// Same start-value-plus-enum-keys setup as the measurement unit, with AnnAngularUnit
			// constants.
			String angularUnitName = Utils.enumToString(AnnAngularUnit.class, protractor.getAngularUnit().getValue());
			
			AnnPropertyInfo angularUnitInfo = new AnnPropertyInfo("", false, angularUnitName, "Protractor", "AngularUnit", "Angular Unit", true, AnnStringEditor.class);
			angularUnitInfo.addValueChangedListener(angularUnitListener);
			populateEnumValues(angularUnitInfo, AnnAngularUnit.class);
			
			properties.put("AngularUnit", angularUnitInfo);			
		}
		
		if (annObject instanceof AnnRubberStampObject) {
			
			// The cast-or-null always casts here because of the enclosing type check.
			String rubberStampName = Utils.enumToString(AnnRubberStampType.class, ((AnnRubberStampObject)(annObject instanceof AnnRubberStampObject ? annObject : null)).getRubberStampType().getValue());
			
			// Mirrors the trimming populateEnumValues applies to keys; replace drops every
			// "Stamp", so "StampFooStamp" would become "Foo".
			if (rubberStampName.startsWith("Stamp"))
				rubberStampName = rubberStampName.replace("Stamp", "");

			// rubberStampTypeListener looks up this exact key, so the key and the lookup must stay
			// spelled the same.
			AnnPropertyInfo rubberStampTypeInfo = new AnnPropertyInfo("", false, rubberStampName, "Rubber Stamp", "RuberStampType", "Rubber Stamp Type", true, AnnStringEditor.class);
			populateEnumValues(rubberStampTypeInfo, AnnRubberStampType.class);
			rubberStampTypeInfo.addValueChangedListener(rubberStampTypeListener);
			
			properties.put("RuberStampType", rubberStampTypeInfo);
		}
		
		if (annObject instanceof AnnTextObject) {
			
			AnnTextObject text = (AnnTextObject) (annObject instanceof AnnTextObject ? annObject : null);
			
			properties.put("TextBackground", new AnnPropertyInfo("", false, text.getTextBackground(),"Text", "TextBackground", "Background", true, AnnSolidColorBrushEditor.class));
			
			properties.put("TextForeground", new AnnPropertyInfo("", false, text.getTextForeground(),"Text", "TextForeground", "Foreground", true, AnnSolidColorBrushEditor.class));
			
			// The text value is the object's own string, passed to setText unchanged.
			AnnPropertyInfo textInfo =  new AnnPropertyInfo("", false, text.getText(),"Text", "Acute", "Text", true, AnnStringEditor.class);
			textInfo.addValueChangedListener(textListener);
			
			properties.put("Text", textInfo);
			
			// Same enum setup as the other alignment entry; verticalAlignmentListener expects one
			// of the keys added below.
			String verticalAlignmentName = Utils.enumToString(AnnVerticalAlignment.class, text.getVerticalAlignment().getValue());
			
			AnnPropertyInfo verticalAlignmentInfo = new AnnPropertyInfo("", false, verticalAlignmentName, "Text", "VerticalAlignment", "Vertical Alignment", true, AnnStringEditor.class);
			verticalAlignmentInfo.addValueChangedListener(verticalAlignmentListener);
			populateEnumValues(verticalAlignmentInfo, AnnVerticalAlignment.class);
			
			properties.put("VerticalAlignment", verticalAlignmentInfo);
			
			String horizontalAlignmentName = Utils.enumToString(AnnHorizontalAlignment.class, text.getHorizontalAlignment().getValue());
			
			AnnPropertyInfo horizontalAlignmentInfo = new AnnPropertyInfo("", false, horizontalAlignmentName, "Text", "HorizontalAlignment", "Horizontal Alignment", true, AnnStringEditor.class);
			horizontalAlignmentInfo.addValueChangedListener(horizontalAlignmentListener);
			populateEnumValues(horizontalAlignmentInfo, AnnHorizontalAlignment.class);
			
			properties.put("HorizontalAlignment", horizontalAlignmentInfo);
		}
		
		if (annObject instanceof AnnTextPointerObject) {
			AnnTextPointerObject textPointer = (AnnTextPointerObject) (annObject instanceof AnnTextPointerObject ? annObject: null);
			
			// The listener is registered before the values map is filled; order does not matter,
			// since nothing fires during construction.
			AnnPropertyInfo fixedPointerInfo = new AnnPropertyInfo("", false, textPointer.getFixedPointer(), "Text Pointer", "FixedPointer", "Fixed", true, AnnBooleanEditor.class);
			fixedPointerInfo.addValueChangedListener(fixedPointerListener);
			fixedPointerInfo.getValues().put("True", true);
			fixedPointerInfo.getValues().put("False", false);
			
			properties.put("FixedPointer", fixedPointerInfo);
		}
		
		if (annObject instanceof AnnPointObject) {
			AnnPointObject point = (AnnPointObject) (annObject instanceof AnnPointObject ? annObject: null);
			
			// Only point objects get this entry, and showPictureListener checks the type again
			// when it fires.
			AnnPropertyInfo showPictureInfo = new AnnPropertyInfo("", false, point.getShowPicture(), "Point", "ShowPicture", "Show Picture", true, AnnBooleanEditor.class);
			showPictureInfo.getValues().put("True", true);
			showPictureInfo.getValues().put("False", false);
			showPictureInfo.addValueChangedListener(showPictureListener);
			
			properties.put("ShowPicture", showPictureInfo);
		}
		
		// media object ids
		if (annObject.getId() == -30 || annObject.getId() == -28) {
			// The cast-or-null yields null if an object with one of these ids is not an
			// AnnMediaObject, and getMedia would then throw, so these ids must belong to media
			// objects.
			AnnMediaObject media = (AnnMediaObject) (annObject instanceof AnnMediaObject ? annObject : null);
			
			AnnPropertyInfo mediaInfo = new AnnPropertyInfo("", false, media.getMedia(), "Media", "Media", "Source", true, AnnMediaEditor.class);
			mediaInfo.addValueChangedListener(mediaListener);
		
			properties.put("Media", mediaInfo);
		}
		
		// encrypt object id
		if (annObject.getId() == -27) {
			AnnEncryptObject encrypt = (AnnEncryptObject) (annObject instanceof AnnEncryptObject ? annObject: null);
			// Unlike the media case, a non-encrypt object with this id just gets no Key or
			// Encryptor entry.
			if (encrypt != null) {
				AnnPropertyInfo keyInfo = new AnnPropertyInfo("", false, encrypt.getKey(), "Encrypt", "", "Key", true, AnnIntegerEditor.class);
				keyInfo.addValueChangedListener(keyListener);
				
				properties.put("Key", keyInfo);
				// Key is offered in either state, but Encryptor only while the object is not yet
				// encrypted.
				if (!encrypt.isEncrypted()) {
					AnnPropertyInfo encryptorInfo = new AnnPropertyInfo("", false, encrypt.getEncryptor(), "Encrypt", "", "Encryptor", true, AnnBooleanEditor.class);
					encryptorInfo.getValues().put("True", true);
					encryptorInfo.getValues().put("False", false);
					encryptorInfo.addValueChangedListener(encryptorListener);
					
					properties.put("Encryptor", encryptorInfo);
				}	
			}
		}
		
		if (annObject instanceof AnnStampObject) {
			AnnStampObject stamp = (AnnStampObject)(annObject instanceof AnnStampObject ? annObject : null);
			// The picture may be whatever the stamp holds, null included; the picture editor
			// receives it as is.
			AnnPicture picture = stamp.getPicture();
			
			AnnPropertyInfo pictureInfo = new AnnPropertyInfo("", false, picture, "Picture", "", "Picture", true, AnnPictureEditor.class);
			pictureInfo.addValueChangedListener(pictureListener);
			
			properties.put("Picture", pictureInfo);
		}
		
		if (annObject instanceof AnnTextRollupObject) {
			AnnTextRollupObject rollup = (AnnTextRollupObject)(annObject instanceof AnnTextRollupObject ? annObject : null);
			
			// Expanded follows the usual Boolean entry pattern: Boolean value, "True"/"False" map,
			// direct cast in the listener.
			AnnPropertyInfo expandedInfo = new AnnPropertyInfo("", false, rollup.getExpanded(), "TextRollup", "Expanded", "Expanded", true, AnnBooleanEditor.class);
			expandedInfo.getValues().put("True", true);
			expandedInfo.getValues().put("False", false);
			expandedInfo.addValueChangedListener(expandedListener);
			
			properties.put("Expanded", expandedInfo);
		}
	}
	
	/**
	 * type must be an enum class, since getEnumConstants returns null for other classes and
	 * Arrays.asList would then fail; one values entry is added per constant.
	 */
	private void populateEnumValues(AnnPropertyInfo info, Class<?> type)
	{
		for (Object obj : Arrays.asList(type.getEnumConstants())) {
			String name = "";
			
			// Each underscore-separated part is title-cased and joined, so FOO_BAR gives "Foo" +
			// "Bar" = "FooBar"; every part must be non-empty, because substring(0, 1) needs one
			// character.
			for (String word : obj.toString().split("_")) {
				name += word.substring(0, 1).toUpperCase() + word.substring(1).toLowerCase();
			}
			
			// Only names that start with "Stamp" are trimmed, and then every occurrence is
			// removed, so STAMP_FOO_BAR is keyed "FooBar".
			if (name.startsWith("Stamp"))
				name = name.replace("Stamp", "");
			
			// The value is the constant's toString, which the listeners hand to valueOf; two
			// constants yielding the same key leave only the later one in the map.
			info.getValues().put(name, obj.toString());
		}
	}
	
	/**
	 * Returns the live map, not a copy, so changes the caller makes are what the listeners see
	 * when they look up entries by name.
	 */
	public Map<String, AnnPropertyInfo> getProperties()
	{
		return this.properties;
	}
}
