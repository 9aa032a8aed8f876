/*
 * Draws a multi-segment ruler. The parent polyline render draws the line, then each consecutive
 * pair of points gets optional gauges and tick marks, and finally a length label is positioned and
 * drawn. Gauges and tick marks both need the ruler's stroke; tick marks prefer their own stroke
 * and fall back to it. With pixel units, the label text comes from a unit-based length converted
 * to control pixels. Objects that are not poly rulers are skipped entirely, not even drawn as
 * polylines.
 */
package belvira.annotations.rendering;

import android.graphics.Paint;

import belvira.LeadLengthD;
import belvira.LeadPointD;
import belvira.annotations.core.AnnContainerMapper;
import belvira.annotations.core.AnnFixedStateOperations;
import belvira.annotations.core.AnnLabel;
import belvira.annotations.core.AnnObject;
import belvira.annotations.core.AnnPolyRulerObject;
import belvira.annotations.core.AnnStroke;
import belvira.annotations.core.AnnUnit;
import belvira.annotations.core.ExceptionHelper;
import belvira.annotations.core.RulerHelper;
import belvira.annotations.core.Utils;

public class AnnPolyRulerObjectRenderer extends AnnPolylineObjectRenderer {

	boolean canDrawLength() {
		return true;
	}

	protected void drawGauge(AnnContainerMapper mapper, LeadPointD startPoint, LeadPointD endPoint, LeadLengthD gaugeLength, AnnStroke stroke, int fixedStateOperations) {
		AnnAndroidRenderingEngine engine = (AnnAndroidRenderingEngine) (getRenderingEngine() instanceof AnnAndroidRenderingEngine ? getRenderingEngine() : null);

		if(engine != null && engine.getContext() != null) {
			// Coincident endpoints give no direction, so a zero-length segment gets no gauge.
			if (startPoint.getX() != endPoint.getX() || startPoint.getY() != endPoint.getY()) {
				LeadPointD[] gaugePoints = RulerHelper.getGaugePoints(mapper, startPoint, endPoint, gaugeLength, fixedStateOperations);

				if(gaugePoints != null && stroke != null) {
					Paint paint = AnnAndroidRenderingEngine.toPaint(mapper.strokeFromContainerCoordinates(stroke, fixedStateOperations));
					// The helper's four points form two lines, 0 to 1 and 2 to 3; coordinates are
					// truncated to whole pixels before drawing.
					engine.getContext().drawLine((int) gaugePoints[0].getX(), (int) gaugePoints[0].getY(), (int) gaugePoints[1].getX(), (int) gaugePoints[1].getY(), paint);
					engine.getContext().drawLine((int) gaugePoints[2].getX(), (int) gaugePoints[2].getY(), (int) gaugePoints[3].getX(), (int) gaugePoints[3].getY(), paint);
				}	        	
			}     
		}
	}

	protected void drawLengthText(AnnContainerMapper mapper, AnnLabel label, int fixedStateOperations) {
		if(getLabelRenderer() != null)
			getLabelRenderer().renderLabel(mapper, label, fixedStateOperations);
	}

	protected void drawTickMarks(AnnContainerMapper mapper, LeadPointD startPoint, LeadPointD endPoint, LeadLengthD tickMarkLength, AnnUnit unit, AnnStroke stroke, int fixedStateOperations) {
		AnnAndroidRenderingEngine engine = (AnnAndroidRenderingEngine) (getRenderingEngine() instanceof AnnAndroidRenderingEngine ? getRenderingEngine() : null);

		if(engine != null && engine.getContext() != null) {
			LeadPointD[] tickMarks = RulerHelper.getTickMarks(mapper, startPoint, endPoint, tickMarkLength, unit, fixedStateOperations);
			if (tickMarks != null && stroke != null) {
				Paint paint = AnnAndroidRenderingEngine.toPaint(mapper.strokeFromContainerCoordinates(stroke, fixedStateOperations));
				// Tick marks arrive as consecutive start and end pairs, so the loop steps by two.
				for(int i = 0; i < tickMarks.length; i+=2) {
					engine.getContext().drawLine((int) tickMarks[i].getX(), (int) tickMarks[i].getY(), (int) tickMarks[i + 1].getX(), (int) tickMarks[i + 1].getY(), paint);
				}
			}
		}
	}

