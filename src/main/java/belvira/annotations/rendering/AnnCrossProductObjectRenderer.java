/*
 * Draws a cross product annotation as two independent rulers. Each ruler is a temporary
 * AnnPolyRulerObject that copies the object's ruler settings and takes one of its two point pairs,
 * and each is drawn in turn by the inherited poly ruler rendering. Other object types draw
 * nothing.
 */
package belvira.annotations.rendering;

import belvira.annotations.core.AnnContainerMapper;
import belvira.annotations.core.AnnCrossProductObject;
import belvira.annotations.core.AnnObject;
import belvira.annotations.core.AnnPolyRulerObject;
import belvira.annotations.core.ExceptionHelper;

public class AnnCrossProductObjectRenderer extends AnnPolyRulerObjectRenderer {

	@Override
	public void render(AnnContainerMapper mapper, AnnObject obj) {
		if (mapper == null)
		   ExceptionHelper.argumentNullException("mapper");

		if (obj == null)
			ExceptionHelper.argumentNullException("annObject");

		AnnCrossProductObject annCrossProductObject = obj instanceof AnnCrossProductObject ? (AnnCrossProductObject) obj : null;
		if (annCrossProductObject != null) {
			AnnPolyRulerObject firstRuler = new AnnPolyRulerObject();
			firstRuler.setShowGauge(annCrossProductObject.getShowGauge());
			firstRuler.setShowTickMarks(annCrossProductObject.getShowTickMarks());
			firstRuler.setTickMarksStroke(annCrossProductObject.getTickMarksStroke());
			firstRuler.setStroke(annCrossProductObject.getStroke());
			firstRuler.setMeasurementUnit(annCrossProductObject.getMeasurementUnit());
			// Only the abbreviation for the current measurement unit is copied into the temporary
			// ruler.
			firstRuler.getUnitsAbbreviation().put(firstRuler.getMeasurementUnit(), annCrossProductObject.getUnitsAbbreviation().get(firstRuler.getMeasurementUnit()));
			firstRuler.setPrecision(annCrossProductObject.getPrecision());
			firstRuler.getLabels().put("RulerLength", annCrossProductObject.getLabels().get("RulerLength"));
			firstRuler.setFixedStateOperations(obj.getFixedStateOperations());
			firstRuler.setGaugeLength(annCrossProductObject.getGaugeLength());
			firstRuler.setTickMarksLength(annCrossProductObject.getTickMarksLength());
			// The ruler's point list is cleared first, so it holds exactly the two end points of
			// the first line.
			firstRuler.getPoints().clear();
			firstRuler.getPoints().add(annCrossProductObject.getFirstStartPoint());
			firstRuler.getPoints().add(annCrossProductObject.getFirstEndPoint());

			// The first line is drawn before the second, so where they cross the second ruler is
			// painted on top.
			super.render(mapper, firstRuler);

			AnnPolyRulerObject secondRuler = new AnnPolyRulerObject();
			secondRuler.setShowGauge(annCrossProductObject.getShowGauge());
			secondRuler.setShowTickMarks(annCrossProductObject.getShowTickMarks());
			secondRuler.setTickMarksStroke(annCrossProductObject.getTickMarksStroke());
			secondRuler.setStroke(annCrossProductObject.getStroke());
			secondRuler.setMeasurementUnit(annCrossProductObject.getMeasurementUnit());
			// The unit key is read from firstRuler, which has the same unit set just above.
			secondRuler.getUnitsAbbreviation().put(firstRuler.getMeasurementUnit(), annCrossProductObject.getUnitsAbbreviation().get(firstRuler.getMeasurementUnit()));
			secondRuler.setPrecision(annCrossProductObject.getPrecision());
			secondRuler.setFixedStateOperations(obj.getFixedStateOperations());
			secondRuler.setGaugeLength(annCrossProductObject.getGaugeLength());
			secondRuler.setTickMarksLength(annCrossProductObject.getTickMarksLength());
			// The second ruler's label comes from "SecondaryRulerLength" but is stored under
			// "RulerLength", the same key the first ruler uses, so both temporary rulers look up
			// their label the same way.
			secondRuler.getLabels().put("RulerLength", annCrossProductObject.getLabels().get("SecondaryRulerLength"));
			secondRuler.getPoints().clear();
			secondRuler.getPoints().add(annCrossProductObject.getSecondStartPoint());
			secondRuler.getPoints().add(annCrossProductObject.getSecondEndPoint());

			super.render(mapper, secondRuler);
		}
	}
}