	@Override
	public void render(AnnContainerMapper mapper, AnnObject annObject) {
		if(mapper == null) {
			ExceptionHelper.argumentNullException("mapper");
		}

		if(annObject == null) {
			ExceptionHelper.argumentNullException("annObject");
		}

		AnnPolyRulerObject rulerObject = (AnnPolyRulerObject) (annObject instanceof AnnPolyRulerObject ? annObject : null);

		if(rulerObject != null) {
			super.render(mapper, annObject);

			// A ruler with n points has n - 1 segments, each handled separately; the endpoints
			// stay in container coordinates and the mapper is passed along for conversion.
			for (int i = 0; i < annObject.getPoints().size() - 1; i++) {
				LeadPointD startPoint = annObject.getPoints().get(i);
				LeadPointD endPoint = annObject.getPoints().get(i + 1);

				if (rulerObject.getSupportsStroke() && rulerObject.getStroke() != null) {
					if (rulerObject.getShowGauge()) {
						drawGauge(mapper, startPoint, endPoint, rulerObject.getGaugeLength(), rulerObject.getStroke(), rulerObject.getFixedStateOperations());
					}

					if (rulerObject.getShowTickMarks()) {
						if (rulerObject.getTickMarksStroke() != null) {
							drawTickMarks(mapper, startPoint, endPoint, rulerObject.getTickMarksLength(), rulerObject.getMeasurementUnit(), rulerObject.getTickMarksStroke(), rulerObject.getFixedStateOperations());
						} else {
							drawTickMarks(mapper, startPoint, endPoint, rulerObject.getTickMarksLength(), rulerObject.getMeasurementUnit(), rulerObject.getStroke(), rulerObject.getFixedStateOperations());
						}
					}
				}	    
			}

			if (rulerObject.getLabels().containsKey("RulerLength")) {
				AnnLabel rulerLength = rulerObject.getLabels().get("RulerLength");

				if (rulerLength != null) {
					// The label needs at least two points. When the unit vector of the first
					// segment has a negative x, it is reversed and the label anchors at the first
					// point instead of the last.
					LeadPointD unitVector = Utils.getUnitVector(rulerObject.getPoints().get(0), rulerObject.getPoints().get(1));
					LeadPointD p2 = rulerObject.getPoints().get(rulerObject.getPoints().size() - 1);
					if (unitVector.getX() < 0) {
						unitVector = Utils.getUnitVector(rulerObject.getPoints().get(1), rulerObject.getPoints().get(0));
						p2 = rulerObject.getPoints().get(0);
					}

					if (rulerObject.getMeasurementUnit() == AnnUnit.PIXEL) {
						// The unit is switched to UNIT only while the length is computed and is
						// then set back to PIXEL, so the object keeps its setting. The length is
						// then converted to control pixels with the scrolling and zooming flags.
						rulerObject.setMeasurementUnit(AnnUnit.UNIT);
						LeadLengthD rulerLengthAsUnit = rulerObject.getRulerLength(mapper.getCalibrationScale());

						rulerObject.setMeasurementUnit(AnnUnit.PIXEL);
						double rulerLengthAsPixel = mapper.lengthFromContainerCoordinates(rulerLengthAsUnit, AnnFixedStateOperations.SCROLLING.getValue() | AnnFixedStateOperations.ZOOMING.getValue());
						rulerLength.setText(String.format("%s %s", Utils.precisionFormat(rulerObject.getPrecision(), rulerLengthAsPixel), rulerObject.getUnitsAbbreviation().get(AnnUnit.PIXEL)));
						// The label sits one font height past the anchor along the unit vector,
						// with the height converted to container units.
						rulerLength.setOriginalPosition(Utils.transformPoint(unitVector, mapper.lengthToContainerCoordinates(rulerLength.getFont().getFontHeight()), p2));
					} else {
						rulerLength.setText(rulerObject.getRulerLengthAsString(mapper.getCalibrationScale()));
						rulerLength.setOriginalPosition(Utils.transformPoint(unitVector, mapper.lengthToContainerCoordinates(rulerLength.getFont().getFontHeight()), p2));
					}

					drawLengthText(mapper, rulerLength, rulerObject.getFixedStateOperations());
				}
			}
		}
	}
}
